package com.baidu.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.VideoInfoCreator;

/**
 * One MV of the hot-song and singer lists, read from an item of "mvs". Every value is a
 * string, never null: absent keys (or no object at all) give "", tvid gives "0".
 */
public class VideoInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new VideoInfoCreator();

	private String id;
	private String title;
	private String imageUrl;
	private String duration;
	private String playUrl;
	private String actor;
	private String musicId;
	private String viewCount;
	private String tvid;

	public VideoInfo(JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		id = json.optString("works_id");
		title = json.optString("title");
		imageUrl = json.optString("mv_img");
		duration = json.optString("duration");
		playUrl = json.optString("mv_url");
		actor = json.optString("singer");
		musicId = json.optString("music_id");
		viewCount = json.optString("play_times");
		tvid = json.optString("tvid", "0");
	}

	public VideoInfo(Parcel p, byte unused) {
		id = p.readString();
		title = p.readString();
		imageUrl = p.readString();
		duration = p.readString();
		playUrl = p.readString();
		actor = p.readString();
		musicId = p.readString();
		viewCount = p.readString();
		tvid = p.readString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(id);
		p.writeString(title);
		p.writeString(imageUrl);
		p.writeString(duration);
		p.writeString(playUrl);
		p.writeString(actor);
		p.writeString(musicId);
		p.writeString(viewCount);
		p.writeString(tvid);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDuration() {
		return duration;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public String getActor() {
		return actor;
	}

	public String getMusicId() {
		return musicId;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getTvid() {
		return tvid;
	}
}
