/*
 * Tracks the item now playing and its history record, saves the item's position back through the
 * history service, and finds the item that follows it. A local item is looked up in the service's
 * item list. A non-local one is looked up in the record's episode list. Each save publishes a
 * playlist update event.
 */
package unnamed;

import com.baidu.video.event.EventId;

import java.util.Iterator;

final class PlayListController {
  private ServiceFactory service = null;
  NavItem currentItem = null;
  HistoryRecord currentAlbum = null;

  PlayListController(ServiceFactory service) {
      this.service = service;
  }

  /**
   * Saves local items directly. Otherwise copies the position into currentAlbum and saves that
   * record. Does nothing with no current item, or with a non-local item and no record.
   */
  public final void updateCurrentItem() {
      if (currentItem != null) {
          if (currentItem.isLocal()) {
              getPlaylistService().saveItem(currentItem
                      .asLocal());
              notifyPlayListUpdate();
          } else if (currentAlbum != null) {
              currentAlbum.current.position = currentItem.position;
              getPlaylistService().save(currentAlbum);
              notifyPlayListUpdate();
          }
      }
  } 

  /**
   * Walks the list once and returns the element right after the first match. It returns null when
   * the current item is last, is not found, or is non-local with no record. currentItem must be
   * non-null, since isLocal() is called on it unchecked.
   */
  public final NavItem findNextItem() {
      boolean found = false;
      Iterator iterator;
      if (currentItem.isLocal()) {
          iterator = getPlaylistService().getItems()
                  .iterator();
          while (iterator.hasNext()) {
            LocalMusic localMusic = (LocalMusic) iterator.next();
              if (found)
                  return localMusic;
              if (localMusic.isSameItem(currentItem)) {
                  found = true;
              }
          } 
      } else if (currentAlbum != null) {
          iterator = currentAlbum.episodes.iterator();
          while (iterator.hasNext()) {
            PlayableVideo playableVideo = (PlayableVideo) iterator.next();
              if (found)
                  return playableVideo;
              if (playableVideo.isSameItem(currentItem)) {
                  found = true;
              }
          } 
      }
      return null;
  }

  /**
   * Looks the history service up from the factory on every call.
   */
  final HistoryService getPlaylistService() {
      return (HistoryService) this.service.getService(HistoryService.class);
  }

  private static void notifyPlayListUpdate() {
      EventBus.getInstance().publish(EventId.ePlayListUpdate, new Event());
  }
}
