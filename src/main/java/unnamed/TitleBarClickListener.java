/*
 * Dispatches title bar clicks by the clicked view's tag. Navigation toggles the activity menu,
 * while edit and cancel set the title button and bottom bar before calling toggleEditMode.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.mv.R;

final class TitleBarClickListener implements View.OnClickListener
{
	final PersonalCollectFragment fragment;

	TitleBarClickListener(PersonalCollectFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		// The tag must be a non-null Integer holding a view id, or the cast or unboxing throws.
		switch (((Integer) view.getTag()).intValue())
		{

		case R.id.titlebar_navigation:
			this.fragment.activity.toggleMenu();
			break;
		case R.id.titlebar_edit:
			this.fragment.titleBar.setCancelButton(true, null);
			this.fragment.bottomBar.setVisibility(View.VISIBLE);
			this.fragment.bottomShadow.setVisibility(View.VISIBLE);
			this.fragment.toggleEditMode();
			Context context = this.fragment.context;
			// Entering edit mode also flushes pending push logs.
			PushLogHelper.flush();
			break;
		case R.id.titlebar_cancel:
			this.fragment.titleBar.setEditButton(true, null);
			this.fragment.bottomBar.setVisibility(View.GONE);
			this.fragment.bottomShadow.setVisibility(8);
			this.fragment.toggleEditMode();
			break;
		}
	}
}
