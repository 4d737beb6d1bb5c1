/*
 * Starts the video or music player screens from any context. Each launcher puts an optional album
 * and item into the intent as bundles under "album" and "video", the keys
 * PlayController.handleIntent reads, and records the application context in appContext. The
 * detailed and music launchers also log the play through LogManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.video.player.PlayMusicActivity;
import com.baidu.video.player.PlayerActivity;

public final class PlayerLauncher {
    static Context appContext;
    private static HistoryRecord album;
    private static PlayableVideo video;

    public static void startPlayer(Context context, HistoryRecord historyRecord, NavItem video) {
        // Only the application context is kept in the static field, so no activity outlives this call.
        appContext = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setClass(context, PlayerActivity.class);
        Bundle bundle = historyRecord == null ? null : historyRecord.toBundle();
        intent.putExtra("album", bundle);
        bundle = video != null ? video.toBundle() : null;
        intent.putExtra("video", bundle);
        context.startActivity(intent);
    }

    public static void startPlayerWithDetail(Context context, HistoryRecord album, PlayableVideo video) {
        appContext = context.getApplicationContext();
        // The detailed launch also keeps album and video in static fields, where they stay until
        // the next such call.
        PlayerLauncher.album = album;
        PlayerLauncher.video = video;
        LogManager logManager = LogManager.getInstance(appContext.getApplicationContext());
        if (video != null) {
            // Logged by the item's mvId, and only when an item is given.
            logManager.logPlay(video.mvId);
        }
        Intent intent = new Intent();
        intent.setClass(context, PlayerActivity.class);
        Bundle bundle = album == null ? null : album.toBundle();
        intent.putExtra("album", bundle);
        bundle = video == null ? null : video.toBundle();
        intent.putExtra("video", bundle);
        context.startActivity(intent);
    }

    public static void startMusicPlayer(Context context, HistoryRecord album, PlayableVideo video) {
        Bundle bundle = null;
        appContext = context.getApplicationContext();
        LogManager logManager = LogManager.getInstance(appContext.getApplicationContext());
        if (album != null) {
            // The music launch logs the album's musicId, not the item's.
            logManager.logMusicPlay(album.musicId);
        }
        Intent intent = new Intent();
        intent.setClass(context, PlayMusicActivity.class);
        Bundle albumBundle;
        if (album != null) {
            albumBundle = album.toBundle();
            // Both bundles get "/music" appended to their refer, so a refer r becomes r/music.
            albumBundle.putString("refer", album.refer + "/music");
        } else {
            albumBundle = null;
        }
        if (video != null) {
            bundle = video.toBundle();
            bundle.putString("refer", video.refer + "/music");
        }
        intent.putExtra("album", albumBundle);
        intent.putExtra("video", bundle);
        context.startActivity(intent);
    }
}
