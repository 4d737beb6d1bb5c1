package unnamed;

/**
 * Callbacks for the play flow: what the screen plays next, through which player, and which
 * status code it shows.
 */
public interface TaskEventListener {

    /** Shows the status code. */
    void onTaskError(int code);

    /** Plays the current item again, on a new session. */
    void onReplay();

    /** Plays url through the engine player. */
    void onTaskPlay(String url);

    /** Switches to the music screen. */
    void onPlayMusic();

    /** The current item got its name. */
    void onNameChanged();

    void onSniffing();

    void onStop();

    /** Plays the next playlist item, with its history record. */
    void onPlayNext(NavItem navItem, HistoryRecord historyRecord);

    /** Plays an .mp4 or .mp3 url through the media player. */
    void onUrl(String url);
}
