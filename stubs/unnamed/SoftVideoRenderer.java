package unnamed;

import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in replacing the native engine's OpenGL ES 1.x frame renderer (not rebuilt). The engine
 * never hands it frames, so it fills the view with black.
 */
public final class SoftVideoRenderer implements GLSurfaceView.Renderer {

	public void setDisplayMode(int mode) {
	}

	public void setVideoSize(int width, int height) {
	}

	public void updateFrame(int width, int height, ByteBuffer buffer) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0f, 0f, 0f, 1f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
