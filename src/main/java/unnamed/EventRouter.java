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
     * Passes task events to the TaskHandler. Events for a task other than currentTask are ignored.
     */
    public final void onEvent(EventId eventid, Event event)
    {
        switch (eventid)
        {
        case eTaskStart:
        {
            TaskStateEvent taskstateevent = (TaskStateEvent)event;
            TaskHandler taskhandler = taskHandler;
            TaskInfo task = taskstateevent.task;
            // Start only forwards the URL and leaves currentTask unchanged.
            if (task != null && taskhandler.currentTask != null && task.isSameTask(taskhandler.currentTask) && taskhandler.urlListener != null)
            {
                taskhandler.urlListener.setUrl(task.url);
            }
            break;
        }

        case eTaskError:
        {
            TaskStateEvent taskstateevent = (TaskStateEvent)event;
            TaskHandler taskhandler = taskHandler;
            TaskInfo task = taskstateevent.task;
            if (task != null && taskhandler.currentTask != null)
            {
                if (!task.isSameTask(taskhandler.currentTask))
                {
                    (new StringBuilder("this is not my task ")).append(task.name).toString();
                    break;
                }
                // The event's task replaces currentTask, so later checks use its latest fields.
                taskhandler.currentTask = task;
                int i = task.index;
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
            TaskInfo task = taskstateevent.task;
            if (task != null && taskhandler.currentTask != null)
            {
                if (!task.isSameTask(taskhandler.currentTask))
                {
                    (new StringBuilder("this is not my task ")).append(task.name).toString();
                    break;
                }
                taskhandler.currentTask = task;
                if (taskhandler.currentTask.p2pId != 0L)
                {
                    taskhandler.playUrl(String.format("p2p://%d", Long.valueOf(taskhandler.currentTask.p2pId)));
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
