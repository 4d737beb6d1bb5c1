/*
 * Opens the tapped search result. Rows below singerResults.size() open SingerDetailActivity for
 * that artist; later rows build a PlayableVideo from the matching videoResults entry and start a
 * player.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.video.ui.SingerDetailActivity;
import com.baidu.video.model.VideoInfo;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment owner;

    ResultItemClickListener(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The footer was added as selectable, so its clicks reach here and must be ignored.
        if (view == owner.footerView) return;
        if (position < owner.singerResults.size()) {
            ArtistSummary singeInfo = (ArtistSummary)owner.singerResults.get(position);
            Intent intent = new Intent(owner.context, SingerDetailActivity.class);
            intent.putExtra("singer_name", singeInfo.name);
            intent.putExtra("singer_id", singeInfo.worksId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        } else {
            // Video rows follow the artist rows, so the index is shifted: with 3 artist rows,
            // position 5 reads videoResults entry 2.
            VideoInfo videoDetail = ((VideoInfo)owner.videoResults.get(position - owner.singerResults.size()));
            PlayableVideo playableVideo = new PlayableVideo("short_video_",
                    videoDetail.title,
                    videoDetail.mvUrl,
                    videoDetail.mvImg,
                    videoDetail.title,
                    videoDetail.musicId,
                    videoDetail.singer,
                    videoDetail.worksId,
                    videoDetail.tvid);
            playableVideo.type = 5;
            // When GlobalState.currentTab is 1, the music player is used, and it needs a non-empty
            // musicId; without one only a toast is shown. Any other tab opens the detail player.
            if (GlobalState.currentTab == 1) {
                if (!videoDetail.musicId.equals("")) {
                    PlayerLauncher.startMusicPlayer(owner.getActivity(), playableVideo.record, playableVideo);
                } else {
                    Toast.makeText(owner.context, R.string.no_music, Toast.LENGTH_SHORT).show();
                }

            } else {
                PlayerLauncher.startPlayerWithDetail(owner.getActivity(), playableVideo.record, playableVideo);
            }
        }
    }
}
