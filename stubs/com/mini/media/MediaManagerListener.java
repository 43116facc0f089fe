package com.mini.media;

/**
 * Stand-in for the maker's licence library: the answers of a licence check.
 */
public interface MediaManagerListener {
	void mddSttRnd();

	void mddSttSqr();

	void mddSttErr();
}
