/*
 * Sets the controller's surface view to display mode 1 when its surface is created, the same mode
 * fitVideo picks for a non-screen size. Other surface events are ignored.
 */
package unnamed;

import android.view.SurfaceHolder;

final class SurfaceCallback2 implements android.view.SurfaceHolder.Callback
{

    final PlayerController owner;

    SurfaceCallback2(PlayerController playercontroller)
    {
        owner = playercontroller;
    }

    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder)
    {
        owner.surfaceView.setDisplayMode(1);
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
    }
}
