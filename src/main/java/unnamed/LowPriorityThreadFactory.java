/*
 * Creates threads for LogManager's upload executor at Thread.MIN_PRIORITY, so uploads and retry
 * sleeps yield to app work.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class LowPriorityThreadFactory
  implements ThreadFactory
{
  final LogManager logManager;

  LowPriorityThreadFactory(LogManager paramLogManager)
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
