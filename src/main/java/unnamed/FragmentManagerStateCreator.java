package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManagerState;

/**
 * Rebuilds FragmentManagerState from a parcel and supplies typed arrays for it.
 */
public final class FragmentManagerStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FragmentManagerState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FragmentManagerState[size];
    }
}
