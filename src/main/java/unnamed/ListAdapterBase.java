/*
 * Adapter base that holds the raw item list, the edit-mode flag and the checked count for
 * subclasses. getView just returns convertView, so subclasses supply the real rows.
 * notifyDataSetChanged first tells the state listener whether items exist, and setCheckedCount
 * turns the count into a footer state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterBase extends BaseAdapter
{
	protected Context context = null;
	protected LayoutInflater inflater = null;
	protected AdapterStateListener stateListener = null;
	protected List items = new ArrayList();
	protected boolean editMode = false;
	int checkedCount = 0;
	protected ItemClickListener itemClickListener;
	
	protected ListAdapterBase(Context context)
	{
		super();
		
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	public final void setStateListener(final AdapterStateListener paramAdapterStateListener)
	{
		stateListener = paramAdapterStateListener;
	}
	
	public final void setItemClickListener(ItemClickListener listener)
	{
		itemClickListener = listener;
	}
	
	/**
	 * Returns the live list itself, so changes made through it go unnoticed until
	 * notifyDataSetChanged is called.
	 */
	public final List getItems()
	{
		return items;
	}
	/**
	 * A count of 0 hides the footer with state 0. A count equal to getCount gives state 2, and a
	 * smaller count gives state 1; for example, 3 of 5 gives 1 and 5 of 5 gives 2. A count above
	 * getCount matches no branch, so the footer is left untouched.
	 */
	public final void setCheckedCount(final int paramInt)
	{
		checkedCount = paramInt;
		if (stateListener != null)
		{
			if (checkedCount == 0)
			{
				stateListener.setFooterVisible(false);
				stateListener.onFooterState(0);
			}
			else if (getCount() == checkedCount)
			{
				stateListener.setFooterVisible(true);
				stateListener.onFooterState(2);
			}
			else if (checkedCount < getCount())
			{
				stateListener.setFooterVisible(true);
				stateListener.onFooterState(1);
			}
		}
	}
	public final void setEditMode(final boolean paramBoolean)
	{
		editMode = paramBoolean;
	}
	
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they shift whenever items are removed.
		return position;
	}


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
		return convertView;
    }

	@Override
	public void notifyDataSetChanged()
	{
		// Runs on every data change, so an empty list reports onHasItems(false) before the
		// observers refresh.
		if (stateListener != null)
		{
			stateListener.onHasItems(items.size() > 0);
		}
		
		super.notifyDataSetChanged();
	}
}
