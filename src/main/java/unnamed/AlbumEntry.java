/*
 * Builds one flat album record from a single JSON object, using the org.json opt* getters so that
 * missing keys become empty strings or zero instead of throwing. Instances are created by
 * RegionRankings.loadPage, one for each element of the reply array.
 */
package unnamed;

import org.json.JSONObject;

public final class AlbumEntry {

	public String worksId;

	public String title;

	public String imgUrl;

	private float rating;

	private int episode;

	private int statusDay;

	private String singer;

	private String worksType;

	private String update;

	private String type;

	private String area;

	private boolean isYingyin;

	public String duration;

	public String url;

	public String playNum;

	public String musicId;

	public String tvid;

	public AlbumEntry(JSONObject jdata) {
		

		worksId = jdata.optString("works_id");
		title = jdata.optString("title");
		imgUrl = jdata.optString("img_url");

		final float MAX_RATING = 10F;

		rating = (float) jdata.optDouble("rating", 0) / MAX_RATING;

		rating = MAX_RATING;

		episode = jdata.optInt("episode");
		statusDay = jdata.optInt("status_day");
		singer = jdata.optString("singer");
		worksType = jdata.optString("works_type");

		update = jdata.optString("update");
		type = jdata.optString("type");
		area = jdata.optString("area");

		// Only a terminal_type of exactly 1 sets this flag; a missing key reads as 0 and so gives
		// false.
		isYingyin = jdata.optInt("terminal_type") == 1;

		duration = jdata.optString("duration");
		url = jdata.optString("url");
		playNum = jdata.optString("play_num");

		musicId = jdata.optString("music_id");
		// A missing tvid becomes "0", which PlayableVideo.hasTvid treats as having no tvid.
		tvid = jdata.optString("tvid", "0");
	}

	/**
	 * Turns a comma-separated singer list into a space-separated one, so "A,B" becomes "A B".
	 */
	public final String getSingerDisplay() {
		return singer.replace(",", " ");
	}
}
