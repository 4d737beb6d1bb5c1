/*
 * Process-wide singleton that turns app events into JSON objects, batches them, and uploads the
 * batches on one low-priority thread, stopping while the network is unreachable. Log methods build
 * an object and call addToBatch. Once pendingData reaches batchThreshold, it becomes an
 * ArrayUploadTask, which submitTask records in pendingTasks and runs on uploadExecutor. Push
 * events instead go through scheduleDelayed, which adds them to the batch after a random delay.
 * Tasks stay in pendingTasks until they succeed, so a network change can resubmit them, and
 * uploadCachedLogs can encrypt their data into files that LogFileScanTask re-uploads later.
 */
package unnamed;

import android.content.Context;

import com.baidu.net.monitor.NetworkStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogManager
  implements NetworkStatusListener
{
  public static final String TAG = LogManager.class.getSimpleName();
  private static LogManager instance = null;
  /**
   * Upper bound of logPushEvent's random delay, in minutes; 60 gives 1 to 3600 seconds.
   */
  private int maxDelayMinutes = 60;
  Context context = null;
  /**
   * Tasks submitted and not yet finished, guarded by locking the list itself. submitTask uses it
   * to reject duplicates, and uploadCachedLogs uses it to find unsent batches.
   */
  List pendingTasks = new ArrayList();
  /**
   * Last status seen; onNetworkStatusChanged compares against it to detect leaving NotReachable.
   */
  private NetworkStatus networkStatus = NetworkStatus.NotReachable;
  private ExecutorService uploadExecutor = null;
  /**
   * With 2, every second event added triggers an upload.
   */
  private int batchThreshold = 2;
  /**
   * The batch still being filled, guarded by this; null when empty.
   */
  private JSONArray pendingData;
  /**
   * retryUpload sleeps this long on the upload thread, so with one thread every queued upload
   * waits too.
   */
  long retryDelayMillis = 10000L;
  /**
   * uploadCachedLogs writes nothing once the directory holds this many files accepted by
   * LogFileFilter.
   */
  private int maxFileCount = 200;
  NetworkMonitor networkMonitor = null;
  /**
   * AddDataTask instances still waiting for their scheduled time, guarded by locking the list
   * itself.
   */
  List delayedTasks = new ArrayList();
  private ScheduledExecutorService scheduledExecutor = null;

  private LogManager(Context paramContext)
  {
    this.context = paramContext;
    this.networkMonitor = ((NetworkMonitor)MonitorProvider.getMonitor(paramContext.getApplicationContext()));
    this.networkMonitor.addListener(this);
    // The status is read after registering the listener, so a change in between is still
    // delivered.
    this.networkStatus = this.networkMonitor.getStatus();
    submitTask(new LogFileScanTask(this));
  }

  /**
   * Locks the class. The Context from the first call is kept for the instance's whole life, and
   * later contexts are ignored until uploadCachedLogs clears the instance.
   */
  public static synchronized LogManager getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new LogManager(paramContext);
    return instance;
  }

  /**
   * Stops all executors first so no task runs while the unsent data is collected. It gathers the
   * batches of queued ArrayUploadTasks plus the partial batch, merges them into chunks, and writes
   * each chunk as an encrypted .log file. It then unregisters from the monitor and clears the
   * singleton, so it is meant as the last call on this instance.
   */
  public final void uploadCachedLogs()
  {
    shutdownExecutors();
    File localFile = new File(StoragePaths.logDir);
    if ((!localFile.exists()) || (!localFile.isDirectory()))
      localFile.mkdirs();
    File[] arrayOfFile = localFile.listFiles(new LogFileFilter(this));
    // listFiles returns null when the directory cannot be listed; that case still caches.
    if ((arrayOfFile == null) || (arrayOfFile.length < this.maxFileCount))
    {
      ArrayList localArrayList = new ArrayList();
      synchronized (this.pendingTasks)
      {
        int i = this.pendingTasks.size();
        for (int j = 0; j < i; j++)
        {
          Runnable localRunnable = (Runnable)this.pendingTasks.get(j);
          if ((localRunnable instanceof ArrayUploadTask))
            localArrayList.add((ArrayUploadTask)localRunnable);
        }
        // Clearing also drops FileUploadTask and LogFileScanTask entries; their files remain on
        // disk for the next scan.
        this.pendingTasks.clear();
      }
      // A batch still below the threshold is saved with the queued ones.
      synchronized (this)
      {
        if (this.pendingData != null)
          localArrayList.add(new ArrayUploadTask(this, this.pendingData));
        this.pendingData = null;
      }
      int k = localArrayList.size();
      int m = 0;
      JSONArray localJSONArray1 = null;
      int i1 = 0;
      while (m < k)
      {
        try
        {
          if (localJSONArray1 == null)
          {
            localJSONArray1 = new JSONArray();
            i1 = 0;
          }
          JSONArray localJSONArray3 = ((ArrayUploadTask)localArrayList.get(m)).dataArray;
          // Size is measured on each batch's own JSON text. Example: batches of 30000, 15000 and
          // 5000 bytes give one file for the first two, since 45000 ≥ 40960. The last batch gets
          // its own file because it is the final one.
          int i2 = localJSONArray3.toString().getBytes().length;
          for (int i3 = 0; i3 < localJSONArray3.length(); i3++)
            localJSONArray1.put(localJSONArray3.get(i3));
          i1 += i2;
          // pending batches are merged and written as encrypted files of about 40 KB each
          if ((i1 >= 40960) || (m == k - 1))
          {
            String str6 = localJSONArray1.toString();
            if (ScreenUtils.isSdCardAvailable())
            {
              // Naming by a digest of the text maps identical content to the same file, which is
              // then overwritten.
              String str7 = DensityUtils.digest(str6);
              String str8 = StoragePaths.logDir + str7 + ".log";
              File localFile2 = new File(str8);
              try
              {
                if (!localFile2.exists())
                  localFile2.createNewFile();
                FileOutputStream localFileOutputStream = new FileOutputStream(localFile2);
                try
                {
                  byte[] arrayOfByte2 = str6.getBytes();
                  byte[] arrayOfByte3 = CryptoUtil.deriveKey("video.example".getBytes());
                  SecretKeySpec localSecretKeySpec = new SecretKeySpec(arrayOfByte3, "AES");
                  Cipher localCipher = Cipher.getInstance("AES");
                  localCipher.init(Cipher.ENCRYPT_MODE, localSecretKeySpec);
                  // Uses the same derived key and transformation that FileUploadTask decrypts
                  // with.
                  localFileOutputStream.write(localCipher.doFinal(arrayOfByte2));
                }
                finally
                {
                  localFileOutputStream.close();
                }
              }
              catch (Exception localException1)
              {
              }
            }
            // The chunk is reset even if storage was unavailable or the write threw, so those
            // events are not written.
            localJSONArray1 = null;
          }
          m++;
        }
        catch (Exception localException2)
        {
          // An error while reading a batch stops merging; chunks already written stay on disk.
          break;
        }
      }
    }
    this.networkMonitor.removeListener(this);
    // Lets the next getInstance build a fresh manager with new listeners and a new scan.
    instance = null;
  }

  /**
   * Locks this, the same lock as submitTask and the partial-batch step in uploadCachedLogs. The
   * full array is handed to the task and the field is reset, so the task alone holds that array.
   */
  void addToBatch(JSONObject paramJSONObject)
  {
    synchronized (this)
    {
      if (this.pendingData == null)
        this.pendingData = new JSONArray();
      this.pendingData.put(paramJSONObject);
      if (this.pendingData.length() >= this.batchThreshold)
      {
        submitTask(new ArrayUploadTask(this, this.pendingData));
        this.pendingData = null;
      }
      return;
    }
  }

  /**
   * Locks this, then pendingTasks. ensureExecutors recreates a stopped executor, so every accepted
   * task runs whatever the network status. A task equal to one already listed is ignored entirely.
   */
  synchronized void submitTask(Runnable paramRunnable)
  {
    synchronized (this.pendingTasks)
    {
      int i;
      // Linear scan; i equals size only when no listed task is equal to paramRunnable.
      for (i = 0; (i < this.pendingTasks.size()) && (!((Runnable)this.pendingTasks.get(i)).equals(paramRunnable)); i++);
      if (i == this.pendingTasks.size())
      {
        this.pendingTasks.add(paramRunnable);
        ensureExecutors();
        this.uploadExecutor.submit(paramRunnable);
      }
      return;
    }
  }

  /**
   * Going offline calls shutdownNow, which interrupts the running task but keeps pendingTasks
   * intact. On the change from NotReachable to reachable, fresh executors are made and every
   * pending task is resubmitted. A change between two reachable states only records the new
   * status.
   */
  @Override
  public final void onNetworkStatusChanged(NetworkStatus paramNetworkStatus)
  {
    if (paramNetworkStatus == NetworkStatus.NotReachable)
      shutdownExecutors();
    else if (this.networkStatus == NetworkStatus.NotReachable)
    {
      shutdownExecutors();
      ensureExecutors();
      ArrayList localArrayList;
      synchronized (this.pendingTasks)
      {
        localArrayList = new ArrayList(this.pendingTasks);
        // The list must be cleared first, or submitTask would skip every task as a duplicate.
        this.pendingTasks.clear();
      }
      for (int i = 0; i < localArrayList.size(); i++)
        submitTask((Runnable)localArrayList.get(i));
    }
    this.networkStatus = paramNetworkStatus;
  }

  /**
   * A shut-down executor rejects new tasks, so it is replaced; both thread factories create
   * minimum-priority threads.
   */
  final synchronized void ensureExecutors()
  {
    if ((this.uploadExecutor == null) || (this.uploadExecutor.isShutdown()))
      this.uploadExecutor = Executors.newSingleThreadExecutor(new LowPriorityThreadFactory(this));
    if ((this.scheduledExecutor == null) || (this.scheduledExecutor.isShutdown()))
      this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new LowPriorityScheduledThreadFactory(this));
  }

  /**
   * shutdownNow interrupts running tasks. A task sleeping in retryUpload then hits
   * InterruptedException and stays in pendingTasks for a later resubmit.
   */
  final synchronized void shutdownExecutors()
  {
    if (this.uploadExecutor != null)
      this.uploadExecutor.shutdownNow();
    this.uploadExecutor = null;
    if (this.scheduledExecutor != null)
      this.scheduledExecutor.shutdownNow();
    this.scheduledExecutor = null;
  }

  /**
   * Runs on the failed task's own upload thread. If still offline after the sleep, the executors
   * stop and the task stays in pendingTasks for onNetworkStatusChanged. Otherwise it is removed so
   * submitTask does not treat it as a duplicate, then resubmitted.
   */
  void retryUpload(Runnable paramRunnable, Exception paramException)
  {
    try
    {
      Thread.sleep(this.retryDelayMillis);
      if (this.networkMonitor.getStatus() == NetworkStatus.NotReachable)
      {
        shutdownExecutors();
        return;
      }
      ensureExecutors();
      synchronized (this.pendingTasks)
      {
        this.pendingTasks.remove(paramRunnable);
      }
      submitTask(paramRunnable);
      return;
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
  }

  public final void logAppStart(Context paramContext, long paramLong)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", String.valueOf(1));
      localJSONObject.put("starttime", String.valueOf(paramLong));
      localJSONObject.put("machine", ScreenUtils.getDeviceModel());
      // Screen size is written as width*height, for example "1080*1920".
      localJSONObject.put("screen", ScreenUtils.getScreenWidth(paramContext) + "*" + ScreenUtils.getScreenHeight(paramContext));
      localJSONObject.put("src", AppInfo.channel);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logPlayDuration(long paramLong1, long paramLong2)
  {
    // Only lengths above 0 and below 21600000 are logged; 0 or exactly 21600000 are silently
    // dropped.
    if ((paramLong2 > 0L) && (paramLong2 < 21600000L))
    {
      JSONObject localJSONObject = new JSONObject();
      try
      {
        localJSONObject.put("id", String.valueOf(2));
        localJSONObject.put("starttime", String.valueOf(paramLong1));
        localJSONObject.put("length", String.valueOf(paramLong2));
        localJSONObject.put("channel", AppInfo.channel);
        addToBatch(localJSONObject);
        return;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
  }

  public final void logPlay(String paramString)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", "androidmv_video");
      localJSONObject.put("subtype", "play");
      localJSONObject.put("mvid", paramString);
      localJSONObject.put("ret", String.valueOf(1));
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logCollect(String paramString)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", "androidmv_video");
      localJSONObject.put("subtype", "collect");
      localJSONObject.put("mvid", paramString);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logDownload(String paramString)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", "androidmv_video");
      localJSONObject.put("subtype", "download");
      localJSONObject.put("mvid", paramString);
      localJSONObject.put("ret", String.valueOf(1));
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logMusicPlay(String paramString)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", "androidmv_music");
      localJSONObject.put("subtype", "play");
      localJSONObject.put("music_id", paramString);
      localJSONObject.put("ret", String.valueOf(1));
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logSingerView(String paramString)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", "androidmv_singer");
      localJSONObject.put("singer_id", paramString);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logLabelView(String paramString)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", "androidmv_label");
      localJSONObject.put("labe", paramString);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  /**
   * Joins entries as key:value pairs separated by "$$", then deletes the two trailing '$'
   * characters. Example: entries a=1 and b=2 in that iteration order give "a:1$$b:2". An empty map
   * would make lastIndexOf return -1, which deleteCharAt rejects, so the caller passes only
   * non-empty maps.
   */
  private static String joinExtData(Map paramMap)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    Iterator localIterator = paramMap.entrySet().iterator();
    while (true)
      if (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        localStringBuilder.append((String)localEntry.getKey()).append(":").append((String)localEntry.getValue()).append("$$");
      }
      else
      {
        localStringBuilder.deleteCharAt(localStringBuilder.lastIndexOf("$"));
        localStringBuilder.deleteCharAt(localStringBuilder.lastIndexOf("$"));
        return localStringBuilder.toString();
      }
  }

  public final void logNativeAdEvent(Context paramContext, String paramString1, String paramString2, int paramInt, Map paramMap)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", -3);
      localJSONObject.put("app", "adnative");
      localJSONObject.put("version", AppInfo.version);
      localJSONObject.put("type", paramString1);
      localJSONObject.put("url", paramString2);
      try
      {
        String str = ScreenUtils.getNetworkType(paramContext);
        localJSONObject.put("network", str);
      }
      catch (Exception localException)
      {
        // A failed network lookup still logs the event, with a fixed fallback value.
        localJSONObject.put("network", "unkown");
      }
      localJSONObject.put("exception", String.valueOf(paramInt));
      if ((paramMap != null) && (paramMap.size() > 0))
        localJSONObject.put("ext_data", joinExtData(paramMap));
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logPushEvent(String paramString1, String paramString2, String paramString3)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", "PUSH_LOG");
      localJSONObject.put("keywords", KeywordEncoder.encode(paramString1));
      localJSONObject.put("type", paramString2);
      localJSONObject.put("status", paramString3);
      // The timestamp records when the event happened, not when it joins a batch after the delay.
      localJSONObject.put("timestamp", System.currentTimeMillis());
      Random localRandom = new Random();
      // nextInt(3600) yields 0..3599, so the delay is 1 to 3600 seconds.
      long l = 1L + localRandom.nextInt(this.maxDelayMinutes * 60);
      scheduleDelayed(localJSONObject, l);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * A null object is ignored. Each event is tracked in delayedTasks until its AddDataTask runs and
   * removes it. If the scheduled executor is shut down first, events not yet run are discarded
   * from it while their entries remain in the list.
   */
  void scheduleDelayed(JSONObject paramJSONObject, long paramLong)
  {
    synchronized (this.delayedTasks)
    {
      if (paramJSONObject != null)
      {
        AddDataTask localAddDataTask = new AddDataTask(this, paramJSONObject);
        int i;
        for (i = 0; (i < this.delayedTasks.size()) && (!((Runnable)this.delayedTasks.get(i)).equals(localAddDataTask)); i++);
        if (i == this.delayedTasks.size())
        {
          this.delayedTasks.add(localAddDataTask);
          ensureExecutors();
          this.scheduledExecutor.schedule(localAddDataTask, paramLong, TimeUnit.SECONDS);
        }
      }
      return;
    }
  }

  /**
   * Goes straight to EventReporter and bypasses the batching and upload path.
   */
  public static void logSimpleEvent(Context paramContext, String paramString)
  {
    EventReporter.report(paramContext, paramString, paramString);
  }

  public final void logPushOpenRate(Context paramContext, String paramString, float paramFloat)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", 10066);
      localJSONObject.put("name", paramString);
      localJSONObject.put("machine", ScreenUtils.getDeviceModel());
      localJSONObject.put("screen", ScreenUtils.getScreenWidth(paramContext) + "*" + ScreenUtils.getScreenHeight(paramContext));
      localJSONObject.put("src", AppInfo.channel);
      localJSONObject.put("openpushrate", paramFloat);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logPushStay(Context paramContext, String paramString1, String paramString2)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", 10067);
      localJSONObject.put("name", paramString1);
      localJSONObject.put("machine", ScreenUtils.getDeviceModel());
      localJSONObject.put("screen", ScreenUtils.getScreenWidth(paramContext) + "*" + ScreenUtils.getScreenHeight(paramContext));
      localJSONObject.put("src", AppInfo.channel);
      localJSONObject.put("stayfrompush", paramString2);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logPushOpen(Context paramContext, int paramInt, String paramString)
  {
    // logPushOpen and logPushClick build identical records; the int becomes the id, name and type.
    logKeywordEvent(paramContext, String.valueOf(paramInt), String.valueOf(paramInt), paramString);
  }

  public final void logPushClick(Context paramContext, int paramInt, String paramString)
  {
    logKeywordEvent(paramContext, String.valueOf(paramInt), String.valueOf(paramInt), paramString);
  }

  /**
   * paramString1 becomes type and paramString2 becomes both id and name.
   */
  private void logKeywordEvent(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", paramString2);
      localJSONObject.put("name", paramString2);
      localJSONObject.put("machine", ScreenUtils.getDeviceModel());
      localJSONObject.put("screen", ScreenUtils.getScreenWidth(paramContext) + "*" + ScreenUtils.getScreenHeight(paramContext));
      localJSONObject.put("src", AppInfo.channel);
      localJSONObject.put("type", paramString1);
      localJSONObject.put("keywords", paramString3);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  public final void logDurationEvent(Context paramContext, String paramString, long paramLong)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("id", paramString);
      localJSONObject.put("name", paramString);
      localJSONObject.put("machine", ScreenUtils.getDeviceModel());
      localJSONObject.put("screen", ScreenUtils.getScreenWidth(paramContext) + "*" + ScreenUtils.getScreenHeight(paramContext));
      localJSONObject.put("src", AppInfo.channel);
      localJSONObject.put("duration", String.valueOf(paramLong));
      // The event name is also used as keywords, as well as id and name.
      localJSONObject.put("keywords", paramString);
      addToBatch(localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
