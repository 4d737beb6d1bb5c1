package com.baidu.net;

import org.apache.http.HttpResponse;

import unnamed.BaseDataTask;

/**
 * Stand-in replacing the maker's net library callback type: what a queued request is told when it
 * starts, when the server answers and when it fails.
 */
public interface HttpCallBack {
	/** Why a request failed (the library's own spelling; order as the app's switch maps read it). */
	enum EXCEPTION_TYPE {
		NO_EXCEPTION, NET_EXCEPTION, PARSE_EXCEPTION, FILE_NOT_FOUND_EXCEPITON, IO_EXCEPTION, UNKNOW_EXCEPTION, SERVER_EXCEPTION
	}

	void onStart();

	void onSuccess(BaseDataTask task, HttpResponse response);

	void onException(BaseDataTask task, EXCEPTION_TYPE type, Exception e);

	/** The name some callers use for onException. */
	default void onFailure(BaseDataTask task, EXCEPTION_TYPE type, Exception e) {
		onException(task, type, e);
	}
}
