package com.jumptap.adtag.utils;

/**
 * Stand-in for JumpTap's JtException.
 */
public class JtException extends Exception {
}
