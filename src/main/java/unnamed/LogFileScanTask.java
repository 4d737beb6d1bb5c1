/*
 * Runs once when LogManager is created, re-queuing log files left from earlier sessions. If
 * external storage is available, it lists the log directory through CacheFileFilter, deletes
 * matches ending in .dat and submits a FileUploadTask for every other match. It then removes
 * itself from pendingTasks. A missing directory is only created, and run returns without scanning
 * or removing itself.
 */
package unnamed;

import java.io.File;

final class LogFileScanTask
  implements Runnable
{
  final LogManager logManager;

  public LogFileScanTask(LogManager paramLogManager)
  {
    this.logManager = paramLogManager;
  }

  @Override
  public final void run()
  {
    if (!ScreenUtils.isSdCardAvailable())
      return;
    File localFile = new File(StoragePaths.logDir);
    if ((!localFile.exists()) || (!localFile.isDirectory()))
    {
      localFile.mkdirs();
      return;
    }
    File[] arrayOfFile = localFile.listFiles(new CacheFileFilter(this));
    int i = arrayOfFile.length;
    for (int j = 0; j < i; j++)
    {
      File localFile2 = arrayOfFile[j];
      // .dat files are deleted rather than uploaded.
      if (localFile2.getAbsolutePath().endsWith(".dat"))
      {
        localFile2.delete();
      }
      else
      {
        FileUploadTask localFileUploadTask = new FileUploadTask(this.logManager, localFile2.getAbsolutePath());
        // submitTask runs each upload on LogManager's single upload thread, in the order queued
        // here.
        this.logManager.submitTask(localFileUploadTask);
      }
    }
    synchronized (this.logManager.pendingTasks)
    {
      int k = 0;
      while (k < this.logManager.pendingTasks.size())
        if (((Runnable)this.logManager.pendingTasks.get(k)).equals(this))
        {
          this.logManager.pendingTasks.remove(k);
          return;
        }
        else
        {
          k++;
        }
    }
  }
}
