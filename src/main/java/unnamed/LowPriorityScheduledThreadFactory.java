/*
 * Creates threads for LogManager's scheduled executor at Thread.MIN_PRIORITY, so delayed push
 * events compete less with the app's own threads.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class LowPriorityScheduledThreadFactory
  implements ThreadFactory
{
  final LogManager logManager;

  LowPriorityScheduledThreadFactory(LogManager paramLogManager)
  {
    this.logManager = paramLogManager;
  }

  @Override
  public final Thread newThread(Runnable paramRunnable)
  {
    Thread localThread = new Thread(paramRunnable);
    localThread.setPriority(Thread.MIN_PRIORITY);
    return localThread;
  }
}
