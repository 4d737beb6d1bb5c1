/*
 * Represents a remote playable item as a NavItem. Each constructor builds an id from the entry id
 * and a digest of the URL. It also creates a HistoryRecord that copies the item's fields and links
 * back to it through current. The playback fields (url, episode, type, musicId, tvid,
 * resolutionType) are saved and restored through a Bundle under fixed keys. Two remote items count
 * as the same when their refer strings match ignoring case.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class PlayableVideo extends NavItem {

	PlayableVideo() {

	}

	public PlayableVideo(String entryId, String title, String url, String img, String name, String musicId, String singer, String mediaId, String tvId) {

		this.name = title;
		// String.valueOf turns a null entryId into the text "null" before the URL digest is
		// appended.
		id = String.valueOf(entryId) + DensityUtils.digest(url);
		imgUrl = img;
		refer = url;
		type = 1;
		this.musicId = musicId;

		tvid = tvId;

		// The record points back at this item through current.
		record = new HistoryRecord();
		record.id = id;
		record.name = this.name;
		record.refer = refer;
		record.type = type;
		record.imageUrl = imgUrl;
		record.current = this;

		// At this point name is the constructor parameter, which shadows the field. So record.name
		// holds the title and record.title holds the name argument.
		record.title = name;
		record.singer = singer;
		record.musicId = this.musicId;

		mvId = mediaId;

	}

	public PlayableVideo(String entryId, String title, String url, String img) {
		name = title;
		id = String.valueOf(entryId) + DensityUtils.digest(url);
		imgUrl = img;
		refer = url;
		type = 1;

		record = new HistoryRecord();
		record.id = id;
		record.name = name;
		record.refer = refer;
		record.type = type;
		record.imageUrl = imgUrl;
		record.current = this;
	}

	public boolean playing = false;

	public String id = "";

	public String url = "";

	public String refer = "";

	public String key = "";

	public String episode = "";

	private String imgUrl = "";

	public int type = -1;

	public ArrayList definitions = new ArrayList();

	public int resolutionType = 0;

	public HistoryRecord record = null;

	public String musicId = "";

	public String tvid = null;

	/**
	 * Whitespace is trimmed before the check, so " 0 " counts as no tvid. An empty string counts
	 * as having one.
	 */
	public final boolean hasTvid() {
		return tvid != null && !tvid.trim().equals("0");
	}

	public final void dump() {
		String TAG = "Scheduler";

		Log.w(TAG, "begin dump=======================");

		Log.w(TAG, "id = " + this.id);
		Log.w(TAG, "iisPlaying = " + this.playing);

		Log.w(TAG, "url = " + this.url);

		Log.w(TAG, "refer = " + this.refer);

		Log.w(TAG, "episode = " + this.episode);

		Log.w(TAG, "imgUrl = " + this.imgUrl);

		Log.w(TAG, "type = " + this.type);

		Log.w(TAG, "tvid = " + this.tvid);

		Log.w(TAG, "mCurrentResolutionType = " + this.resolutionType);

		Log.w(TAG, "vd size = " + definitions.size());

		// The unchecked cast requires every element of definitions to be a Resolution, or the loop
		// throws a ClassCastException.
		for (Resolution vd : (ArrayList<Resolution>) definitions) {
			Log.w(TAG, "VD = " + vd.type);

			Log.w(TAG, "mp3 link = " + vd.url);

			Log.w(TAG, "mp4 link = " + vd.realUrl);
		}

		Log.w(TAG, "end dump=======================");
	}

	@Override
	public final LocalMusic asLocal() {
		return null;
	}

	@Override
	public final PlayableVideo asRemote() {
		return this;
	}

	/**
	 * Type 6 is the one that typeName labels "Player".
	 */
	public final boolean isPlayerType() {
		return type == 6;
	}

	/**
	 * imgUrl, key, playing, definitions and record are not written, so restoreFromBundle cannot
	 * bring them back.
	 */
	@Override
	public final Bundle toBundle() {
		Bundle bundle = super.toBundle();
		bundle.putString("id", this.id);
		bundle.putString("url", this.url);
		bundle.putString("refer", this.refer);
		bundle.putString("episode", this.episode);
		bundle.putInt("type", this.type);
		bundle.putString("music_id", musicId);
		bundle.putString("tvid", tvid);
		bundle.putInt("vdtype", resolutionType);
		return bundle;
	}

	/**
	 * Maps the type codes 1 to 6 to log labels. Any other value gives "Unknown".
	 */
	public static String typeName(int type) {
		switch (type) {
		case 1:
			return "Moive";
		case 2:
			return "TV";
		case 3:
			return "Show";
		case 4:
			return "Comic";
		case 5:
			return "Normal";
		case 6:
			return "Player";
		default:
			return "Unknown";
		}
	}

	@Override
	public final boolean isLocal() {
		return false;
	}

	public final boolean isSameItem(NavItem another) {

		if (another.isLocal()) {
			return false;
		}

		// With a null refer this returns false before asRemote is used.
		if (refer != null) {
			PlayableVideo remote = another.asRemote();
			return refer.equalsIgnoreCase(remote.refer);
		}
		return false;
	}

	/**
	 * Reads the keys that toBundle writes. Values not present in the bundle come back as null or
	 * 0.
	 */
	@Override
	protected final void restoreFromBundle(Bundle bundle) {
		this.id = bundle.getString("id");
		this.url = bundle.getString("url");
		this.refer = bundle.getString("refer");
		this.episode = bundle.getString("episode");
		this.type = bundle.getInt("type");
		this.musicId = bundle.getString("music_id");
		this.tvid = bundle.getString("tvid");
		this.resolutionType = bundle.getInt("vdtype");
	}

}
