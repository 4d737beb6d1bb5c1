/*
 * Turns the Back key (key code 4) into leaving edit mode on the collect fragment; other keys, and
 * Back outside edit mode, return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener
{
	final PersonalCollectFragment fragment;

	BackKeyListener(PersonalCollectFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		boolean enable = false;
		if ((keyCode == 4) && (this.fragment.editMode))
		{
			fragment.titleBar.setEditButton(true, null);
			fragment.bottomBar.setVisibility(View.GONE);
			fragment.bottomShadow.setVisibility(View.GONE);
			fragment.toggleEditMode();
			// Returning true consumes the key, so the activity does not also handle Back.
			enable = true;
		}
		return enable;
	}
}
