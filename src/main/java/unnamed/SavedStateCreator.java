package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost$SavedState;

/**
 * Rebuilds FragmentTabHost$SavedState from a parcel. newArray returns an array of the given size
 * with all slots null.
 */
public final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new FragmentTabHost$SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new FragmentTabHost$SavedState[size];
	}
}
