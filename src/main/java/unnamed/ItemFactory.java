/*
 * Maps a type code to a DownloadTask: 1 gives StreamItem, 2 gives TaskRecord, and any other code
 * gives null.
 */
package unnamed;

public final class ItemFactory {
	public static DownloadTask create(final int type) {
		DownloadTask task = null;
		switch (type) {
		case 1:
			task = new StreamItem();
			break;
		case 2:
			task = new TaskRecord();
			break;
		default:
			task = null;
		}
		return task;
	}
}
