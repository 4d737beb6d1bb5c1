/*
 * A GLSurfaceView that draws video through a GLES 2.0 renderer when the device supports it,
 * otherwise through a software renderer, redrawing only on request. allocateBuffer creates a
 * direct frame buffer and queues SurfaceSizeTask. Each queueFrame then queues a FrameUploadTask
 * that uploads the buffer and requests a render. The package-visible fields are read by those
 * tasks on the GL thread.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VideoSurfaceView extends GLSurfaceView
{
  int vidHeight;
  ByteBuffer videoBuffer;
  int vidWidth;
  Gles2VideoRenderer gles2Renderer;
  public boolean useGles2 = false;
  SoftVideoRenderer softRenderer;
  
  int frameType;
  
  private int bufferCapacity;

  public VideoSurfaceView(Context context)
  {
    super(context);
    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
    // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means GLES 2.0 or
    // later.
    if(info.reqGlEsVersion >= 0x20000)
    	useGles2 = true;
    
    if(useGles2)
    {
	    // Tell OpenGL we want to use gles2.0
	    setEGLContextClientVersion(2);
    }
    if(useGles2)
    {
    	gles2Renderer = new Gles2VideoRenderer();
    	setRenderer(gles2Renderer);
    }
    else
    {
    	softRenderer = new SoftVideoRenderer();
    	setRenderer(softRenderer);
    }
    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    setRenderMode(RENDERMODE_WHEN_DIRTY);
    
    vidHeight=0;
    vidWidth=0;
    
    frameType=0;
  }

  public final void releaseBuffer()
  {
    if (videoBuffer != null)
    {
      videoBuffer=null;
    }
  }

  public final void setDisplayMode(int displayMode)
  {
	  if(useGles2)
	  {
		  gles2Renderer.setDisplayMode(displayMode);
	  }
	  else
		  softRenderer.setDisplayMode(displayMode);
  }

  public final void allocateBuffer(int vidWidth, int vidHeight,int byteSize)
  {
	// A positive byteSize with width above 300 halves both sides, so 640x360 becomes 320x180 and
	// the buffer holds 320*360 = 115200 bytes.
	if(byteSize>0)
	{
		if(vidWidth > 300)
		{
			vidWidth >>= 1;
			vidHeight >>= 1;
		}
	}
	// Width rounded up to a multiple of 32, two bytes per pixel
	this.videoBuffer = ByteBuffer.allocateDirect(((vidWidth+31)>>5<<5) * (vidHeight * 2)).order(ByteOrder.nativeOrder());

    this.vidWidth=(vidWidth);
    this.vidHeight=(vidHeight);
    bufferCapacity=videoBuffer.capacity();
    Log.e("CyberPlayerSurface", "VidWidth: " + this.vidWidth + "VidHeight:" + this.vidHeight);
    queueEvent(new SurfaceSizeTask(this));
  }

  /**
   * With the buffer dropped, queued FrameUploadTasks return early until allocateBuffer runs again.
   */
  public final void reset()
  {
    releaseBuffer();
    vidWidth=-1;
    vidHeight=-1;
  }
  
  public final void queueFrame(int mode)
  {
	this.frameType=mode;
    queueEvent(new FrameUploadTask(this));
  }
  
  public final ByteBuffer getVPBuf()
  {
	  return videoBuffer;
  }
}
