/*
 * Holds one non-video search row that ResultCollection.parse builds from an aldjson entry. Every
 * key is read with optString, so a missing key leaves its field as an empty string.
 */
package unnamed;

import org.json.JSONObject;

public final class ArtistSummary {
	public String worksId;

	public String name;

	public String imgUrl;

	private String birth;

	private String area;

	private String stype;

	private String playFilter;

	/**
	 * Uses name and img where VideoInfo uses title and mv_img.
	 */
	public ArtistSummary(JSONObject jdata) {

		worksId = jdata.optString("works_id");
		name = jdata.optString("name");
		imgUrl = jdata.optString("img");

		playFilter = jdata.optString("play_filter");
		stype = jdata.optString("stype");
		area = jdata.optString("area");
		birth = jdata.optString("birth");

	}
	
}
