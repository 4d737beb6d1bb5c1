/*
 * Describes one singer, built from a name, from a list-row JSON object, or later filled in by
 * updateFrom with detail fields. Singers sort by name using locale-aware collation.
 */
package unnamed;

import java.text.Collator;

import org.json.JSONObject;

public final class Singer implements Comparable {
	public Singer(String name) {
		this.name = name;
	}

	public Singer() {

	}

	/**
	 * The list row uses the keys songer_img and birthday. updateFrom reads img_url and birth
	 * instead.
	 */
	public Singer(JSONObject jo) {

		id = jo.optString("songer_id");
		name = jo.optString("songer_name");

		birthInfo = jo.optString("birthday");

		area = jo.optString("area");
		imgUrl = jo.optString("songer_img");
	}

	private String id;

	private String name;

	private String birthInfo;

	private String area;

	private String imgUrl;

	private int index = 0;
	private String foreignIp;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getBirthInfo() {
		return birthInfo;
	}

	public final String getArea() {
		return area;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final int getIndex() {
		return index;
	}

	/**
	 * This overwrites every field from the detail JSON and records the caller's index. Keys that
	 * are missing become empty strings.
	 */
	public final void updateFrom(JSONObject jo, int index2) {
		this.index = index2;
		this.id = jo.optString("songer_id");
		this.name = jo.optString("songer_name");

		this.imgUrl = jo.optString("img_url");
		// Combines the birth and constellation values as "X(Y)". If both are missing the result is
		// "()".
		birthInfo = jo.optString("birth") + "(" + jo.optString("constellation")
				+ ")";

		this.area = jo.optString("area");
		this.foreignIp = jo.optString("foreign_ip");
	}

	/**
	 * Compares by name with the default locale's Collator. A non-Singer argument fails the cast.
	 */
	@Override
	public final int compareTo(Object another) {
		Singer anotherObj = (Singer) another;

		Collator c = Collator.getInstance();
		return c.compare(name, anotherObj.name);
	}
}
