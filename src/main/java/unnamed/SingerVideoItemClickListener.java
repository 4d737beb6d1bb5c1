/*
 * Turns the tapped row of a singer's MV list into a PlayableVideo of type 5 and starts playback.
 * On tab 1, the music player opens when the MV has a music id; otherwise a toast says there is no
 * music. On any other tab, the video player opens with its detail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.video.model.VideoInfo;

/**
 * Plays the tapped MV of a singer's page: the music player in music mode (when the MV has music),
 * else the video player.
 */
final class SingerVideoItemClickListener implements AdapterView.OnItemClickListener {
	final SingerDetailFragment fragment;

	SingerVideoItemClickListener(SingerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Taps on the footer row, and on any position past the loaded videos, are ignored, so a
		// tap on the loading footer does nothing.
		if (view == fragment.footerView || position >= fragment.videos.size()) {
			return;
		}
		VideoInfo info = (VideoInfo) fragment.videos.get(position);
		PlayableVideo video = new PlayableVideo("short_video_", info.getTitle(), info.getPlayUrl(), info.getImageUrl(),
				info.getTitle(), info.getMusicId(), info.getActor(), info.getId(), info.getTvid());
		video.type = 5;
		if (GlobalState.currentTab != 1) {
			PlayerLauncher.startPlayerWithDetail(fragment.getActivity(), video.record, video);
		} else if (!info.getMusicId().equals("")) {
			PlayerLauncher.startMusicPlayer(fragment.getActivity(), video.record, video);
		} else {
			Toast.makeText(fragment.getActivity(), R.string.no_music, Toast.LENGTH_SHORT).show();
		}
	}
}
