/*
 * Parses an MV entry from JSON with optString, so every parsed field is a non-null string. It is
 * passed between components as a Parcelable. The parcel carries only nine fields, in the order
 * writeToParcel writes them and the (Parcel, byte) constructor reads them. site, playFilter and
 * stype are not parcelled, so they are null in a copy rebuilt from a parcel.
 */
package com.baidu.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.VideoInfoCreator;

/**
 * One MV of the hot-song, singer and search lists, read from an item of "mvs" or of the search
 * results.
 */
public final class VideoInfo implements Parcelable {
	/**
	 * Raw-typed creator; the parcel constructor's byte parameter is not read and only tells it
	 * apart from the JSON constructor.
	 */
	public static final Parcelable.Creator CREATOR = new VideoInfoCreator();

	public String worksId;

	public String musicId;

	public String title;

	public String singer;

	private String site;

	public String mvImg;

	public String duration;

	public String mvUrl;

	private String playFilter;

	private String stype;

	public String playTimes;

	public String tvid;

	/**
	 * Absent keys (or no object at all) become empty strings.
	 */
	public VideoInfo(JSONObject jdata) {
		if (jdata == null) {
			jdata = new JSONObject();
		}

		worksId = jdata.optString("works_id");
		musicId = jdata.optString("music_id");

		title = jdata.optString("title");
		singer = jdata.optString("singer");
		site = jdata.optString("site");
		mvImg = jdata.optString("mv_img");
		duration = jdata.optString("duration");
		playFilter = jdata.optString("play_filter");
		stype = jdata.optString("stype");
		mvUrl = jdata.optString("mv_url");
		playTimes = jdata.optString("play_times");
		// tvid defaults to "0" when absent, which PlayableVideo.hasTvid treats as no tvid.
		tvid = jdata.optString("tvid", "0");
	}

	/**
	 * Reads in exactly writeToParcel's order; changing one side without the other shifts every
	 * later field.
	 */
	public VideoInfo(Parcel p, byte unused) {
		worksId = p.readString();
		title = p.readString();
		mvImg = p.readString();
		duration = p.readString();
		mvUrl = p.readString();
		singer = p.readString();
		musicId = p.readString();
		playTimes = p.readString();
		tvid = p.readString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(worksId);
		p.writeString(title);
		p.writeString(mvImg);
		p.writeString(duration);
		p.writeString(mvUrl);
		p.writeString(singer);
		p.writeString(musicId);
		p.writeString(playTimes);
		p.writeString(tvid);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The works id, not the music id.
	 */
	public String getId() {
		return worksId;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return mvImg;
	}

	public String getDuration() {
		return duration;
	}

	public String getPlayUrl() {
		return mvUrl;
	}

	public String getActor() {
		return singer;
	}

	public String getMusicId() {
		return musicId;
	}

	public String getViewCount() {
		return playTimes;
	}

	public String getTvid() {
		return tvid;
	}
}
