package unnamed;

/**
 * String helpers.
 */
public final class StringUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** A byte count in B, KB, MB or GB, e.g. "1.5MB". */
	public static String formatSize(long bytes) {
		if (bytes < 1024) {
			return bytes + "B";
		}
		String[] units = { "KB", "MB", "GB" };
		double value = bytes / 1024.0;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format("%.1f%s", value, units[unit]);
	}

	/** A transfer speed given in bytes per second, e.g. "12.0KB/s". */
	public static String formatSpeed(int bytesPerSecond) {
		return formatSize(bytesPerSecond) + "/s";
	}
}
