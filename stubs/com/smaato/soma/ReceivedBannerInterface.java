package com.smaato.soma;

/**
 * Stand-in for Smaato's ReceivedBannerInterface.
 */
public interface ReceivedBannerInterface {
	ErrorCode getErrorCode();
}
