/*
 * Turns taps and drags on the player into UI actions. A single tap toggles the controls and lock
 * button, or only the lock button while locked, with 5000 ms auto-hide messages. A mostly
 * horizontal drag seeks. A mostly vertical drag sets window brightness when it began in the left
 * quarter of the display and volume when it began in the right quarter, only while the controls
 * are hidden. markSeeking and markAdjusting record the chosen mode, and each mode blocks the other
 * while it is set.
 */
package unnamed;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.baidu.mv.R;
import com.baidu.video.player.PlayerActivity;

import java.util.Calendar;

//上下左右滑动手势监听器
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    final PlayerActivity activity;
    
    public PlayerGestureListener(PlayerActivity activity) {
        this.activity = activity;
    }
            
    @Override
    public final boolean onSingleTapUp(final MotionEvent e) {
        // While locked, a tap only shows or hides the lock button. The pending code 2 is removed
        // before reposting, so the 5000 ms count starts over.
        if(PlayerActivity.isLocked(activity)){
            if (PlayerActivity.getLockButton(activity).getVisibility() == View.VISIBLE) {
                PlayerActivity.setLockButtonVisible(activity, false);
            } else {
                PlayerActivity.getHideHandler(activity).removeMessages(2);
                PlayerActivity.setLockButtonVisible(activity, true);
                PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(2, 5000);
            }
        }else{
            // A tap that closes the brightness popup always shows both the controls and the lock
            // button with fresh timers instead of toggling them.
            if (PlayerActivity.getBrightnessController(activity).isPopupShowing()) {
                PlayerActivity.getBrightnessController(activity).dismissPopup();
                PlayerActivity.getHideHandler(activity).removeMessages(1);
                PlayerActivity.getHideHandler(activity).removeMessages(2);
                PlayerActivity.setControlsVisible(activity, true);
                PlayerActivity.setLockButtonVisible(activity, true);
                PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(1, 5000);
                PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(2, 5000);
                return super.onSingleTapUp(e);
            }
            if (PlayerActivity.getPopupHolder(activity).popupWindow != null)
                return super.onSingleTapUp(e);
            // Both timers are cleared first. The lock button and the controls then toggle
            // separately, and only a part that becomes visible gets a new hide timer.
            PlayerActivity.getHideHandler(activity).removeMessages(1);
            PlayerActivity.getHideHandler(activity).removeMessages(2);
            if (PlayerActivity.getLockButton(activity).getVisibility() == View.VISIBLE) {
                PlayerActivity.setLockButtonVisible(activity, false);
            } else {
                PlayerActivity.setLockButtonVisible(activity, true);
                PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(2, 5000);
            }
            if (PlayerActivity.isControlsVisible(activity)) {
                PlayerActivity.setControlsVisible(activity, false);
            } else {
                PlayerActivity.setControlsVisible(activity, true);
                PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(1, 5000);
            }
        }
        return super.onSingleTapUp(e);
    }
    
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        if (PlayerActivity.isLocked(activity))
            return super.onScroll(e1, e2, distanceX, distanceY);
        if (PlayerActivity.isGestureEnabled(activity)) {
            // Coordinates come from e1, the down event, so the screen region and the horizontal
            // offset are measured from where the finger first touched.
            int curX = (int) e1.getX();
            int curY = (int) e1.getY();
            // -1 means no start is stored, so the down Y is taken. The brightness and volume steps
            // later move it to e2's Y, so each step applies only the new movement.
            if (PlayerActivity.getTouchStartY(activity) == -1)
                PlayerActivity.setTouchStartY(activity, curY);
            Display display = activity.getWindowManager()
                    .getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // Compares vertical to horizontal travel in floats: 30 px down and 100 px across gives
            // 0.3, which seeks. With no horizontal travel the ratio is infinite, or NaN when both
            // are zero, so the test fails and the vertical branch runs.
            if (Math.abs(e2.getY() - curY)
            / Math.abs(e2.getX() - curX) < 1 && !PlayerActivity.isAdjusting(activity)) {
                PlayerActivity.setLastSeekTime(activity, Calendar.getInstance().getTimeInMillis());
                PlayerActivity.markSeeking(activity);
                if (PlayerActivity.getPlayer(activity) != null)
                    PlayerActivity.getPlayer(activity).stopProgress();
                PlayerActivity.getSeekTimeText(activity).setVisibility(View.VISIBLE);
                // A drag across the full display width moves the target by 180. Integer division
                // truncates, so 540 px on a 1080 px display gives 90 and -10 px gives -1.
                int changeTime = (int) (e2.getX() - curX)
                        * 180 / width;
                // A new base is taken from the player when none is stored or when 500 ms passed
                // since the previous seek. Otherwise the offset is added to the stored seek base.
                // MediaPlayerController gives the current position in ms, so it is divided by 1000.
                if (PlayerActivity.getPlayer(activity) != null)
                    if (PlayerActivity.getSeekBase(activity) == -1
                            || PlayerActivity.getLastSeekTime(activity) - PlayerActivity.getPreviousSeekTime(activity) >= 500L) {
                        if (PlayerActivity.getPlayer(activity) instanceof MediaPlayerController)
                            PlayerActivity.setSeekTarget(activity, changeTime + PlayerActivity.getPlayer(activity).getCurrentPosition() / 1000);
                        else
                            PlayerActivity.setSeekTarget(activity, changeTime + PlayerActivity.getPlayer(activity).getCurrentPosition());
                    } else {
                        PlayerActivity.setSeekTarget(activity, changeTime + PlayerActivity.getSeekBase(activity));
                    }
                // The target is clamped to 0 and, when the duration is known (not -1), to the
                // duration: a target of 250 with a duration of 240 becomes 240.
                if (PlayerActivity.getSeekTarget(activity) < 0)
                    PlayerActivity.setSeekTarget(activity, 0);
                if (PlayerActivity.getDuration(activity) != -1
                        && PlayerActivity.getSeekTarget(activity) > PlayerActivity.getDuration(activity))
                    PlayerActivity.setSeekTarget(activity, PlayerActivity.getDuration(activity));
                if (PlayerActivity.getPlayer(activity) != null)
                    PlayerActivity.getPlayer(activity).showSeekPosition(PlayerActivity.getSeekTarget(activity));
                if (PlayerActivity.getPlayer(activity) != null && !PlayerActivity.getPlayer(activity).pauseIfPlaying())
                    PlayerActivity.setPlayingState(activity, true);
                PlayerActivity.getProgressBar(activity).setProgress(PlayerActivity.getSeekTarget(activity));
            } else {
                // This check has no braces and covers the whole if/else below, so brightness and
                // volume change only while the controls are hidden.
                if (!PlayerActivity.isControlsVisible(activity))
                    if (curX <= width / 4 && !PlayerActivity.isSeeking(activity)) {
                        PlayerActivity.markAdjusting(activity);
                        // A full display height changes brightness by 225, and the minus sign
                        // below turns an upward drag into an increase. For example, 480 px up on a
                        // 1920 px display gives -56, which raises 100 to 156.
                        int changeBright = (int) (e2.getY() - PlayerActivity.getTouchStartY(activity))
                                * 225 / height;
                        BrightnessController controller = PlayerActivity.getBrightnessController(activity);
                        int bright = -changeBright + controller.brightness;
                        // 亮度限制在 30~225 之间
                        int limited = 30;
                        if (bright > 225) {
                            limited = 225;
                        } else if (bright >= 30) {
                            limited = bright;
                        }
                        // The clamped value is stored on the controller, so the next step starts
                        // from it rather than from the unclamped sum.
                        controller.brightness = limited;
                        WindowManager.LayoutParams attributes = controller.host.getActivity().getWindow().getAttributes();
                        // Multiplying by about 1/255 turns the level into the 0..1 fraction that
                        // screenBrightness takes, so 225 gives about 0.88.
                        attributes.screenBrightness = limited * 0.003921569F;
                        controller.host.getActivity().getWindow().setAttributes(attributes);
                        if (controller.seekBar != null) {
                            // The seek bar is offset by 30, so its progress runs from 0 at
                            // brightness 30 to 195 at brightness 225.
                            controller.seekBar.setProgress(controller.brightness - 30);
                        }
                        // The percent shown is relative to 225: 225 shows 100 and 30 shows about
                        // 13.3.
                        float n = PlayerActivity.getBrightnessController(activity).brightness
                                / 225F * 100F;
                        String info = String.format(
                                activity.getString(R.string.gestrue_bright),
                                Float.valueOf(n));
                        PlayerActivity.getGestureInfoText(activity).setText(info);
                        PlayerActivity.getGestureInfoText(activity).setVisibility(View.VISIBLE);
                        PlayerActivity.setTouchStartY(activity, (int) e2.getY());
                    } else {
                        // A drag that began in the middle half, or any such drag while seeking,
                        // goes to the superclass with no change.
                        if (curX < (width / 4) * 3
                                || PlayerActivity.isSeeking(activity))
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        PlayerActivity.markAdjusting(activity);
                        // Half the display height spans the full range of 150. For example, 480 px
                        // up on a 1920 px display gives -75, and changeVolume receives 75.
                        int changeVoice = (int) (e2.getY() - PlayerActivity.getTouchStartY(activity))
                                * 150 / (height / 2);
                        activity.changeVolume(-changeVoice);
                        float n = activity.getVolume() / 150F * 100F;
                        String info = String.format(
                                activity.getString(R.string.gestrue_volume),
                                Float.valueOf(n));
                        PlayerActivity.getGestureInfoText(activity).setText(info);
                        PlayerActivity.getGestureInfoText(activity).setVisibility(View.VISIBLE);
                        PlayerActivity.setTouchStartY(activity, (int) e2.getY());
                    }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
