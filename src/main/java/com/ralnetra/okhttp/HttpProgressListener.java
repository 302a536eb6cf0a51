/*
 * Callback that receives progress as a single int per report.
 */
package com.ralnetra.okhttp;

public interface HttpProgressListener
{
	void onProgress(int progress);
}
