package unnamed;

import org.json.JSONObject;

public final class VideoItem {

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
	 * Absent keys become empty strings.
	 */
	public VideoItem(JSONObject jdata) {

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
}
