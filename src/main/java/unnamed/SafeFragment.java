/*
 * Fragment base whose startActivity, on any exception, prints the stack trace and retries through
 * the activity's startActivityIfNeeded with request code -1.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

public abstract class SafeFragment extends Fragment
{
	private static final String TAG = SafeFragment.class.getSimpleName();

	@Override
	public final void startActivity(Intent intent)
	{
		try
		{
			super.startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			getActivity().startActivityIfNeeded(intent, -1);
		}
	}
}
