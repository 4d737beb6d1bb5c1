package unnamed;

import com.baidu.video.event.EventId;
import com.baidu.video.player.TaskHandler;

public final class EventRouter implements EventHandler
{

    final TaskHandler taskHandler;

    public EventRouter(TaskHandler taskhandler)
    {
        super();
        taskHandler = taskhandler;
    }

    /**
     * Passes task events to the TaskHandler. Events for another task are ignored.
     */
    public final void onEvent(EventId eventid, Event event)
    {
        switch (eventid)
        {
        case eTaskStart:
        {
            TaskStateEvent taskstateevent = (TaskStateEvent)event;
            TaskHandler taskhandler = taskHandler;
            DownloadTask task = taskstateevent.task;
            // Start only forwards the URL and leaves the handler's task unchanged.
            if (task != null && taskhandler.task != null && task.getKey().equals(taskhandler.task.getKey()) && taskhandler.urlListener != null)
            {
                taskhandler.urlListener.setUrl(task.url);
            }
            break;
        }

        case eTaskError:
        {
            TaskStateEvent taskstateevent = (TaskStateEvent)event;
            TaskHandler taskhandler = taskHandler;
            DownloadTask task = taskstateevent.task;
            if (task != null && taskhandler.task != null)
            {
                if (!task.getKey().equals(taskhandler.task.getKey()))
                {
                    (new StringBuilder("this is not my task ")).append(task.title).toString();
                    break;
                }
                // The event's task replaces the handler's, so later checks use its latest fields.
                taskhandler.task = task;
                int i = task.errorCode;
                if (taskhandler.urlListener != null)
                {
                    UrlSource urlsource = taskhandler.urlListener;
                    // The slot is index plus 200. For example, task index 3 clears slot 203 with
                    // an empty URL.
                    i += 200;
                    urlsource.setUrlAt("", i);
                }
            }
            break;
        }

        case eTaskPlay:
        {
            TaskStateEvent taskstateevent = (TaskStateEvent)event;
            TaskHandler taskhandler = taskHandler;
            DownloadTask task = taskstateevent.task;
            if (task != null && taskhandler.task != null)
            {
                if (!task.getKey().equals(taskhandler.task.getKey()))
                {
                    (new StringBuilder("this is not my task ")).append(task.title).toString();
                    break;
                }
                taskhandler.task = task;
                if (taskhandler.task.taskId != 0L)
                {
                    taskhandler.setPlayUrl(String.format("p2p://%d", Long.valueOf(taskhandler.task.taskId)));
                    break;
                }
                if (taskhandler.urlListener != null)
                {
                    taskhandler.urlListener.setUrlAt("", 250);
                }
            }
            break;
        }

        default:
            break;
        }
    }
}
