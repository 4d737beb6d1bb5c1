package unnamed;

import android.os.Bundle;

public final class ExtraBundle {
	/**
	 * The private constructor sets only version and leaves label null.
	 */
	public ExtraBundle(int version)
	{
		this(version, (byte)0);
	}
	private ExtraBundle(int version, byte which)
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
