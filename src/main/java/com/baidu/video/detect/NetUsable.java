/*
 * Computed by NetworkHandler.getNetUsable; a change between values is published as
 * eNetStateChanged.
 */
package com.baidu.video.detect;

/**
 * Whether streaming may go ahead: eEnable freely, ePrompt after asking about mobile data,
 * eDisable not at all (no connected network).
 */
public enum NetUsable {
	eEnable, ePrompt, eDisable
}
