/*
 * A mutable data holder. The strings stay null and the ints 0 until something fills them.
 */
package unnamed;

/**
 * One resolution of a remote video: its type code ("vd"), stream urls and file details.
 */
public final class Resolution {
	public int type = 0;
	public String url = null;
	public String realUrl = null;
	public String vid = null;
	public String fileName = null;
	public int platform = 0;
}
