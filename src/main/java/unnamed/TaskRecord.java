/*
 * A DownloadTask that is always in file mode, reports type 2 and returns itself as its detail;
 * download points to its source task.
 */
package unnamed;

/**
 * A file download (ItemFactory type 2); download is the task it was made from.
 */
public final class TaskRecord extends DownloadTask {
	public DownloadTask download = null;

	TaskRecord() {
	}

	@Override
	public final TaskRecord getDetail() {
		return this;
	}

	@Override
	public final boolean isFileMode() {
		return true;
	}

	@Override
	public final int getType() {
		return 2;
	}
}
