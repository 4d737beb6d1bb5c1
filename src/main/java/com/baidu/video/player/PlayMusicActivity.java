/*
 * onCreate switches the shared PlayerConfig to music mode, finds the views, wires the listeners
 * and lets a PlayController read the intent. When that yields an item, prepareForPlay creates the
 * player and startTask resets the views. Playback events come back through PlayTaskListener and
 * PlayMusicCallback, which use the static helpers. retry swaps in a fresh PlayController for the
 * same item and album. savePlayRecord, guarded by recordSaved, stops the session once, whether it
 * is reached from exit or from onDestroy.
 */
package com.baidu.video.player;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.ui.widget.ConnectErrorView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.BufferingView;
import unnamed.ExitClickListener;
import unnamed.HistoryRecord;
import unnamed.LogManager;
import unnamed.MediaPlayerController;
import unnamed.PlayController;
import unnamed.PlayMusicCallback;
import unnamed.PlayPauseClickListener;
import unnamed.PlayTaskListener;
import unnamed.PlayerConfig;
import unnamed.PlayerControl;
import unnamed.PlayerHost;
import unnamed.RetryClickListener2;
import unnamed.SeekBarListener;
import unnamed.StringUtils;
import unnamed.TaskEventListener;

/**
 * The music screen: plays the music link of an MV (PlayController in music mode) on a
 * MediaPlayerController and shows its cover, title, singer, seek bar and play/pause and exit
 * buttons. The glue classes in unnamed reach its fields through the static accessors.
 */
