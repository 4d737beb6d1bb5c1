package unnamed;

/**
 * String helpers.
 */
public final class StringUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
