/*
 * Gates verbose Android logging: logVerbose writes only when logLevel equals 5.
 */
package unnamed;

import android.util.Log;

public final class DebugLog {
	
	private static int logLevel=0;

	public static void logVerbose(String tag,String content)
	{
		if(logLevel == 5)
		{
			Log.v(tag, content);
		}
	}

}
