/*
 * Toggles the favorite state of the current video from the player's favorite button. The
 * activity's flag flips first, and the icon and toast follow it. The history service then stores
 * or removes the current album to match the new flag. Only adding a favorite writes the collect
 * log.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.player.PlayerActivity;

//收藏按钮监听器
public final class FavoriteClickListener implements View.OnClickListener {
    
    final PlayerActivity activity;
    
    public FavoriteClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // The check reads the state from before the click, so each click moves to the opposite
        // state and shows the icon for that new state.
        if (PlayerActivity.isFavorite(activity)) {
            PlayerActivity.setFavorite(activity, false);
            PlayerActivity.getFavoriteButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.like_dislike));
            ToastUtils.show(activity, activity.getResources().getString(R.string.favorite_info_remove));
        } else {
            PlayerActivity.setFavorite(activity, true);
            PlayerActivity.getFavoriteButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.like_like));
            ToastUtils.show(activity, activity.getResources().getString(R.string.favorite_info_add));
            LogManager.getInstance(activity.getApplicationContext()).logCollect(
                    PlayerActivity.getPlayController(activity).currentVideo.mvId);
        }
        // This runs after the flip, so the album is stored with the new state. It is skipped if
        // the manager or the controller is null. The push log below runs in both directions.
        if (PlayerActivity.getHistoryService(activity) != null &&
                PlayerActivity.getPlayController(activity) != null) {
            HistoryService hs = PlayerActivity.getHistoryService(activity);
            if (PlayerActivity.isFavorite(activity)) {
                hs.setFavorite(PlayerActivity.getPlayController(activity).currentAlbum);
            } else {
                hs.removeFavorite(PlayerActivity.getPlayController(activity).currentAlbum);
            }
        }
        // This call sits outside the history-service check, so it runs even when the album could
        // not be stored.
        LogManager.getInstance(activity.getApplicationContext()).logPushOpen(activity.getApplicationContext(), 10064, "my_favorite_mv");
    }
}
