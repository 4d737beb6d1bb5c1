/*
 * Base for navigation entries that can be saved to and rebuilt from an Android Bundle. toBundle
 * writes the shared fields plus isLocal, and fromBundle uses that flag to choose the subclass
 * before restoring it.
 */
package unnamed;

import android.os.Bundle;

public abstract class NavItem {
	public int position = 0;

	public String name = "";

	public String mvId = "";

	NavItem() {
	}

	public String getName() {
		return this.name;
	}

	public abstract boolean isLocal();

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("position", this.position);
		bundle.putString("name", this.name);
		bundle.putBoolean("islocal", this.isLocal());
		bundle.putString("mv_id", this.mvId);
		return bundle;
	}

	protected abstract void restoreFromBundle(Bundle bundle);

	public static NavItem fromBundle(final Bundle bundle) {
		NavItem navItem = null;
		if (bundle != null) {
			NavItem navItemInstance = NavItemFactory.create(bundle.getBoolean("islocal"));
			navItemInstance.name = bundle.getString("name");
			navItemInstance.position = bundle.getInt("position");
			navItemInstance.mvId = bundle.getString("mv_id");
			// Runs after the shared fields are set, so subclass code sees name, position and mvId
			// already filled.
			navItemInstance.restoreFromBundle(bundle);
			navItem = navItemInstance;
		}
		return navItem;
	}

	public abstract LocalMusic asLocal();

	public abstract PlayableVideo asRemote();
}
