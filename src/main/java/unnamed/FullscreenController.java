/*
 * Keeps the fullscreen button's icon in step with the fullscreen flag, and records the screen's
 * pixel size when it is built.
 */
package unnamed;

import android.widget.ImageButton;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;

public final class FullscreenController {

    private PlayerHostInterface host;
    boolean fullscreen;
    int lastWidth;
    int lastHeight;
    int screenWidth;
    int screenHeight;
    boolean showing;
    PlayerControl player;

    public FullscreenController(PlayerHostInterface host, PlayerControl playerControl)
    {
        this.host = host;
        player = playerControl;
        // Runs while fullscreen is still false, so the first icon set is the zoom-in one.
        updateFullscreenIcon();
        // Screen size is read once from the application's display metrics, and nothing in this
        // class refreshes it.
        screenWidth = VideoApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        screenHeight = VideoApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    final void updateFullscreenIcon()
    {
        // Without a host or an activity the call does nothing, and a layout that has no fullscreen
        // button is skipped as well.
        if (host == null || host.getActivity() == null)
        {
            return;
        } else
        {
            ImageButton imagebutton = (ImageButton)host.getActivity().findViewById(R.id.btn_fullscreen);
            if (imagebutton != null)
            {
                imagebutton.setImageResource(fullscreen ? R.drawable.ic_zoom_out_btn_videoplayer_style : R.drawable.ic_zoom_in_btn_videoplayer_style);
                return;
            }
        }
    }
}
