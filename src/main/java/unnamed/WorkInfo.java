/*
 * Holds one ranking row that RankingPager builds from a "hot" array element. Strings default to
 * empty and numbers to 0 when their keys are missing. Unlike AlbumEntry, this class stores
 * play_num as a long and leaves tvid empty rather than "0".
 */
package unnamed;

import org.json.JSONObject;

public final class WorkInfo {

	public String worksId;

	String worksType;

	int terminalType;

	public String title;

	public String imgUrl;

	String update ;

	public String url;

	String extraKey;

	long hot;

	public long playNum;

	int statusDay;

	public String duration;

	public String tvid;

	public String singer;

	String singerId;

	String area;

	String type;

	public String musicId;

	public WorkInfo(JSONObject jdata) {
		worksId = jdata.optString("works_id");
		terminalType = jdata.optInt("terminal_type");
		title = jdata.optString("title");
		imgUrl = jdata.optString("img_url");
		update = jdata.optString("update");
		url = jdata.optString("url");
		extraKey = jdata.optString(extraKey);
		playNum = jdata.optLong("play_num");
		statusDay = jdata.optInt("status_day");
		duration = jdata.optString("duration");
		singer = jdata.optString("singer");
		singerId = jdata.optString("singer_id");
		area = jdata.optString("area");
		type = jdata.optString("type");
		worksType = jdata.optString("works_type");
		hot = jdata.optLong("hot");
		musicId = jdata.optString("music_id");
		// A missing tvid stays empty, and PlayableVideo.hasTvid treats an empty value as present.
		tvid = jdata.optString("tvid");
	}
}
