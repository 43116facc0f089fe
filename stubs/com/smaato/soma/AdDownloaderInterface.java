package com.smaato.soma;

/**
 * Stand-in for Smaato's AdDownloaderInterface.
 */
public interface AdDownloaderInterface {
}
