/*
 * Drives one VideoPlayer, drawn on a VideoSurfaceView inside the host activity's player_holder,
 * and reports its progress to a PlayerOverlay. createPlayer() must run before play(), because
 * play() does nothing while player is null; play() sets the source and calls prepareAsync. Player
 * callbacks go to PlayerEventAdapter, which posts messages to PlayerMessageHandler on this
 * controller's handler: 1 is a progress tick, 2 completion, 3 buffering, 4 prepared and 5 error.
 * The adapter, the handler and this class all read and write the shared fields prepared,
 * completed, stopped, pendingSeek, duration and resumePosition.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;

import java.io.IOException;

/**
 * Owns one VideoPlayer and its surface. close() tears both down and saves the position. resume()
 * after suspend() rebuilds them and resumes from the saved position.
 */
public final class PlayerController implements PlayerControl {

    /**
     * Length cached from the player. A value of 0 means it has not been read yet, and message 4,
     * each progress tick and close() fill it in.
     */
    int duration;
    /**
     * Position that close() saves and resume() uses as the restart offset; completion resets it to
     * 0.
     */
    int resumePosition;
    /**
     * Monitor that PlayerEventAdapter notifies when playback completes or fails.
     */
    Object lock;
    Handler handler;
    /**
     * Start offset for the next prepare. onPrepared seeks to it once and then sets it back to 0.
     */
    int pendingSeek;
    /**
     * Set by close() and cleared by createPlayer(). While it is set, completion and error
     * callbacks post no messages.
     */
    boolean stopped;
    VideoPlayer player;
    boolean prepared;
    /**
     * Set by PlayerEventAdapter on completion or error. While it is set, close() neither saves a
     * position nor calls release.
     */
    boolean completed;
    VideoSurfaceView surfaceView;
    PlayerEventAdapter playerListener;
    private RelativeLayout playerHolder;
    private String url;
    PlayerOverlay progressListener;
    private PlayerHostInterface host;
    /**
     * Set only by suspend() and cleared by resume(). While it is set, play() does not load a
     * source.
     */
    private boolean pendingResume;
    /**
     * True once prepareAsync has been called; close() releases only a player that has started.
     */
    private boolean started;

    public PlayerController(PlayerOverlay playeroverlay, PlayerHostInterface playerhostinterface)
    {
        lock = new Object();
        url = "";
        handler = new PlayerMessageHandler(this);
        progressListener = playeroverlay;
        host = playerhostinterface;
    }

    private void stopProgressUpdates()
    {
        // Drops only pending progress ticks (what 1), and other messages stay queued.
        handler.removeMessages(1);
    }

    public final int getSavedPosition()
    {
        return resumePosition;
    }

    public final int getVideoWidth()
    {
        if (player != null)
        {
            return player.getVideoHeight();
        } else
        {
            return 0;
        }
    }

    public final int getDuration()
    {
        return duration;
    }

    public final int getVideoHeight()
    {
        if (player != null)
        {
            return player.getBufferPercentage();
        } else
        {
            return 0;
        }
    }

    public final String getUrl()
    {
        return url;
    }

    public final int getCurrentPosition()
    {
        if (player != null)
        {
            return player.getCurrentPosition();
        } else
        {
            return 0;
        }
    }

    /**
     * Returns false only when there is no player or no activity. Otherwise it picks display mode 6
     * when width and height equal the screen's pixel size (1080x1920 on a 1080x1920 screen), picks
     * mode 1 for any other size, and returns true.
     */
    public final boolean fitVideo(int width, int height)
    {
        Activity activity = host.getActivity();
        if (player == null || activity == null)
        {
            return false;
        }
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        if (screenHeight == height && screenWidth == width)
        {
            surfaceView.setDisplayMode(6);
            return true;
        } else
        {
            surfaceView.setDisplayMode(1);
            return true;
        }
    }

