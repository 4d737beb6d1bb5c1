/*
 * Builds and holds the navigation menu. load fills the item list once, from the database or
 * built-in defaults, adds home entries and a settings entry, and then selects the first home
 * entry. getItemsByMask filters items by bits of their id, not their mask field, and select relies
 * on it. Icons come from a tag-to-drawable map filled in the constructor. The first manager
 * constructed becomes the shared instance that getInstance returns.
 */
package unnamed;

import android.content.Context;

import com.baidu.mv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NavMenuManager implements NavMenu {
	private final static String TAG = NavMenuManager.class.getSimpleName();
	private static NavMenuManager instance = null;
	/**
	 * Counts constructions; only the first one sets up storage and the icon map.
	 */
	private static volatile int instanceCount = 0;
	private Context context = null;
	private AppPreferences storage;
	private List items = new ArrayList();
	private NavMenuItem selected = null;
	private ConcurrentHashMap iconMap = new ConcurrentHashMap();

    NavMenuManager(Context context) {
        this.context = context;
        synchronized (this) {
            // Only the first manager built is kept as the shared instance.
            if (NavMenuManager.instance == null) {
                NavMenuManager.instance = this;
            }
        }
        // Later instances skip this block, so their storage stays null and their icon map stays
        // empty, and getIconRes then returns the default drawable for every tag.
        if (instanceCount == 0) {
            this.storage = (AppPreferences) CacheProvider.create(this.context);
            this.iconMap.put("local", R.drawable.nav_download_ico);
            this.iconMap.put("collect", R.drawable.nav_collect_ico);
            this.iconMap.put("history", R.drawable.nav_history_ico);
            this.iconMap.put("home", R.drawable.nav_recommend_ico);
            this.iconMap.put("recommand", R.drawable.hotclassify_ico);
            this.iconMap.put("singers", R.drawable.allsingers_ico);
            this.iconMap.put("ranking", R.drawable.nav_ranking_ico);
            this.iconMap.put("hotsong", R.drawable.hotclassify_ico);
            this.iconMap.put("third_apps", R.drawable.navigation_app_recommend_ico);
            this.iconMap.put("feedback", R.drawable.menu_frame_feedback_selector);
            this.iconMap.put("setting", R.drawable.nav_settings_selector);
        }
        ++instanceCount;
    }

    public static SettingsBase getInstance() {
        return instance;
    }

    @Override
	public final NavMenuItem getSelected() {
		return this.selected;
	}

    @Override
	public final boolean select(final int mask, final int index) {
		final boolean result;
		List itemsByMask = this.getItemsByMask(mask);
		// A negative index or one past the end leaves the current selection unchanged and returns
		// false.
		if (itemsByMask == null || index < 0 || index >= itemsByMask.size()) {
			result = false;
		} else {
			result = true;
			this.selected = (NavMenuItem) itemsByMask.get(index);
		}
		return result;
	}

    @Override
	public final List getItemsByMask(final int filterId) {
		final ArrayList<NavMenuItem> itemsByMask = new ArrayList<NavMenuItem>();
		for (final NavMenuItem elem : (List<NavMenuItem>) this.items) {
			// Tests the id bits, not the mask field: 8193 (0x2001) & 8192 is non-zero, so it
			// matches, while 4097 (0x1001) & 8192 is 0.
			if ((elem.id & filterId) != 0x0) {
				itemsByMask.add(elem);
			}
		}
		return itemsByMask;
	}

    @Override
    public final void load() {
        // A non-empty list means load has already run, so repeated calls keep the first result.
        if (this.items.size() > 0) {
            return;
        }

        synchronized (this) {
            List<NavMenuItem> dbItems = DatabaseDataSource.getInstance().getNavigations();

            List<NavMenuItem> validItems = new ArrayList<NavMenuItem>();
            for (final NavMenuItem item : dbItems) {
                // Items with mask 1 are left out when ScreenUtils.isNewPlatform() holds
                switch (item.mask) {
                    case 1:
                        if (ScreenUtils.isNewPlatform()) {
                            continue;
                        }
                        break;
                }

                item.icon = getIconRes(item.tag);
                validItems.add(item);
            }

            // Fall back to the built-in entries when the database yields none
            if (validItems.size() == 0) {
                validItems = new ArrayList<NavMenuItem>();

                // The defaults use ids 4097 to 4099, which carry the 0x1000 bit and not 0x2000, so
                // they never match the 8192 selection below.
                NavMenuItem defualNav = new NavMenuItem(4097, context.getString(R.string.local));
                defualNav.tag = "local";
                defualNav.icon = getIconRes(defualNav.tag);
                validItems.add(defualNav);

                defualNav = new NavMenuItem(4098, context.getString(R.string.collect));
                defualNav.tag = "collect";
                defualNav.icon = getIconRes(defualNav.tag);
                validItems.add(defualNav);

                defualNav = new NavMenuItem(4099, context.getString(R.string.history));
                defualNav.tag = "history";
                defualNav.icon = getIconRes(defualNav.tag);
                validItems.add(defualNav);
            }

            // The list order is fixed: navigation entries first, then home entries, and the
            // settings entry last.
            this.items.addAll(validItems);

            this.items.addAll(this.buildHomeItems());

            List<NavMenuItem> btnItems = new ArrayList<NavMenuItem>();
            // 16387 is 0x4003, so the settings entry matches masks with bit 0x4000, 0x2 or 0x1,
            // but not 8192.
            NavMenuItem defualNav = new NavMenuItem(16387, context.getString(R.string.settings));
            defualNav.tag = "setting";
            defualNav.icon = getIconRes(defualNav.tag);
            btnItems.add(defualNav);
            this.items.addAll(btnItems);

            // Selects the first entry in list order whose id has bit 0x2000; buildHomeItems always
            // adds at least one such entry.
            this.select(8192, 0);
        }
    }

    /**
     * Takes database entries whose id has bit 0x2000. Only when there are none does it build four
     * defaults, ids 8193 to 8196, with targets from ServerUrls.
     */
    private List buildHomeItems() {
        List homeItems = new ArrayList();
        List menuItems = this.buildDbItems();
        Iterator iterator = menuItems.iterator();
        while (iterator.hasNext()) {
            NavMenuItem navMenuItem = (NavMenuItem) iterator.next();
            if ((navMenuItem.id & 0x2000) == 0) continue;
            homeItems.add(navMenuItem);
        }
        if (homeItems.size() != 0) return homeItems;

        NavMenuItem plsNav = new NavMenuItem(
                8193,
                this.context.getString(R.string.home)
        );
        plsNav.tag = "home";
        plsNav.icon = this.getIconRes(plsNav.tag);
        plsNav.target = ServerUrls.adNativeIndexUrl;
        homeItems.add(plsNav);
        plsNav = new NavMenuItem(
                8194,
                this.context.getString(R.string.recommend)
        );
        plsNav.tag = "recommand";
        plsNav.icon = this.getIconRes(plsNav.tag);
        plsNav.target = ServerUrls.adNativeMovieUrl;
        // Only the recommend and singers defaults get a secondaryTarget, and the ranking default
        // gets no target at all.
        plsNav.secondaryTarget = ServerUrls.condsMovieUrl;
        homeItems.add(plsNav);
        plsNav = new NavMenuItem(
                8195,
                this.context.getString(R.string.singer_list)
        );
        plsNav.tag = "singers";
        plsNav.icon = this.getIconRes(plsNav.tag);
        plsNav.target = ServerUrls.adNativeTvPlayUrl;
        plsNav.secondaryTarget = ServerUrls.condsTvPlayUrl;
        homeItems.add(plsNav);
        plsNav = new NavMenuItem(
                8196,
                this.context.getString(R.string.ranking)
        );
        plsNav.tag = "ranking";
        plsNav.icon = this.getIconRes(plsNav.tag);
        homeItems.add(plsNav);
        return homeItems;
    }

    /**
     * Reads all navigations instead of the list load uses, applying the same rule that drops
     * mask-1 items on the new platform.
     */
    private List buildDbItems() {
        List<NavMenuItem> dbItems = DatabaseDataSource.getInstance().getAllNavigations();

        List<NavMenuItem> result = new ArrayList<NavMenuItem>();
        for (final NavMenuItem item : dbItems) {
            switch (item.mask) {
                case 1:
                    if (ScreenUtils.isNewPlatform()) {
                        continue;
                    }
                    break;
            }

            item.icon = getIconRes(item.tag);
            result.add(item);
        }
        return result;
    }

    /**
     * Looks the tag up in iconMap and falls back to navigation_defualt for unknown tags; a null
     * tag would throw, because ConcurrentHashMap rejects null keys.
     */
    private int getIconRes(final String key) {
		Integer icon = (Integer)this.iconMap.get( key );
		return icon == null? R.drawable.navigation_defualt : icon;
	}
}
