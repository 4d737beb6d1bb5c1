/*
 * Static helpers for empty-string checks and for the size, speed and time text shown in the UI.
 */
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
		// Divides by 1024 until the value is below 1024 or the unit reaches GB. For example,
		// 1,572,864 bytes is 1536.0 KB and then 1.5 MB.
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		// Uses the default locale, so the decimal separator may be a comma.
		return String.format("%.1f%s", value, units[unit]);
	}

	/** A transfer speed given in bytes per second, e.g. "12.0KB/s". */
	public static String formatSpeed(int bytesPerSecond) {
		return formatSize(bytesPerSecond) + "/s";
	}

	/** A time given in seconds as mm:ss, or h:mm:ss from an hour on, e.g. "04:05"; below 0 is 0. */
	public static String formatTime(int seconds) {
		int s = Math.max(0, seconds);
		if (s >= 3600) {
			// For example, 3725 seconds gives "1:02:05"; the hour count is not zero-padded.
			return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
		}
		return String.format("%02d:%02d", s / 60, s % 60);
	}
}
