/*
 * Pairs a version number with an Android Bundle; putFlag writes boolean entries straight into that
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class ExtraBundle {
	/**
	 * Sets only version and leaves label null.
	 */
	public ExtraBundle(int version)
	{
		this.version = version;
		label = null;
	}
	public ExtraBundle() {
		
	}
	private String label;
	public int version;
	public Bundle bundle = new Bundle();
	public final void putFlag(String key, boolean value)
	{
		bundle.putBoolean(key, value);
	}
	
	
}
