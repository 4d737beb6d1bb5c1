/*
 * Uploads one cached log file written by LogManager.uploadCachedLogs. It reads the whole file,
 * AES-decrypts it with the key the writer used, parses the plaintext as a JSON array and posts it
 * inside the same envelope ArrayUploadTask uses. The file is deleted only after a 200 response, so
 * a failed upload leaves it on disk for the next LogFileScanTask pass. Failures and exceptions go
 * to LogManager.retryUpload, which resubmits this same task. If the file no longer exists, run
 * does nothing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class FileUploadTask
  implements Runnable
{
  final LogManager logManager;
  private DefaultHttpClient httpClient = null;
  /**
   * Holds a local file path, not a network address.
   */
  private String url = null;

  protected FileUploadTask(LogManager paramLogManager, String paramString)
  {
    this.logManager = paramLogManager;
    this.httpClient = new DefaultHttpClient();
    this.url = paramString;
  }

  @Override
  public final void run()
  {
    String str3 = this.url;
    File localFile = new File(str3);
    if (localFile.exists())
    {
      try
      {
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("app", "androidvideo");
        localJSONObject.put("appversion", AppInfo.version);
        localJSONObject.put("machine", ScreenUtils.getDeviceModel());
        localJSONObject.put("mid", ScreenUtils.getUuid(this.logManager.context));
        localJSONObject.put("osversion", ScreenUtils.getOsVersion());
        localJSONObject.put("network", ScreenUtils.getNetworkType(this.logManager.context));
        localJSONObject.put("channel", AppInfo.channel);
        String str4 = this.url;
        FileInputStream localFileInputStream = new FileInputStream(str4);
        byte[] arrayOfByte1 = new byte[localFileInputStream.available()];
        localFileInputStream.read(arrayOfByte1);
        localFileInputStream.close();
        // Key derivation and the "AES" transformation must match uploadCachedLogs; if they differ,
        // doFinal throws and the task is sent to retryUpload.
        byte[] arrayOfByte2 = CryptoUtil.deriveKey("video.example".getBytes());
        SecretKeySpec localSecretKeySpec = new SecretKeySpec(arrayOfByte2, "AES");
        Cipher localCipher = Cipher.getInstance("AES");
        localCipher.init(Cipher.DECRYPT_MODE, localSecretKeySpec);
        String str5 = new String(localCipher.doFinal(arrayOfByte1));
        // An empty plaintext becomes an empty data array, so parsing never sees empty text.
        if (str5.length() != 0)
          localJSONObject.put("data", new JSONArray(str5));
        else
          localJSONObject.put("data", new JSONArray());
        HttpPost localHttpPost = new HttpPost("http://app.video.example/postlog/?app=androidphone");
        localHttpPost.addHeader("product", "videoandroid");
        localHttpPost.setEntity(new ByteArrayEntity(localJSONObject.toString().getBytes()));
        // HttpClient retries up to 3 times on its own, including requests already sent. Only then
        // does an IOException reach the catch block and trigger LogManager's slower, sleeping
        // retry.
        this.httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
        HttpResponse localHttpResponse = this.httpClient.execute(localHttpPost);
        EntityUtils.consume(localHttpResponse.getEntity());
        if ((localHttpResponse != null) && (localHttpResponse.getStatusLine().getStatusCode() == 200))
        {
          // The file is deleted before the task leaves pendingTasks, so a later scan cannot queue
          // it again.
          localFile.delete();
          synchronized (this.logManager.pendingTasks)
          {
            for (int j = 0; j < this.logManager.pendingTasks.size(); j++)
            {
              if (((Runnable)this.logManager.pendingTasks.get(j)).equals(this))
              {
                this.logManager.pendingTasks.remove(j);
                break;
              }
            }
            return;
          }
        }
        // Reached only when the status was not 200, because the success branch returns.
        this.logManager.retryUpload(this, new Exception());
      }
      catch (Exception localException)
      {
        this.logManager.retryUpload(this, localException);
      }
    }
  }
}
