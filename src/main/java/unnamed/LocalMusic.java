/*
 * Represents a song file on the device as a NavItem. Its display name, parent folder and path are
 * all taken from the path passed to setPath. toBundle and restoreFromBundle save and restore the
 * media id and the full path under the keys "id" and "fullname". Sorting uses locale-aware
 * collation of file names, and two items match when their paths are equal ignoring case.
 */
package unnamed;

import android.os.Bundle;

import java.io.File;
import java.text.Collator;

public final class LocalMusic extends NavItem implements Comparable {

	private long mediaId = -1L;

	private long size = 0L;

	private String path = "";

	private String fileName = "";

	private int sortOrder = 0;

	
	private String parentPath;

	private String absolutePath = "";

	public final long getMediaId() {
		return mediaId;
	}

	public final void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}

	/**
	 * This is the only setter that derives fileName, absolutePath and parentPath, so change path
	 * only through it. For "/a/b.mp3" it gives the name "b.mp3" and the parent "/a".
	 */
	public final void setPath(String path) {
		this.path = path;
		File file = new File(this.path);
		this.fileName = file.getName();
		this.absolutePath = file.getPath();
		this.parentPath = file.getParent();
	}

	public final String getPath() {
		return path;
	}

	@Override
	public final String getName() {
		return fileName;
	}

	public final long getSize() {
		return size;
	}

	public final void setSize(long size) {
		this.size = size;
	}

	public final int getSortOrder() {
		return sortOrder;
	}

	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public final LocalMusic asLocal() {
		return this;
	}

	@Override
	public final PlayableVideo asRemote() {
		return null;
	}

	/**
	 * Orders by file name using the default locale's Collator. Casting to LocalMusic fails for any
	 * other kind of object.
	 */
	@Override
	public final int compareTo(Object another) {
		LocalMusic anotherObj = (LocalMusic) another;
		Collator c = Collator.getInstance();
		String str = fileName;
		if (str == null) {
			throw new IllegalArgumentException();
		}
		return c.compare(str, anotherObj.fileName);
	}

	/**
	 * Adds the media id and full path to the base bundle. Size and sort order are not written.
	 */
	@Override
	public final Bundle toBundle() {
		Bundle bundle = super.toBundle();
		bundle.putLong("id", mediaId);
		bundle.putString("fullname", path);
		return bundle;
	}

	@Override
	public final boolean isLocal() {
		return true;
	}

	/**
	 * Reads the same keys that toBundle writes, then calls setPath so the derived name fields are
	 * rebuilt.
	 */
	@Override
	protected final void restoreFromBundle(Bundle bundle) {
		this.mediaId = bundle.getLong("id");
		this.setPath(bundle.getString("fullname"));
	}

	/**
	 * A remote item never matches. Local items match on their paths compared without regard to
	 * case.
	 */
	public final boolean isSameItem(NavItem another) {

		if (!another.isLocal()) {
			return false;
		}

		LocalMusic lm = another.asLocal();
		return path.equalsIgnoreCase(lm.path);
	}

}
