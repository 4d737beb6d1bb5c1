/*
 * Case-insensitive channel checks against AppInfo.channel; because the literal is the receiver, a
 * null channel gives false for both matches and true for isNotExcludedChannel.
 */
package unnamed;

public final class DeviceChecks {
	public static final boolean isChannel124p() {
		return "124p".equalsIgnoreCase(AppInfo.channel);
	}
	
	public static final boolean isChannel1329a() {
		return "1329a".equalsIgnoreCase(AppInfo.channel);
	}
	
	public static final boolean isNotExcludedChannel()
	{
		String channel = AppInfo.channel;
		return !"1316a".equalsIgnoreCase(channel) &&
				!"1087h".equalsIgnoreCase(channel) && 
				!"124p".equalsIgnoreCase(channel);
	}
    public static final String unset = null;
}
