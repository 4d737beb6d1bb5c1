/*
 * NetworkHandler.detect calls one of these; eNoNetAvailable is also sent without any prompt when
 * no activity is resumed.
 */
package com.baidu.video.detect;

/**
 * Answer of a network check: onPassed when the network may be used, otherwise the prompt's outcome.
 */
public interface FilterCallback {
	enum DetectPromptReturn {
		eTrue, eToplayMusic, eNoNetAvailable
	}

	void onPassed();

	void onPromptReturn(DetectPromptReturn r);
}
