/*
 * Holds a NavItem and its HistoryRecord together with a PlayController.
 */
package unnamed;

final class TaskPair
{

    final PlayController owner;
    NavItem video;
    HistoryRecord album;

    public TaskPair(PlayController playController, NavItem navitem, HistoryRecord historyrecord)
    {
        owner = playController;
        video = navitem;
        album = historyrecord;
    }
}
