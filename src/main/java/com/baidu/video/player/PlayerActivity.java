/*
 * onCreate locks landscape, keeps the screen on, sets PlayerConfig to video mode, and builds the
 * helpers around a PlayerContext host. It wires every control and subscribes to eAlbumComplete,
 * eStartPlay and eStopPlay before passing the intent to PlayController. If an item results, the
 * cache panel and buffering indicator show, and a series album of type 2 to 4 that is not yet
 * fetched has its episodes requested; onAlbumComplete later marks it fetched. createPlayer makes
 * the player. onDestroy closes it, keeps its position on the item, stops the session,
 * unsubscribes, stores the brightness and logs the duration.
 */
package com.baidu.video.player;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;

import unnamed.AppPreferences;
import unnamed.BrightnessController;
import unnamed.BufferingView;
import unnamed.CacheProvider;
import unnamed.DownloadClickListener;
import unnamed.EventBus;
import unnamed.EventHandler;
import unnamed.ExitClickListener2;
import unnamed.FavoriteClickListener;
import unnamed.FullscreenController;
import unnamed.HideMessageHandler;
import unnamed.HistoryRecord;
import unnamed.HistoryService;
import unnamed.LockClickListener;
import unnamed.LogManager;
import unnamed.NavItem;
import unnamed.PlayController;
import unnamed.PlayPauseClickListener2;
import unnamed.PlaybackStats;
import unnamed.PlaybackStatsListener;
import unnamed.PlayerCacheView;
import unnamed.PlayerCallbacks;
import unnamed.PlayerConfig;
import unnamed.PlayerContext;
import unnamed.PlayerControl;
import unnamed.PlayerController;
import unnamed.PlayerEventHandler;
import unnamed.PlayerGestureListener;
import unnamed.PlayerHostInterface;
import unnamed.PlayerOverlay;
import unnamed.PlayerRetryListener;
import unnamed.PlayerTaskListener;
import unnamed.PopupController;
import unnamed.ProgressSeekListener;
import unnamed.ScreenModeClickListener;
import unnamed.StringUtils;
import unnamed.TaskEventListener;
import unnamed.VolumeSeekListener;

/**
 * The video screen. PlayController resolves the started item to a URL and the player backend plays
 * it in player_holder; the controls, the cache/error panel, the buffering indicator and the swipe
 * gestures are run by the listeners in package unnamed, which reach this screen's state through
 * the static accessors below.
 */
