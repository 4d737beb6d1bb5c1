/*
 * Sends one batch of JSON events as a single HTTP POST, wrapping the batch with app, version,
 * device model, id, OS version, network and channel fields. On a 200 response the task removes
 * itself from LogManager.pendingTasks and shuts down its client's connection manager. Any other
 * status, or any exception, hands the same instance to LogManager.retryUpload, which sleeps and
 * resubmits it.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class ArrayUploadTask
  implements Runnable
{
  final LogManager logManager;
  /**
   * Package-visible because LogManager.uploadCachedLogs reads it to merge unsent batches into
   * cache files.
   */
  JSONArray dataArray = null;
  private DefaultHttpClient httpClient = null;

  protected ArrayUploadTask(LogManager paramLogManager, JSONArray paramJSONArray)
  {
    this.logManager = paramLogManager;
    this.httpClient = new DefaultHttpClient();
    this.dataArray = paramJSONArray;
  }

  @Override
  public final void run()
  {
    if (this.dataArray == null)
      return;
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("app", "androidmv");
      localJSONObject.put("appversion", AppInfo.version);
      localJSONObject.put("machine", ScreenUtils.getDeviceModel());
      localJSONObject.put("mid", ScreenUtils.getUuid(this.logManager.context));
      localJSONObject.put("osversion", ScreenUtils.getOsVersion());
      localJSONObject.put("network", ScreenUtils.getNetworkType(this.logManager.context));
      localJSONObject.put("channel", AppInfo.channel);
      localJSONObject.put("data", this.dataArray);
      HttpPost localHttpPost = new HttpPost("http://app.video.example/postlog/?app=androidphone");
      // The body is the JSON text encoded with the platform default charset.
      localHttpPost.setEntity(new ByteArrayEntity(localJSONObject.toString().getBytes()));
      HttpResponse localHttpResponse = this.httpClient.execute(localHttpPost);
      EntityUtils.consume(localHttpResponse.getEntity());
      if ((localHttpResponse != null) && (localHttpResponse.getStatusLine().getStatusCode() == 200))
      {
        synchronized (this.logManager.pendingTasks)
        {
          for (int i = 0; i < this.logManager.pendingTasks.size(); i++)
          {
            // Removing the finished task from pendingTasks keeps uploadCachedLogs from writing its
            // already-sent data to a cache file.
            if (((Runnable)this.logManager.pendingTasks.get(i)).equals(this))
            {
              this.logManager.pendingTasks.remove(i);
              break;
            }
          }
        }
        this.httpClient.getConnectionManager().shutdown();
      }
      else
      {
        // A non-200 status goes through the same retry path as a thrown exception.
        this.logManager.retryUpload(this, new Exception());
      }
    }
    catch (Exception localException)
    {
      this.logManager.retryUpload(this, localException);
    }
  }
}
