package com.smaato.soma;

/**
 * Stand-in for Smaato's AdDownloader.
 */
public class AdDownloader implements AdDownloaderInterface {
}