public class PlayerActivity extends Activity {
	/**
	 * Key in the "application" preferences that records the gesture guide as dismissed.
	 */
	private static final String GUIDE_SHOWN = "gesture_guide_shown";
	private PlayController playController;
	/**
	 * Null until createPlayer; onPause, onResume, onDestroy, the guide tap and finger-up all check
	 * it first.
	 */
	private PlayerControl player;
	private PlayerOverlay playerOverlay;
	private TaskEventListener taskEventListener;
	private PlayerHostInterface host;
	private FullscreenController fullscreenController;
	private PlayerCacheView cacheView;
	private BufferingView bufferingView;
	private BrightnessController brightnessController;
	private PopupController popupHolder;
	private Handler hideHandler;
	private KeyguardManager keyguardManager;
	private AudioManager audioManager;
	private GestureDetector gestureDetector;
	private EventHandler albumListener;
	private PlaybackStatsListener statsListener;
	private View topBar;
	private View bottomBar;
	private View guideView;
	private ImageView lockButton;
	private ImageView favoriteButton;
	private ImageView volumeIcon;
	private ImageButton playPauseButton;
	private SeekBar progressBar;
	private SeekBar volumeBar;
	private TextView titleText;
	private TextView positionText;
	private TextView durationText;
	private TextView seekTimeText;
	private TextView gestureInfoText;
	private Button retryButton;
	private boolean locked = false;
	/**
	 * Mirrors whether the top and bottom bars show; setControlsVisible keeps the two in step.
	 */
	private boolean controlsVisible = true;
	private boolean favorite = false;
	/**
	 * Set only through setPlayingState; onPause reads it to derive pauseOnPrepared.
	 */
	private boolean playing = false;
	/**
	 * True when the screen was paused while playback was stopped; read through isPauseOnPrepared
	 * and reset by clearPauseOnPrepared.
	 */
	private boolean pauseOnPrepared = false;
	private boolean seeking = false;
	private boolean adjusting = false;
	/** Seconds, -1 while unknown. */
	private int duration = -1;
	/**
	 * Y of the touch that started a vertical gesture, -1 when there is none; reset on every
	 * finger-up.
	 */
	private int touchStartY = -1;
	/**
	 * Seconds the next swipe seek starts from; -1 until a swipe seek first lifts, then set to that
	 * seek's target.
	 */
	private int seekBase = -1;
	/**
	 * Seconds the running swipe would seek to; finger-up applies it only while seeking is set.
	 */
	private int seekTarget = 0;
	/** Volume on a 0..150 scale, finer than the stream's steps. */
	private int volume = 0;
	/**
	 * Times kept for the gesture code; on a seek's finger-up previousSeekTime takes lastSeekTime.
	 */
	private long lastSeekTime = 0;
	private long previousSeekTime = 0;
	private long playStartTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PlayerConfig.playType = 0;
		PlayerConfig.musicMode = false;
		setContentView(R.layout.player);
		topBar = findViewById(R.id.player_top_bar);
		bottomBar = findViewById(R.id.player_bottom_bar);
		guideView = findViewById(R.id.player_guide);
		lockButton = (ImageView) findViewById(R.id.player_lock);
		favoriteButton = (ImageView) findViewById(R.id.player_favorite);
		volumeIcon = (ImageView) findViewById(R.id.player_volume_icon);
		playPauseButton = (ImageButton) findViewById(R.id.player_play_pause);
		progressBar = (SeekBar) findViewById(R.id.player_progress);
		volumeBar = (SeekBar) findViewById(R.id.player_volume);
		titleText = (TextView) findViewById(R.id.player_title);
		positionText = (TextView) findViewById(R.id.player_position);
		durationText = (TextView) findViewById(R.id.player_duration);
		seekTimeText = (TextView) findViewById(R.id.player_seek_time);
		gestureInfoText = (TextView) findViewById(R.id.player_gesture_info);
		retryButton = (Button) findViewById(R.id.error_btn_retry);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		hideHandler = new HideMessageHandler(this);
		playerOverlay = new PlayerCallbacks(this);
		taskEventListener = new PlayerTaskListener(this);
		host = new PlayerContext(this);
		playController = new PlayController(this, taskEventListener);
		// Starts with a null second argument; setFullscreenController can replace it.
		fullscreenController = new FullscreenController(host, null);
		cacheView = new PlayerCacheView(host);
		// This listener also receives the back key; see onBackPressed.
		cacheView.listener = new PlayerRetryListener(this);
		bufferingView = new BufferingView(host);
		brightnessController = new BrightnessController(host);
		popupHolder = new PopupController(host);
		gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));

		findViewById(R.id.player_exit).setOnClickListener(new ExitClickListener2(this));
		findViewById(R.id.player_download).setOnClickListener(new DownloadClickListener(this));
		findViewById(R.id.btn_fullscreen).setOnClickListener(new ScreenModeClickListener(this));
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		lockButton.setOnClickListener(new LockClickListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener2(this));
		progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		// The bar uses the stream's own steps, from 0 to its max, and starts at the current stream
		// volume.
		volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		// Seeds the 0..150 value from the stream; for example, stream 7 of 15 gives 7*150/15 = 70.
		setCurrentVolume(this, volumeBar.getProgress());
		// A tap dismisses the guide for good and toggles playback, and the returned state updates
		// the button.
		guideView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipGuide(PlayerActivity.this);
				if (player != null) {
					setPlayingState(PlayerActivity.this, player.togglePlayback());
				}
			}
		});

		albumListener = new PlayerEventHandler(this);
		// Unsubscribed in onDestroy, as is statsListener.
		EventBus.getInstance().subscribe(EventId.eAlbumComplete, albumListener);
		statsListener = new PlaybackStatsListener();
		// The stats object is given its listener, so the two refer to each other.
		statsListener.stats = new PlaybackStats(statsListener);
		EventBus.getInstance().subscribe(EventId.eStartPlay, statsListener);
		EventBus.getInstance().subscribe(EventId.eStopPlay, statsListener);
		// The controls start in the new-item state before the intent is read.
		refreshControls(this);
		playController.handleIntent(getIntent());
		if (playController.currentVideo != null) {
			cacheView.show();
			bufferingView.reset();
			updateVideoInfo(this);
			HistoryRecord album = playController.currentAlbum;
			// Episodes are requested only for types 2 to 4, and only once, since onAlbumComplete
			// sets fetched.
			if (album != null && album.type >= 2 && album.type <= 4 && !album.fetched) {
				getHistoryService(this).fetchEpisodes(album);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees each event first, so on ACTION_UP its callbacks have already run
		// before the seek below uses seekTarget.
		boolean handled = gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The swipe only moved the labels; the real seek happens when the finger lifts.
			if (seeking && player != null) {
				player.seekTo(seekTarget);
				// The next swipe seek starts where this one landed.
				seekBase = seekTarget;
				previousSeekTime = lastSeekTime;
			}
			seekTimeText.setVisibility(View.GONE);
			gestureInfoText.setVisibility(View.GONE);
			seeking = false;
			// Every lift clears the gesture state, whether or not a gesture ran.
			adjusting = false;
			touchStartY = -1;
		}
		// Falls back to default handling when the detector did not consume the event.
		return handled || super.onTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player != null) {
			// Records whether playback was stopped at pause time, before the player is suspended.
			pauseOnPrepared = !playing;
			player.suspend();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.resume();
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the cache panel's listener, the PlayerRetryListener set in onCreate.
		cacheView.listener.onBack();
	}

	@Override
	protected void onDestroy() {
		EventBus.getInstance().unsubscribe(albumListener);
		// Drops pending hide messages so none reaches a destroyed screen; message 1 is the
		// auto-hide posted by refreshControls.
		hideHandler.removeMessages(1);
		hideHandler.removeMessages(2);
		if (player != null) {
			player.close();
			// Assumes an item exists whenever a player was created.
			playController.currentVideo.position = player.getSavedPosition();
			player = null;
		}
		playController.stopPlayback(true);
		EventBus.getInstance().unsubscribe(statsListener);
		// The brightness is stored under bright_value in the "application" preferences, so it
		// outlives this screen.
		getSharedPreferences("application", MODE_PRIVATE).edit().putInt("bright_value", brightnessController.brightness).commit();
		long now = System.currentTimeMillis();
		LogManager.getInstance(this).logPlayDuration(playStartTime, now - playStartTime);
		super.onDestroy();
	}

	/** Raises or lowers the volume by delta on the 0..150 scale; the volume bar sets the stream. */
	public void changeVolume(int delta) {
		// Clamped to 0..150, then scaled to the bar's range. For example, 140 + 20 clamps to 150,
		// which with bar max 15 gives progress 15; volume 50 gives 50*15/150 = 5.
		volume = Math.max(0, Math.min(150, volume + delta));
		volumeBar.setProgress(volume * volumeBar.getMax() / 150);
	}

	public int getVolume() {
		return volume;
	}

	/** The stream volume the volume bar set; the 0..150 value follows unless it already gives it. */
	public static void setCurrentVolume(PlayerActivity a, int streamVolume) {
		int max = a.volumeBar.getMax();
		// Skips the update when the stream level equals what the current fine value maps to, so
		// fine steps within one stream step survive. With max 15, volume 55 maps to 5, so stream 5
		// keeps 55 while stream 6 sets 60. A max of 0 leaves the value unchanged.
		if (max > 0 && streamVolume != a.volume * max / 150) {
			a.volume = streamVolume * 150 / max;
		}
	}

	/** Shows the error panel with the text for the status code. */
	public static void showError(PlayerActivity a, int code) {
		PlayerCacheView view = a.cacheView;
		// These four visibility changes put the panel into its error state, whatever it showed
		// before.
		view.mainLayout.setVisibility(View.GONE);
		view.cacheErrorLayout.setVisibility(View.VISIBLE);
		view.cacheLayout.setVisibility(View.GONE);
		view.errorLayout.setVisibility(View.VISIBLE);
		int text;
		switch (code) {
		case 1:
			text = R.string.player_error_none;
			break;
		case 3:
			text = R.string.player_error_sniff;
			break;
		case 4:
			text = R.string.player_error_net;
			break;
		case 5:
			text = R.string.dialog_sdcard_message;
			break;
		case 6:
			text = R.string.player_error_file;
			break;
		// Unknown codes get the generic text with the code filled in; for example, code 2 gives
		// player_error formatted with 2.
		default:
			text = 0;
		}
		view.errorText.setText(text == 0 ? a.getString(R.string.player_error, code) : a.getString(text));
		// Without an item there is nothing to retry.
		a.retryButton.setVisibility(code == 1 ? View.GONE : View.VISIBLE);
		a.bufferingView.stopBuffering();
	}

	/** Title and favourite state of the current item and album. */
	public static void updateVideoInfo(PlayerActivity a) {
		NavItem video = a.playController.currentVideo;
		HistoryRecord album = a.playController.currentAlbum;
		a.titleText.setText(video == null ? "" : video.getName());
		// With no album the item is not a favourite and the button is hidden.
		a.favorite = album != null && album.favorite;
		a.favoriteButton.setImageResource(a.favorite ? R.drawable.like_like : R.drawable.like_dislike);
		a.favoriteButton.setVisibility(album == null ? View.GONE : View.VISIBLE);
	}

	/** Controls as for a new item: no progress, unknown duration, shown for 5 s. */
	public static void refreshControls(PlayerActivity a) {
		a.progressBar.setProgress(0);
		a.positionText.setText(StringUtils.formatTime(0));
		a.durationText.setText(StringUtils.formatTime(0));
		a.duration = -1;
		setPlayingState(a, false);
		setControlsVisible(a, true);
		a.hideHandler.removeMessages(1);
		// Removing message 1 first restarts the 5-second count instead of queuing a second hide.
		a.hideHandler.sendEmptyMessageDelayed(1, 5000);
	}

	/** The album's episodes were fetched (on a network thread). */
	public static void onAlbumComplete(final PlayerActivity a) {
		// The flag is written on the UI thread, where currentAlbum is otherwise read.
		a.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checked inside the runnable, because the album may have changed or gone by the
				// time it runs.
				if (a.playController.currentAlbum != null) {
					a.playController.currentAlbum.fetched = true;
				}
			}
		});
	}

	/** Replaces the player by a new engine player; the old one is torn down. */
	public static void createPlayer(PlayerActivity a) {
		// Closing first keeps at most one live player per screen.
		if (a.player != null) {
			a.player.close();
		}
		a.player = new PlayerController(a.playerOverlay, a.host);
	}

	public static PlayController getPlayController(PlayerActivity a) {
		return a.playController;
	}

	public static void setPlayController(PlayerActivity a, PlayController controller) {
		a.playController = controller;
	}

	public static PlayerControl getPlayer(PlayerActivity a) {
		return a.player;
	}

	public static void setPlayer(PlayerActivity a, PlayerControl player) {
		a.player = player;
	}

	public static PlayerOverlay getPlayerOverlay(PlayerActivity a) {
		return a.playerOverlay;
	}

	public static TaskEventListener getTaskEventListener(PlayerActivity a) {
		return a.taskEventListener;
	}

	public static PlayerHostInterface getHost(PlayerActivity a) {
		return a.host;
	}

	public static FullscreenController getFullscreenController(PlayerActivity a) {
		return a.fullscreenController;
	}

	public static void setFullscreenController(PlayerActivity a, FullscreenController controller) {
		a.fullscreenController = controller;
	}

	public static PlayerCacheView getCacheView(PlayerActivity a) {
		return a.cacheView;
	}

	public static BufferingView getBufferingView(PlayerActivity a) {
		return a.bufferingView;
	}

	public static BrightnessController getBrightnessController(PlayerActivity a) {
		return a.brightnessController;
	}

	public static PopupController getPopupHolder(PlayerActivity a) {
		return a.popupHolder;
	}

	public static Handler getHideHandler(PlayerActivity a) {
		return a.hideHandler;
	}

	public static KeyguardManager getKeyguardManager(PlayerActivity a) {
		return a.keyguardManager;
	}

	public static AudioManager getAudioManager(PlayerActivity a) {
		return a.audioManager;
	}

	public static HistoryService getHistoryService(PlayerActivity a) {
		// The argument is not used; the service comes from the application's factory on each call.
		return (HistoryService) VideoApplication.getInstance().getServiceFactory().getService(HistoryService.class);
	}

	public static ImageView getLockButton(PlayerActivity a) {
		return a.lockButton;
	}

	public static ImageView getFavoriteButton(PlayerActivity a) {
		return a.favoriteButton;
	}

	public static ImageView getVolumeIcon(PlayerActivity a) {
		return a.volumeIcon;
	}

	public static SeekBar getProgressBar(PlayerActivity a) {
		return a.progressBar;
	}

	public static TextView getSeekTimeText(PlayerActivity a) {
		return a.seekTimeText;
	}

	public static TextView getDurationText(PlayerActivity a) {
		return a.durationText;
	}

	public static TextView getPositionText(PlayerActivity a) {
		return a.positionText;
	}

	public static TextView getGestureInfoText(PlayerActivity a) {
		return a.gestureInfoText;
	}

	public static View getGuideView(PlayerActivity a) {
		return a.guideView;
	}

	public static boolean isLocked(PlayerActivity a) {
		return a.locked;
	}

	public static void setLocked(PlayerActivity a, boolean locked) {
		a.locked = locked;
	}

	public static boolean isControlsVisible(PlayerActivity a) {
		return a.controlsVisible;
	}

	public static void setControlsVisible(PlayerActivity a, boolean visible) {
		// The flag and both bars change together; the lock button is set separately by
		// setLockButtonVisible.
		a.controlsVisible = visible;
		a.topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		a.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static void setLockButtonVisible(PlayerActivity a, boolean visible) {
		a.lockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static boolean isFavorite(PlayerActivity a) {
		return a.favorite;
	}

	public static void setFavorite(PlayerActivity a, boolean favorite) {
		a.favorite = favorite;
	}

	/** true = playing: the button then offers pause. */
	public static void setPlayingState(PlayerActivity a, boolean playing) {
		a.playing = playing;
		a.playPauseButton.setImageResource(playing ? R.drawable.player_pause : R.drawable.player_play);
	}

	/** The gesture guide is on and has not been shown yet. */
	public static boolean isFirstPlay(PlayerActivity a) {
		return isGestureEnabled(a) && !a.getSharedPreferences("application", MODE_PRIVATE).getBoolean(GUIDE_SHOWN, false);
	}

	public static void skipGuide(PlayerActivity a) {
		a.guideView.setVisibility(View.GONE);
		// commit writes synchronously, so the flag is stored before this returns.
		a.getSharedPreferences("application", MODE_PRIVATE).edit().putBoolean(GUIDE_SHOWN, true).commit();
	}

	public static boolean isPauseOnPrepared(PlayerActivity a) {
		return a.pauseOnPrepared;
	}

	public static void clearPauseOnPrepared(PlayerActivity a) {
		a.pauseOnPrepared = false;
	}

	public static int getDuration(PlayerActivity a) {
		return a.duration;
	}

	public static void setDuration(PlayerActivity a, int duration) {
		a.duration = duration;
	}

	public static boolean isGestureEnabled(PlayerActivity a) {
		// Looked up through CacheProvider on each call rather than kept in a field.
		return ((AppPreferences) CacheProvider.create(a)).isGestureOnPlaying();
	}

	/** A gesture seek is running. */
	public static boolean isSeeking(PlayerActivity a) {
		return a.seeking;
	}

	public static void markSeeking(PlayerActivity a) {
		a.seeking = true;
	}

	public static boolean isAdjusting(PlayerActivity a) {
		return a.adjusting;
	}

	public static void markAdjusting(PlayerActivity a) {
		a.adjusting = true;
	}

	public static int getTouchStartY(PlayerActivity a) {
		return a.touchStartY;
	}

	public static void setTouchStartY(PlayerActivity a, int y) {
		a.touchStartY = y;
	}

	public static int getSeekBase(PlayerActivity a) {
		return a.seekBase;
	}

	public static int getSeekTarget(PlayerActivity a) {
		return a.seekTarget;
	}

	/**
	 * Seconds, like seekBase; onTouchEvent applies it on finger-up.
	 */
	public static void setSeekTarget(PlayerActivity a, int seconds) {
		a.seekTarget = seconds;
	}

	public static long getLastSeekTime(PlayerActivity a) {
		return a.lastSeekTime;
	}

	public static void setLastSeekTime(PlayerActivity a, long time) {
		a.lastSeekTime = time;
	}

	public static long getPreviousSeekTime(PlayerActivity a) {
		return a.previousSeekTime;
	}

	public static void setPlayStartTime(PlayerActivity a, long time) {
		a.playStartTime = time;
	}
}
