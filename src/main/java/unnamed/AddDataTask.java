/*
 * Delayed work item that adds one JSON event to LogManager's current batch when the scheduled
 * executor runs it. Afterwards it removes itself from LogManager.delayedTasks, the list
 * scheduleDelayed uses to track events still waiting.
 */
package unnamed;

import org.json.JSONObject;

final class AddDataTask
  implements Runnable
{
  final LogManager logManager;
  private JSONObject data;

  public AddDataTask(LogManager paramLogManager, JSONObject paramJSONObject)
  {
    this.logManager = paramLogManager;
    this.data = paramJSONObject;
  }

  @Override
  public final void run()
  {
    if (this.data != null)
    {
      this.logManager.addToBatch(this.data);
      synchronized (this.logManager.delayedTasks)
      {
        int i = 0;
        while (i < this.logManager.delayedTasks.size())
        {
          // equals is not overridden in this class, so this finds this exact instance.
          if (((Runnable)this.logManager.delayedTasks.get(i)).equals(this))
          {
            this.logManager.delayedTasks.remove(i);
            return;
          }
          i++;
        }
      }
    }
  }
}
