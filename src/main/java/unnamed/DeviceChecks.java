package unnamed;

public final class DeviceChecks {
	public static final boolean isSpecialDeviceA() {
		return "124p".equalsIgnoreCase(AppInfo.channel);
	}
	
	public static final boolean isSpecialDeviceC() {
		return "1329a".equalsIgnoreCase(AppInfo.channel);
	}
	
	public static final boolean isNotExcludedDevice()
	{
		String deviceType = AppInfo.channel;
		// Checks ignore case; a null channel is never equal to any of these, so it returns true.
		return !"1316a".equalsIgnoreCase(deviceType) &&
				!"1087h".equalsIgnoreCase(deviceType) && 
				!"124p".equalsIgnoreCase(deviceType);
	}
    public static final String unset = null;
}
