/*
 * Opens playback for a tapped hot-song video, choosing the player by the current tab, and logs the
 * open.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.video.model.VideoInfo;

final class VideoItemClickListener2
  implements OnVideoClickListener
{
  final HotSongFragment fragment;

  VideoItemClickListener2(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onVideoClick(VideoListAdapter paramVideoListAdapter, int paramInt)
  {
    // A null video ends the click with nothing played or logged.
    VideoInfo localVideoInfo = paramVideoListAdapter.getVideo(paramInt);
    if (localVideoInfo != null)
    {
      // On tab 1 the music player opens, and only for a non-empty music id; otherwise a toast is
      // shown. Other tabs open the detail player whatever the URL.
      if (GlobalState.currentTab == 1)
      {
        // getMusicId must not return null here, or equals throws.
        if (!localVideoInfo.getMusicId().equals(""))
        {
          // The title is passed twice, as the second and fifth arguments, after the fixed prefix
          // "short_video_".
          PlayableVideo localPlayableVideo2 = new PlayableVideo("short_video_", localVideoInfo.getTitle(), localVideoInfo.getPlayUrl(), localVideoInfo.getImageUrl(), localVideoInfo.getTitle(), localVideoInfo.getMusicId(), localVideoInfo.getActor(), localVideoInfo.getId(), localVideoInfo.getTvid());
          // type is set to 5 after construction, the same on both paths.
          localPlayableVideo2.type = 5;
          // The record held by the PlayableVideo is passed alongside it.
          PlayerLauncher.startMusicPlayer(this.fragment.getActivity(), localPlayableVideo2.record, localPlayableVideo2);
        }
        else
        {
          Toast.makeText(this.fragment.context, R.string.no_music, Toast.LENGTH_SHORT).show();
        }
      }
      else
      {
        PlayableVideo localPlayableVideo1 = new PlayableVideo("short_video_", localVideoInfo.getTitle(), localVideoInfo.getPlayUrl(), localVideoInfo.getImageUrl(), localVideoInfo.getTitle(), localVideoInfo.getMusicId(), localVideoInfo.getActor(), localVideoInfo.getId(), localVideoInfo.getTvid());
        localPlayableVideo1.type = 5;
        PlayerLauncher.startPlayerWithDetail(this.fragment.getActivity(), localPlayableVideo1.record, localPlayableVideo1);
      }
      // Logged on both tabs, even when the music id was empty and only a toast appeared.
      LogManager.getInstance(this.fragment.context).logPushOpen(this.fragment.context, 10054, "play_hot_mv");
    }
  }
}