public class PlayMusicActivity extends Activity {
	private PlayController playManager;
	private PlayerControl playerControl;
	private TaskEventListener taskEventListener;
	private BufferingView bufferingView;
	private SeekBar seekBar;
	private TextView durationView;
	private TextView positionView;
	private TextView titleView;
	private TextView singerView;
	private ImageView coverView;
	private ImageButton playPauseButton;
	private ConnectErrorView errorView;
	private DisplayImageOptions coverOptions;
	/**
	 * Set by savePlayRecord. When exit has already saved, onDestroy skips both closing the player
	 * and saving.
	 */
	private boolean recordSaved;
	/**
	 * Zero until the start time is set; onDestroy logs a duration only when it is positive.
	 */
	private long playStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static settings shared with PlayerActivity, which sets 0 and false, so whichever
		// screen's onCreate ran last decides them.
		PlayerConfig.playType = 1;
		PlayerConfig.musicMode = true;
		setContentView(R.layout.play_music);
		seekBar = (SeekBar) findViewById(R.id.music_seekbar);
		durationView = (TextView) findViewById(R.id.music_duration);
		positionView = (TextView) findViewById(R.id.music_position);
		titleView = (TextView) findViewById(R.id.music_title);
		singerView = (TextView) findViewById(R.id.music_singer);
		coverView = (ImageView) findViewById(R.id.music_cover);
		playPauseButton = (ImageButton) findViewById(R.id.music_play_pause);
		errorView = (ConnectErrorView) findViewById(R.id.tips_no_connection);
		// The default cover shows while loading, for an empty URL and on failure; loaded covers
		// are cached in memory and on disk.
		coverOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.music_cover_default)
				.showImageForEmptyUri(R.drawable.music_cover_default).showImageOnFail(R.drawable.music_cover_default)
				.cacheInMemory(true).cacheOnDisk(true).build();
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.music_exit).setOnClickListener(new ExitClickListener(this));
		errorView.setOnClickListener(new RetryClickListener2(this));
		taskEventListener = new PlayTaskListener(this);
		bufferingView = new BufferingView(new PlayerHost(this));
		playManager = new PlayController(this, taskEventListener);
		playManager.handleIntent(getIntent());
		// Without an item the controller posts code 1, which shows the error panel.
		if (playManager.currentVideo != null) {
			// prepareForPlay must come first: it creates the player and fills the title, singer
			// and cover. startTask then zeroes the bar and the times.
			prepareForPlay(this);
			bufferingView.reset();
			startTask(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Null until prepareForPlay, for example when the intent had no item.
		if (playerControl != null) {
			playerControl.suspend();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (playerControl != null) {
			playerControl.resume();
		}
	}

	@Override
	public void onBackPressed() {
		// Back behaves exactly like the exit button.
		new ExitClickListener(this).onClick(null);
	}

	@Override
	protected void onDestroy() {
		// Runs only when exit did not already save. The player is closed first, then its saved
		// position is stored on the item before savePlayRecord stops the session.
		if (!recordSaved && playManager.currentVideo != null) {
			if (playerControl != null) {
				playerControl.close();
				playManager.currentVideo.position = playerControl.getSavedPosition();
			}
			savePlayRecord(this);
		}
		if (playStartTime > 0) {
			LogManager.getInstance(this).logPlayDuration(playStartTime, System.currentTimeMillis() - playStartTime);
		}
		super.onDestroy();
	}

	public static PlayController getPlayManager(PlayMusicActivity a) {
		return a.playManager;
	}

	public static void setPlayManager(PlayMusicActivity a, PlayController playManager) {
		a.playManager = playManager;
	}

	public static PlayerControl getPlayerControl(PlayMusicActivity a) {
		return a.playerControl;
	}

	public static TaskEventListener getTaskEventListener(PlayMusicActivity a) {
		return a.taskEventListener;
	}

	public static BufferingView getBufferingView(PlayMusicActivity a) {
		return a.bufferingView;
	}

	public static SeekBar getSeekBar(PlayMusicActivity a) {
		return a.seekBar;
	}

	public static TextView getDurationView(PlayMusicActivity a) {
		return a.durationView;
	}

	public static TextView getPositionView(PlayMusicActivity a) {
		return a.positionView;
	}

	public static void setPlayStartTime(PlayMusicActivity a, long time) {
		a.playStartTime = time;
	}

	/** The button shows pause while playing and play otherwise. */
	public static void updatePlayState(PlayMusicActivity a, boolean playing) {
		a.playPauseButton.setImageResource(playing ? R.drawable.music_pause : R.drawable.music_play);
	}

	/** Stores the item's position and stops the session, once per screen. */
	public static void savePlayRecord(PlayMusicActivity a) {
		// For example, exit saves and sets the flag, so a later onDestroy does not stop the
		// session a second time.
		if (!a.recordSaved) {
			a.recordSaved = true;
			a.playManager.stopPlayback(true);
		}
	}

	/** Every code shows the error panel, whose buttons retry or open the network settings. */
	public static void showError(PlayMusicActivity a, int code) {
		// The code does not change the panel; the panel also ends buffering and shows the play
		// icon.
		a.errorView.show();
		a.bufferingView.stopBuffering();
		updatePlayState(a, false);
	}

	/** A new item starts: its title, an empty bar and zero times. */
	public static void startTask(PlayMusicActivity a) {
		// Needs currentVideo; both callers check it first.
		a.titleView.setText(a.playManager.currentVideo.getName());
		a.seekBar.setProgress(0);
		a.positionView.setText(StringUtils.formatTime(0));
		a.durationView.setText(StringUtils.formatTime(0));
		updatePlayState(a, false);
	}

	/** Before a URL is played: the error panel goes, the player exists and the views show the item. */
	public static void prepareForPlay(PlayMusicActivity a) {
		a.errorView.hide();
		if (a.playerControl == null) {
			// Created once per screen and reused for retries, since retry replaces only the
			// controller.
			a.playerControl = new MediaPlayerController(a, new PlayMusicCallback(a));
		}
		refreshViews(a);
	}

	/** Title, singer and cover: the music's own image once its link came, else the album's. */
	public static void refreshViews(PlayMusicActivity a) {
		HistoryRecord album = a.playManager.currentAlbum;
		a.titleView.setText(a.playManager.currentVideo.getName());
		// The singer falls back to the album's videoActors when singer is empty; with no album the
		// line is blank.
		a.singerView.setText(album == null ? "" : TextUtils.isEmpty(album.singer) ? album.videoActors : album.singer);
		String cover = a.playManager.imageUrl;
		if (TextUtils.isEmpty(cover) && album != null) {
			cover = album.imageUrl;
		}
		// A null or empty cover shows the default drawable through coverOptions.
		ImageLoader.getInstance().displayImage(cover, a.coverView, a.coverOptions);
	}

	/** Plays the same item and album again on a new session. */
	public static void retry(PlayMusicActivity a) {
		a.errorView.hide();
		// Only the old controller's item and album are reused; stopPlayback is not called on it
		// here.
		PlayController old = a.playManager;
		a.playManager = new PlayController(a, a.taskEventListener);
		a.playManager.playWith(old.currentVideo, old.currentAlbum);
		// Buffering is reset only when the new controller ended up with an item.
		if (a.playManager.currentVideo != null) {
			a.bufferingView.reset();
		}
	}
}
