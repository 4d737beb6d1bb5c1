/*
 * Static entry points that forward native-ad and push events to the LogManager singleton, getting
 * it through the caller's Context. Push payloads arrive as UTF-8 JSON bytes and are parsed into a
 * PushMessage. Their keywords are extracted and passed on with a source and a status of "recv" or
 * "recv_and_all_disabled", and LogManager delays each one randomly before batching. Every failure
 * along the way is printed and swallowed, so logging never throws into the push handling code.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.push.PushMessage;

import java.util.Map;

public final class PushLogHelper
{
  private static PushLogHelper instance = null;

  private PushLogHelper()
  {
  }

  public static PushLogHelper getInstance()
  {
    if (instance == null)
      instance = new PushLogHelper();
    return instance;
  }

  public static void release()
  {
  }

  public static void clear()
  {
  }

  public static void pauseLogging()
  {
  }

  public static void resumeLogging()
  {
  }

  public static void flush()
  {
  }

  public static void logNativeAd(Context paramContext, String paramString1, String paramString2, int paramInt, Map paramMap)
  {
    // The first call here may create the LogManager, which also starts the cached-file scan.
    LogManager.getInstance(paramContext).logNativeAdEvent(paramContext, paramString1, paramString2, paramInt, paramMap);
  }

  public static void logPushMessage(Context paramContext, PushMessage paramPushMessage, String paramString1, String paramString2)
  {
    try
    {
      // Any failure while reading the keywords, such as a missing content object, ends up in the
      // catch below.
      logPush(paramContext, new String(paramPushMessage.getContent().getKeywords().getBytes(), "UTF-8"), paramString1, paramString2);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void logPush(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    try
    {
      LogManager.getInstance(paramContext).logPushEvent(paramString1, paramString2, paramString3);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private static void logPushBytes(Context paramContext, byte[] paramArrayOfByte, String paramString1, String paramString2)
  {
    try
    {
      // The extra Throwable catch also stops Errors raised while parsing from escaping.
      logPushMessage(paramContext, (PushMessage)new JsonParser().parse(new String(paramArrayOfByte, "UTF-8"), PushMessage.class), paramString1, paramString2);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  public static void logPushBytesRecv(Context paramContext, byte[] paramArrayOfByte, String paramString, boolean paramBoolean)
  {
    // The flag only selects the status string; the payload is logged either way.
    if (paramBoolean)
    {
      logPushBytes(paramContext, paramArrayOfByte, paramString, "recv");
      return;
    }
    logPushBytes(paramContext, paramArrayOfByte, paramString, "recv_and_all_disabled");
  }
}
