/*
 * Keeps a reference to the player activity and adds no methods of its own to PlayerListener.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

public final class EmptyPlayerListener implements PlayerListener {
    
    final PlayerActivity activity;
    
    public EmptyPlayerListener(PlayerActivity activity) {
        this.activity = activity;
    }
 }
