/*
 * One navigation menu entry with public fields; mask defaults to 0x3, and two entries are equal
 * when both id and title match.
 */
package unnamed;

public final class NavMenuItem {
	public int id;
	public String title = "";
	public String tag = "";
	public int icon = 0;
	public String summary = "";
	public String target = "";
	public String secondaryTarget = "";
	public int mask = 0x3;
	public String extra = "";
	public boolean hidden = false;

	public NavMenuItem() {
	}

	public NavMenuItem(final int id, final String title) {
		this.id = id;
		this.title = title;
	}

	@Override
	public final boolean equals(final Object o) {
		// Calls equals on title, so this object's title must not be null.
		return o != null && o instanceof NavMenuItem && this.id == ((NavMenuItem) o).id && title.equals(((NavMenuItem) o).title);
	}
}
