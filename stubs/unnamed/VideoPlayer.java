package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Stand-in replacing the native engine's video player (its library and GL output are not rebuilt),
 * built on android.media.MediaPlayer. Times are whole seconds. It plays sound and reports to its
 * listeners but draws no picture: the GL surface given to setDisplay belongs to EGL. A
 * "p2p://id|path" source plays the file at path. After release() it is not playing and at 0.
 */
public final class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnSeekCompleteListener {
	/** Where the engine would keep its data; nothing is kept by this stand-in. */
	static String dataDirectory;
	private MediaPlayer player = new MediaPlayer();
	private int bufferPercentage;
	private PlayerPreparedListener preparedListener;
	private PlayerBufferingListener bufferingListener;
	private PlayerErrorListener errorListener;
	private PlayerCompletionListener completionListener;
	private PlayerSeekCompleteListener seekCompleteListener;

	public static void setDataDirectory(String dir) {
		dataDirectory = dir;
	}

	public VideoPlayer(Context context) {
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnBufferingUpdateListener(this);
		player.setOnInfoListener(this);
		player.setOnErrorListener(this);
		player.setOnCompletionListener(this);
		player.setOnSeekCompleteListener(this);
	}

	/** The picture would go to the view; the stand-in draws none. */
	public void setDisplay(VideoSurfaceView view) {
	}

	public void setOnPreparedListener(PlayerPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnBufferingUpdateListener(PlayerBufferingListener listener) {
		bufferingListener = listener;
	}

	public void setOnErrorListener(PlayerErrorListener listener) {
		errorListener = listener;
	}

	public void setOnCompletionListener(PlayerCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnSeekCompleteListener(PlayerSeekCompleteListener listener) {
		seekCompleteListener = listener;
	}

	public void setDataSource(String url) throws IllegalArgumentException, IllegalStateException, IOException {
		if (url.startsWith("p2p://") && url.indexOf('|') > 0) {
			url = url.substring(url.indexOf('|') + 1);
		}
		player.setDataSource(url);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void start() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void seekTo(int seconds) {
		player.seekTo(seconds * 1000);
	}

	public int getCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition() / 1000;
	}

	public int getDuration() {
		return player == null ? 0 : player.getDuration() / 1000;
	}

	public int getVideoHeight() {
		return player == null ? 0 : player.getVideoHeight();
	}

	/** The last share of the source the MediaPlayer reported loaded, 0..100. */
	public int getBufferPercentage() {
		return bufferPercentage;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (preparedListener != null) {
			preparedListener.onPrepared();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercentage = percent;
	}

	/** Buffering start (701) and end (702) go to the buffering listener as 0 and 100. */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (bufferingListener != null && (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)) {
			bufferingListener.onBufferingUpdate(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? 0 : 100);
		}
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return errorListener != null && errorListener.onPlayerError(what, extra);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (completionListener != null) {
			completionListener.onCompletion();
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (seekCompleteListener != null) {
			seekCompleteListener.onSeekComplete();
		}
	}
}
