/*
 * Worker thread that reads favorites from the owner's HistoryService and rebuilds the given list
 * with one ResultHolder per record. It then posts message 1 to the owner's handler. The list is
 * cleared and refilled off the main thread, and message 1 signals that the refill has finished.
 */
package unnamed;

import android.os.Message;

import java.util.List;

final class LoadSongsThread extends Thread {
    final MusicListManager owner;
    private final List songs;

    LoadSongsThread(MusicListManager owner, List songs) {
        super();
        this.owner = owner;
        this.songs = songs;
    }

    @Override
    public final void run() {
        List favorites = this.owner.dataStore.getFavorites();
        this.songs.clear();
        for (HistoryRecord record : (List<HistoryRecord>) favorites) {
            ResultHolder holder = new ResultHolder();
            holder.result = record;
            this.songs.add(holder);
        }
        // Message.obtain takes a pooled message with what set to 1 and the owner's handler as
        // target.
        this.owner.handler.sendMessage(Message.obtain(this.owner.handler, 1));
    }
}
