/*
 * Fields are filled by matching their names to the JSON keys, so renaming one stops it being read,
 * and a missing key leaves that field null.
 */
package com.baidu.video.push;

/**
 * A push message, read with Gson from {"content":{"keywords":"..."}}.
 */
public class PushMessage {
	private Content content;

	public Content getContent() {
		return content;
	}

	public static class Content {
		private String keywords;

		public String getKeywords() {
			return keywords;
		}
	}
}
