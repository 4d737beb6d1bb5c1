package unnamed;

/**
 * Holds one NavItem and its HistoryRecord together. Either may be null, as passed in.
 */
final class TaskPair
{

    final PlayController owner;
    NavItem task;
    HistoryRecord source;

    public TaskPair(PlayController playController, NavItem navitem, HistoryRecord historyrecord)
    {
        owner = playController;
        task = navitem;
        source = historyrecord;
    }
}
