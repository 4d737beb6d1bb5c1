/*
 * Holds the results of a keyword search in two lists. Only in mode 0 does parse rebuild them from
 * the reply's aldjson array, with VideoInfo rows in albums and ArtistSummary rows in videos.
 * setMode, setKeyword and reset change state between searches. The getters return the live lists.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.baidu.video.model.VideoInfo;

public class ResultCollection {
	private static final String TAG = ResultCollection.class.getSimpleName();

	private int mode = 0;

	private ArrayList albums;

	private ArrayList videos;

	private String keyword = "";

	private int page = 0;

	private int nextPage = 0;

	private int total = 0;

	private boolean hasMore = false;

	public final void setMode(int mode2) {
		mode = mode2;
	}

	/**
	 * Only mode 0 parses. Rows with stype "16" become VideoInfo in albums and all others become
	 * ArtistSummary in videos. jo must contain an aldjson array.
	 */
	public final void parse(JSONObject jo) {
		if (mode == 0) {
			albums.clear();
			videos.clear();

			JSONArray results = jo.optJSONArray("aldjson");
			for (int i = 0; i < results.length(); ++i) {
				JSONObject result = results.optJSONObject(i);
				if (result.optString("stype").equals("16")) {

					VideoInfo video = new VideoInfo(result);
					albums.add(video);
				} else {
					ArtistSummary artist = new ArtistSummary(result);
					videos.add(artist);
				}
			}
		}
	}

	public final ArrayList getAlbums() {
		return albums;
	}

	public final ArrayList getVideos() {
		return videos;
	}

	public final String getKeyword() {
		return keyword;
	}

	/**
	 * Setting a keyword also sets the page back to 0, but it does not clear the lists.
	 */
	public final void setKeyword(String keyword) {
		this.keyword = keyword;

		this.page = 0;
	}

	public final boolean getHasMore() {
		return hasMore;
	}

	/**
	 * Clears the lists and the keyword and returns to mode 0, so the next parse will run.
	 */
	public final void reset() {
		keyword = "";
		mode = 0;
		albums.clear();
		videos.clear();

	}

	public ResultCollection() {
		albums = new ArrayList();
		videos = new ArrayList();
		nextPage = 0;
	}
}
