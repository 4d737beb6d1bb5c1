/*
 * Switches the ranking screen to the region picked on the category bar: it stores the index on the
 * fragment, shows only that region's list, refills its adapter, hides the error view, lets
 * loadCategory decide on a fetch and logs the switch.
 */
package unnamed;

import android.widget.ListView;

final class CategoryListener implements OnCategoryChangeListener {

    CategoryListener(RankingFragment fragment) {
        this.owner = fragment;
    }

    final RankingFragment owner;

    @Override
    public final void onCategorySelected(int i) {
        // Must be set first, because getCategoryKey reads it; e.g. index 2 gives "gangtai".
        owner.categoryIndex = i;
        String s = owner.getCategoryKey();
        for (int j = 0; j < RegionRankings.REGIONS.length; j++)
            if (RegionRankings.REGIONS[j].equals(s)) {
                ((ListView) owner.listViews.get(s)).setVisibility(0);
                RegionRankings regionrankings = (RegionRankings) owner.requestStates.get(s);
                RankingListAdapter rankinglistadapter = (RankingListAdapter) owner.adapters.get(s);
                // The adapter is refilled from the region's held rankings at once, so a region
                // loaded earlier shows its rows before any new fetch finishes.
                rankinglistadapter.setItems(regionrankings.getRankings());
                rankinglistadapter.notifyDataSetChanged();
            } else {
                ((ListView) owner.listViews.get(RegionRankings.REGIONS[j])).setVisibility(8);
            }

        owner.errorView.setVisibility(8);
        owner.loadCategory();
        LogManager.getInstance(owner.context);
        LogManager.logSimpleEvent(owner.context, (new StringBuilder("ranking_area_")).append(s).toString());
    }
}