    /**
     * Returns true only when the player is prepared and already paused. A playing player is paused
     * and the result is false, and an unprepared player also gives false.
     */
    public final boolean pauseIfPlaying()
    {
        if (player != null && prepared)
        {
            if (player.isPlaying())
            {
                player.pause();
                return false;
            } else
            {
                return true;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Returns the state after the toggle: true when playback just started, and false when it
     * paused or the player is not prepared.
     */
    public final boolean togglePlayback()
    {
        if (player != null && prepared)
        {
            if (player.isPlaying())
            {
                player.pause();
                return false;
            } else
            {
                player.start();
                return true;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Stores the url and start offset first, so resume() can reload them after a release. A failed
     * setDataSource is only printed, and prepareAsync still runs.
     */
    public final void play(String url, int position)
    {
        pendingSeek = position;
        this.url = url;
        if (!pendingResume && player != null)
        {
            try
            {
                player.setDataSource(url);
            }
            catch (IllegalArgumentException illegalargumentexception)
            {
                illegalargumentexception.printStackTrace();
            }
            catch (IllegalStateException illegalstateexception)
            {
                illegalstateexception.printStackTrace();
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            // prepareAsync returns at once. Later, PlayerEventAdapter.onPrepared sets prepared and
            // posts message 4, and that message starts playback.
            player.prepareAsync();
            started = true;
        }
    }

    /**
     * Releases the player and clears the view, the handler queue and the listener. stopped stays
     * true until createPlayer() builds a new player.
     */
    public final void close()
    {
        stopped = true;
        // Progress ticks and buffering updates are dropped first, and the rest of the queue is
        // cleared further down.
        stopProgressUpdates();
        handler.removeMessages(3);
        if (player != null && !completed && started)
        {
            if (prepared)
            {
                int position = player.getCurrentPosition();
                // A duration that is still 0 is read from the player, so the end check below has a
                // value to compare against.
                if (duration == 0)
                {
                    duration = player.getDuration();
                }
                // Saves the position, or saves 0 when it is within 5 of the end. With duration
                // 60000, position 59998 gives 0, while position 30000 is kept.
                resumePosition = position + 5 > duration ? 0 : position;
            }
            player.release();
        }
        // Cleared even when release was skipped, so the getters return 0 and play() does nothing
        // until createPlayer() runs.
        player = null;
        prepared = false;
        started = false;
        completed = false;
        if (playerHolder != null)
        {
            playerHolder.removeAllViews();
        }
        playerHolder = null;
        surfaceView = null;
        if (handler != null)
        {
            // Removes every pending message and runnable, including any the adapter posted before
            // stopped was set.
            handler.removeCallbacksAndMessages(null);
        }
        playerListener = null;
        System.gc();
    }

    /**
     * Acts only when not already stopped, so a second call does nothing. Marks the player to be
     * rebuilt by the next resume().
     */
    public final void suspend()
    {
        if (!stopped)
        {
            close();
            // Set after close(), which leaves this flag alone, so that resume() knows it must
            // rebuild.
            pendingResume = true;
        }
    }

    public final void stopProgress()
    {
        if (player != null && prepared)
        {
            stopProgressUpdates();
        }
    }

    /**
     * Shows a position against the player's live duration without moving playback, and only a
     * prepared player reports.
     */
    public final void showSeekPosition(int position)
    {
        if (player != null && prepared)
        {
            progressListener.onProgress(position, player.getDuration());
        }
    }

    public final void seekTo(int position)
    {
        if (player != null && prepared)
        {
            player.seekTo(position);
        }
    }

    /**
     * Acts only after suspend(). It builds a fresh player with createPlayer() and reloads the last
     * url at resumePosition.
     */
    public final void resume()
    {
        if (pendingResume)
        {
            pendingResume = false;
            createPlayer();
            play(url, resumePosition);
        }
    }

    public final void createPlayer()
    {
        // With no SD card, the player's data directory is set to the app's files directory before
        // the player is built.
        if (!ScreenUtils.isSdCardAvailable())
        {
            VideoPlayer.setDataDirectory(VideoApplication.getInstance().getFilesDir().getAbsolutePath());
        }
        player = new VideoPlayer(VideoApplication.getInstance());
        surfaceView = new VideoSurfaceView(VideoApplication.getInstance());
        // This callback sets display mode 1 once the surface exists.
        surfaceView.getHolder().addCallback(new SurfaceCallback2(this));
        // The host activity must contain player_holder, and any earlier surface is removed before
        // the new one is added.
        playerHolder = (RelativeLayout)host.getActivity().findViewById(R.id.player_holder);
        playerHolder.removeAllViews();
        playerHolder.addView(surfaceView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        player.setDisplay(surfaceView);
        // One adapter receives every player callback, so all events flow into the same handler.
        playerListener = new PlayerEventAdapter(this);
        player.setOnPreparedListener(playerListener);
        player.setOnBufferingUpdateListener(playerListener);
        player.setOnErrorListener(playerListener);
        player.setOnCompletionListener(playerListener);
        player.setOnSeekCompleteListener(playerListener);
        // Clears the flags that close() left, so callbacks from the new player post messages
        // again.
        completed = false;
        stopped = false;
    }
}
