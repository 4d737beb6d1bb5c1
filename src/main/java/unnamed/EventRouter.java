package unnamed;

import com.baidu.video.event.EventId;
import com.baidu.video.player.TaskHandler;

public final class EventRouter implements EventHandler
{

    final TaskHandler taskHandler;

    public EventRouter(TaskHandler taskhandler)
    {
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
            DownloadTask task = ((TaskStateEvent) event).task;
            // Start only forwards the URL and leaves the handler's task unchanged.
            if (task != null && taskHandler.task != null && task.getKey().equals(taskHandler.task.getKey()) && taskHandler.urlListener != null)
            {
                taskHandler.urlListener.onTaskStart(task.url);
            }
            break;
        }

        case eTaskError:
        {
            DownloadTask task = ((TaskStateEvent) event).task;
            if (task != null && taskHandler.task != null)
            {
                if (!task.getKey().equals(taskHandler.task.getKey()))
                {
                    break;
                }
                // The event's task replaces the handler's, so later checks use its latest fields.
                taskHandler.task = task;
                if (taskHandler.urlListener != null)
                {
                    // The error code goes on offset by 200: task error 3 becomes status 203.
                    taskHandler.urlListener.onResult("", task.errorCode + 200);
                }
            }
            break;
        }

        case eTaskPlay:
        {
            DownloadTask task = ((TaskStateEvent) event).task;
            if (task != null && taskHandler.task != null)
            {
                if (!task.getKey().equals(taskHandler.task.getKey()))
                {
                    break;
                }
                taskHandler.task = task;
                if (taskHandler.task.taskId != 0L)
                {
                    taskHandler.setPlayUrl(String.format("p2p://%d", Long.valueOf(taskHandler.task.taskId)));
                    break;
                }
                if (taskHandler.urlListener != null)
                {
                    taskHandler.urlListener.onResult("", 250);
                }
            }
            break;
        }

        default:
            break;
        }
    }
}
