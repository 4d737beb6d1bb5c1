/*
 * Runnable that allocateBuffer queues on the GL thread so the active renderer learns the new video
 * size; only the GLES2 renderer also receives the buffer.
 */
package unnamed;

final class SurfaceSizeTask
  implements Runnable
{

  final VideoSurfaceView owner;

  SurfaceSizeTask(VideoSurfaceView paramVideoSurfaceView)
  {
    this.owner=paramVideoSurfaceView;
  }

  @Override
  public final void run()
  {
    if(this.owner.useGles2)
    {
    	this.owner.gles2Renderer.setVideoSize(this.owner.vidWidth, this.owner.vidHeight,
    			this.owner.videoBuffer);
    }
    else
    {
    	this.owner.softRenderer.setVideoSize(this.owner.vidWidth, this.owner.vidHeight);
    }
  }
}
