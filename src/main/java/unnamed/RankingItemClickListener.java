/*
 * Opens the ranking entry tapped in the current region's list, ignoring the footer and positions
 * past the loaded rankings. It builds a PlayableVideo of type 5 from the AlbumEntry. On tab 1 it
 * starts the music player when the entry has a music id, on other tabs the detail player, and it
 * logs the tap with the entry title.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mv.R;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {

    RankingItemClickListener(RankingFragment fragment) {
        this.owner = fragment;
    }

    final RankingFragment owner;

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String s = owner.getCategoryKey();
        FooterView footerview = (FooterView) owner.footers.get(s);
        RegionRankings regionrankings = (RegionRankings) owner.requestStates.get(s);
        // Both checks keep get(i) in range; e.g. with 20 rankings the footer sits at position 20
        // and is ignored.
        if (view != footerview && i < regionrankings.getRankings().size()) {
            AlbumEntry albumentry = (AlbumEntry) regionrankings.getRankings().get(i);
            if (GlobalState.currentTab == 1) {
                // An empty musicId means there is no track to play, so tab 1 shows a short toast
                // instead.
                if (!albumentry.musicId.equals("")) {
                    PlayableVideo playablevideo = new PlayableVideo("short_video_", albumentry.title, albumentry.url, albumentry.imgUrl, albumentry.title, albumentry.musicId, albumentry.getSingerDisplay(), albumentry.worksId, albumentry.tvid);
                    playablevideo.type = 5;
                    PlayerLauncher.startMusicPlayer(owner.getActivity(), playablevideo.record, playablevideo);
                } else {
                    Toast.makeText(owner.context, R.string.no_music, 0).show();
                }
            } else {
                PlayableVideo playablevideo1 = new PlayableVideo("short_video_", albumentry.title, albumentry.url, albumentry.imgUrl, albumentry.title, albumentry.musicId, albumentry.getSingerDisplay(), albumentry.worksId, albumentry.tvid);
                playablevideo1.type = 5;
                PlayerLauncher.startPlayerWithDetail(owner.getActivity(), playablevideo1.record, playablevideo1);
            }
            LogManager.getInstance(owner.context).logPushClick(owner.context, 10057, albumentry.title);
        }
    }
}
