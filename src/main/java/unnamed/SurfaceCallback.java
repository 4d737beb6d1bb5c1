package unnamed;

import android.view.SurfaceHolder;

/**
 * Starts preparation once the display surface exists.
 */
final class SurfaceCallback implements SurfaceHolder.Callback {
    final MediaPlayerController player;

	SurfaceCallback(MediaPlayerController player) {
        this.player = player;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // After close() the player is null, so a surface that arrives late must not touch it.
        if (!player.released) {
            // Must be set before prepareSource(), which checks it.
            player.surfaceReady = true;
            player.player.setDisplay(holder);
            player.prepareSource();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder,
            int format, int width, int height) {
    }
}
