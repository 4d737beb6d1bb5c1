/*
 * Drives paging on the ranking lists from scroll events. When every row fits on screen it hides
 * the current region's footer. When the visible end reaches the last row, or two short of it, it
 * requests the next page, or marks the footer as having no more data.
 */
package unnamed;

import android.widget.AbsListView;

final class RankingScrollListener implements AbsListView.OnScrollListener {

    RankingScrollListener(RankingFragment fragment) {
        this.owner = fragment;
    }

    final RankingFragment owner;

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // E.g. first visible 10, 9 visible and 21 in total give l 19, which equals k - 2, so
        // paging starts two rows before the end.
        int l = i + j;
        if (j == k) {
            String s = owner.getCategoryKey();
            ((FooterView) owner.footers.get(s)).setVisibility(8);
        } else
        if (l == k - 2 || l == k) {
            String s1 = owner.getCategoryKey();
            RegionRankings regionrankings = (RegionRankings) owner.requestStates.get(s1);
            // A load-more starts only for a region that already has rows and still has more, with
            // no load in flight, so repeated scroll callbacks queue no duplicate requests.
            if (!owner.loader.isLoading() && regionrankings.getHasMore() && regionrankings.getRankings().size() > 0) {
                owner.loader.startAltRequest(regionrankings);
                PushLogHelper.resumeLogging();
            } else
            if (!regionrankings.getHasMore())
                ((FooterView) owner.footers.get(s1)).setData(regionrankings.getRankings().size(), false);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
