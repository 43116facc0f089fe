package com.mini.load;

/**
 * Stand-in for the maker's licence library: its loader, which this app only declares.
 */
public class MediaLoadManager {
}
