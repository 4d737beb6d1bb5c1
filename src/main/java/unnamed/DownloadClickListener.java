/*
 * Handles the download button in the player. After the SD card check, it decides whether the
 * current video still needs a download, and if so sets the task handler's saveOnStop flag. It then
 * shows a matching toast and logs the click. A local video, a video already flagged saveOnStop, or
 * a URL with a valid task in the download manager all count as already existing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.video.player.PlayerActivity;

//下载按钮监听器
public final class DownloadClickListener implements View.OnClickListener {
    
    final PlayerActivity activity;
    
    public DownloadClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        LocalVideoChecker.refresh();
        if (LocalVideoChecker.isSdcardAvailable()) {
            // i stays 1 only when this click set saveOnStop. It picks the toast text and gates the
            // push-open log below.
            int i = 1;
            PlayController playController = PlayerActivity.getPlayController(activity);
            if (playController.currentVideo.isLocal()) {
                i = 0;
            } else if (playController.taskHandler.saveOnStop) {
                i = 0;
            } else {
                String url = playController.currentVideo.asRemote().url;
                DownloadTask task = playController.taskHandler.getDownloadManager().findTask(url);
                // A missing task and an invalid task are treated alike: both lead to a new save
                // request.
                if (task == null || !task.isValid()) {
                    playController.taskHandler.saveOnStop = true;
                }
                else {
                    i = 0;
                } 
            }
            Toast.makeText(activity, i != 0 ? R.string.download_tip : R.string.download_exist_tip, Toast.LENGTH_LONG).show();
            LogManager.getInstance(activity.getApplicationContext()).logDownload(
                    PlayerActivity.getPlayController(activity).currentVideo.mvId);
            if (i != 0) {
                LogManager.getInstance(activity.getApplicationContext()).logPushOpen(activity.getApplicationContext(), 10062, "mv_download");
            }
        } else {
            // Without a card, only this toast shows and nothing is logged.
            Toast.makeText(activity, R.string.dialog_sdcard_message, Toast.LENGTH_LONG).show();
        }
    }
}
