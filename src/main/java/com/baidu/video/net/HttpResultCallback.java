/*
 * The result has only two values, so a failure reaches the callback without a reason.
 */
package com.baidu.video.net;

/**
 * Told the outcome of a one-shot fetch: the result, the URL and the text fetched (or the saved
 * file's path for downloads).
 */
public interface HttpResultCallback {
	enum HttpDownloaderResult {
		eSuccessful, eFailed
	}

	void onResult(HttpDownloaderResult result, String url, String data);
}
