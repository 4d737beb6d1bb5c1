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
    VideoInfo localVideoInfo = paramVideoListAdapter.getVideo(paramInt);
    // A null entry means no item at that position, and nothing happens.
    if (localVideoInfo != null)
    {
      // On tab 1 the music player opens, and only for a non-empty play URL; otherwise a toast is
      // shown. Other tabs open the detail player whatever the URL.
      if (GlobalState.currentTab == 1)
      {
        if (!localVideoInfo.getPlayUrl().equals(""))
        {
          PlayableVideo localPlayableVideo2 = new PlayableVideo("short_video_", localVideoInfo.getId(), localVideoInfo.getTitle(), localVideoInfo.getImageUrl(), localVideoInfo.getDuration(), localVideoInfo.getPlayUrl(), localVideoInfo.getArtist(), localVideoInfo.getAlbum(), localVideoInfo.getDescription());
          localPlayableVideo2.sourceType = 5;
          PlayerLauncher.startMusicPlayer(this.fragment.getHostActivity(), localPlayableVideo2.playKey, localPlayableVideo2);
        }
        else
        {
          Toast.makeText(this.fragment.context, R.string.no_music, Toast.LENGTH_SHORT).show();
        }
      }
      else
      {
        PlayableVideo localPlayableVideo1 = new PlayableVideo("short_video_", localVideoInfo.getId(), localVideoInfo.getTitle(), localVideoInfo.getImageUrl(), localVideoInfo.getDuration(), localVideoInfo.getPlayUrl(), localVideoInfo.getArtist(), localVideoInfo.getAlbum(), localVideoInfo.getDescription());
        localPlayableVideo1.sourceType = 5;
        PlayerLauncher.startPlayerWithDetail(this.fragment.getHostActivity(), localPlayableVideo1.playKey, localPlayableVideo1);
      }
      // Logged for every non-null item, even when tab 1 only showed the no-music toast.
      LogManager.getInstance(this.fragment.context).logPushOpen(this.fragment.context, 10054, "play_hot_mv");
    }
  }
}
