/*
 * Parcelable creator that rebuilds a VideoInfo from a Parcel through its (Parcel, byte)
 * constructor and allocates typed VideoInfo arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.model.VideoInfo;

public final class VideoInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel p) {
		return new VideoInfo(p, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new VideoInfo[n];
	}
}
