package com.smaato.soma;

/**
 * Stand-in for Smaato's ErrorCode.
 */
public enum ErrorCode {
	NO_ERROR, GENERAL_ERROR, NO_AD_AVAILABLE, NO_CONNECTION_ERROR, PARSING_ERROR, UNKNOWN_PUBLISHER_OR_ADSPACE_ID
}
