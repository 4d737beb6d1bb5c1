/*
 * Runnable that VideoSurfaceView.queueFrame queues on the GL thread: it hands the current buffer
 * to the chosen renderer, then requests a redraw, which WHEN_DIRTY mode requires; a null buffer
 * skips both.
 */
package unnamed;

final class FrameUploadTask
  implements Runnable
{

  final VideoSurfaceView owner;

  FrameUploadTask(VideoSurfaceView paramVideoSurfaceView)
  {
    this.owner=paramVideoSurfaceView;
  }

  @Override
  public final void run()
  {
    if (this.owner.videoBuffer == null)
    {
      return;
    }
    if(this.owner.useGles2)
    {
      this.owner.gles2Renderer.updateFrame(this.owner.videoBuffer);
    }
    else
    {
    	this.owner.softRenderer.updateFrame(this.owner.vidWidth,this.owner.vidHeight,this.owner.videoBuffer);
    }
    this.owner.requestRender();
  }
}
