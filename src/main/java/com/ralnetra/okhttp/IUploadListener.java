/*
 * Callback that receives progress as a current count against a maximum.
 */
package com.ralnetra.okhttp;

public interface IUploadListener
{
	void onProgress(long current, long max);
}
