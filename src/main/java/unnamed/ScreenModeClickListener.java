package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

//切换全屏、窗口按钮监听器
public final class ScreenModeClickListener implements View.OnClickListener {
    
    final PlayerActivity activity;
    
    public ScreenModeClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FullscreenController controller = PlayerActivity.getFullscreenController(activity);
        // The target size is checked with fitVideo before the flag and icon flip: the window size
        // when in fullscreen, the screen size otherwise. If the check fails, the mode stays.
        if(controller.showing && controller.player != null 
                && controller.player.fitVideo(
                        controller.fullscreen ? controller.lastWidth : controller.screenWidth,
                        controller.fullscreen ? controller.lastHeight : controller.screenHeight)){
            
            controller.fullscreen = !controller.fullscreen;
            controller.updateFullscreenIcon();
        }
    }

}
