package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.baidu.mv.R;

import java.io.IOException;

/**
 * Wraps one MediaPlayer that draws into a SurfaceView inside R.id.player_holder. position,
 * duration and seekTarget are whole seconds; the MediaPlayer itself works in milliseconds.
 */
public final class MediaPlayerController implements PlayerControl {

	MediaPlayer player = null;
	private Activity activity = null;

	boolean prepared = false;
	boolean surfaceReady = false;

	private String url = "";
	int duration = 0;
	int position = 0;
	int seekTarget = 0;

	private boolean pausedByHost = false;
	boolean released = false;

	private RelativeLayout layoutHolder;
	private SurfaceView surfaceView;

	PlayerOverlay callback = null;

	private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
	Handler handler = new PlaybackHandler(this);

	public MediaPlayerController(final Activity activity,
			final PlayerOverlay callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * Builds a new surface and player and clears released, but does not load anything. play()
	 * must follow with a URL. Until then prepareSource() has nothing to play.
	 */
	@Override
	public final void createPlayer() {
		activity.getWindow().setFormat(PixelFormat.UNKNOWN);
		surfaceView = new SurfaceView(this.activity);
		layoutHolder = (RelativeLayout) this.activity
				.findViewById(R.id.player_holder);
		// Clearing the holder first leaves only one surface in it when createPlayer() runs again.
		layoutHolder.removeAllViews();
		layoutHolder.addView(surfaceView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		SurfaceHolder holder = surfaceView.getHolder();
		// Older platform versions need this surface type before MediaPlayer can render video into
		// it.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(this.surfaceCallback);
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// One listener gets every player callback, so all events reach this controller through the
		// same handler.
		final PlayerEventListener listener = new PlayerEventListener(this);
		player.setOnCompletionListener(listener);
		player.setOnErrorListener(listener);
		player.setOnPreparedListener(listener);
		player.setOnSeekCompleteListener(listener);
		player.setOnVideoSizeChangedListener(listener);
		player.setOnInfoListener(listener);
		pausedByHost = false;
		released = false;
	}

	/**
	 * Tears the player down completely: stop, reset, release, then null. A later play must go
	 * through createPlayer() again.
	 */
	@Override
	public final void close() {
		cancelProgressMessages();
		if ((this.player != null) && this.prepared) {
			// Remember the position unless it is within 5 seconds of the end.
			final int current = this.player.getCurrentPosition() / 1000;
			// With duration 200, stopping at 195 s stores 195. Stopping at 196 s keeps the earlier
			// value, because 196 + 5 = 201.
			if (current + 5 <= this.duration) {
				this.position = current;
			}
			player.stop();
			this.prepared = false;
			this.surfaceReady = false;
		}
		// Reset and release also run when the player was never prepared, so a player that is still
		// preparing is freed too.
		if (this.player != null) {
			player.reset();
			player.release();
			player = null;
		}
		// Listeners and surfaceCreated check this flag and ignore callbacks that arrive after
		// teardown.
		released = true;
		this.surfaceReady = false;
	}

	/**
	 * Does something only after suspend(). It rebuilds the player and resumes the saved URL at the
	 * saved second.
	 */
	@Override
	public final void resume() {
		if (pausedByHost) {
			this.createPlayer();
			play(url, position);
			pausedByHost = false;
		}
	}

	/**
	 * Does nothing when already released. pausedByHost tells resume() to restore playback.
	 */
	@Override
	public final void suspend() {
		if (!released) {
			close();
			pausedByHost = true;
		}
	}

	/**
	 * Stores the URL and start second. If the surface is not ready yet, surfaceCreated starts
	 * preparation later.
	 */
	@Override
	public final void play(String url, int position) {
		this.url = url;
		seekTarget = position;
		prepareSource();
	}

	/**
	 * Pauses a playing player and returns false. Returns true when prepared but not playing,
	 * without starting it.
	 */
	@Override
	public final boolean pauseIfPlaying() {
		if ((player != null) && prepared) {
			if (player.isPlaying()) {
				player.pause();
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Toggles playback. Returns true only when this call starts the player.
	 */
	@Override
	public final boolean togglePlayback() {
		if ((this.player != null) && this.prepared) {
			if (this.player.isPlaying()) {
				this.player.pause();
				return false;
			} else {
				this.player.start();
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops the progress loop. It restarts when message 1 is sent again, for example after a seek
	 * completes.
	 */
	@Override
	public final void stopProgress() {
		if ((this.player != null) && this.prepared) {
			cancelProgressMessages();
		}
	}

	/**
	 * Only passes the second to the overlay. Duration 0 leaves the duration label alone, and no
	 * seek happens.
	 */
	@Override
	public final void showSeekPosition(int position) {
		if ((this.player != null) && this.prepared)
			callback.onProgress(position, 0);
	}

	/**
	 * Performs the actual seek. position is in seconds, so 90 becomes 90000 ms.
	 */
	@Override
	public final void seekTo(int position) {
		if ((this.player != null) && this.prepared) {
			player.seekTo(position * 1000);
		}
	}

	// The second to start the current video from.
	@Override
	public final int getSavedPosition() {
		return position;
	}

	@Override
	public final String getUrl() {
		return url;
	}

	// The duration in seconds.
	@Override
	public final int getDuration() {
		return duration;
	}

	/**
	 * Current position in milliseconds, or 0 when there is no player.
	 */
	@Override
	public final int getCurrentPosition() {
		if (this.player != null) {
			return this.player.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public final int getVideoWidth() {
		if (this.player != null) {
			return this.player.getVideoWidth();
		}
		return 0;
	}

	@Override
	public final int getVideoHeight() {
		if (this.player != null) {
			return this.player.getVideoHeight();
		}
		return 0;
	}

	/**
	 * Needs both a non-empty URL and a ready surface. Whichever of play() and surfaceCreated
	 * comes second starts prepareAsync. Failures become message 5, with arg1 set to 1000 or 2.
	 */
	final void prepareSource() {
		if ((!StringUtils.isEmpty(this.url)) && this.surfaceReady) {
			try {
				this.player.setDataSource(this.url);
				this.player.prepareAsync();
			} catch (IllegalStateException exception) {
				this.handler
						.sendMessage(this.handler.obtainMessage(
								5,
								1000, 0));
			} catch (IOException exception) {
				this.handler.sendMessage(this.handler.obtainMessage(5, 2, 0));
			}
		}
	}

	/**
	 * Fits a video of the given size into the screen, keeping its aspect ratio and centring it.
	 * Sizes other than the screen's must not be zero.
	 */
	@Override
	public final boolean fitVideo(int viewWidth, int viewHeight) {
		if (this.player != null && activity != null) {
			int width = activity.getResources().getDisplayMetrics().widthPixels;
			int height = activity.getResources().getDisplayMetrics().heightPixels;
			if (height == viewHeight && width == viewWidth) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						viewWidth, viewHeight);
				layoutParams.setMargins(0, 0, 0, 0);
				// layoutHolder is set only in createPlayer(). A non-null player means createPlayer()
				// has already run.
				layoutHolder.setLayoutParams(layoutParams);
			} else {
				int videoViewHeightOffWidth = (width * viewHeight) / viewWidth;
				// Screen 720x1280 with video 1280x720: 720*720/1280 = 405, giving 720x405 with top
				// margin (1280-405)/2 = 437.
				if (videoViewHeightOffWidth <= height) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							width, videoViewHeightOffWidth);
					layoutParams.setMargins(0,
							(height - videoViewHeightOffWidth) / 2, 0, 0);
					layoutHolder.setLayoutParams(layoutParams);
				} else {
					// Screen 1280x720 with video 320x480: 720*320/480 = 480, giving 480x720 with
					// left margin (1280-480)/2 = 400.
					int videoWidthOffHeight = (height * viewWidth) / viewHeight;
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							videoWidthOffHeight, height);
					layoutParams.setMargins((width - videoWidthOffHeight) / 2,
							0, 0, 0);
					layoutHolder.setLayoutParams(layoutParams);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Removing pending message 1 ends the 200 ms progress loop.
	 */
	private void cancelProgressMessages() {
		handler.removeMessages(1);
	}

}
