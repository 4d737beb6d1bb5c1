/*
 * Opens the tapped work from HomeFragment's list by wrapping its WorkInfo in a PlayableVideo of
 * type 5. On tab 1 the music player starts if the work has a music id, and otherwise a toast says
 * there is none. On other tabs the player with detail starts. Every tap is then logged as a push
 * click with code 10053 and the work id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.video.ui.HomeFragment;

public final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    public VideoItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long l) {
        // Row positions are one ahead of the work list, so tapping row 3 reads work 2.
        WorkInfo workinfo = (WorkInfo) HomeFragment.getWorkList(fragment).get(position - 1);
        PlayableVideo playablevideo = new PlayableVideo("short_video_", workinfo.title, workinfo.url, workinfo.imgUrl, workinfo.title, workinfo.musicId, workinfo.singer, workinfo.worksId, workinfo.tvid);
        playablevideo.type = 5;
        if (GlobalState.currentTab == 1)
            if (!workinfo.musicId.equals("")) {
                PlayerLauncher.startMusicPlayer(fragment.getActivity(), playablevideo.record, playablevideo);
            } else {
                Toast.makeText(fragment.context, R.string.no_music, Toast.LENGTH_SHORT).show();
            }
        else
            PlayerLauncher.startPlayerWithDetail(fragment.getActivity(), playablevideo.record, playablevideo);
        LogManager.getInstance(fragment.context).logPushClick(fragment.context, 10053, workinfo.worksId);

    }
}
