/*
 * Handles the fast-index strip. A touched letter either scrolls the list to that letter's section
 * or, if the section holds no singers yet, is kept as the fragment's pending key. On release, the
 * pending key becomes the query filter and a page for it is requested. onSingersLoaded then jumps
 * to the section, clears the key and re-enables the strip disabled here.
 */
package unnamed;

import android.util.Log;

final class IndexTouchListener implements IndexListener{

	IndexTouchListener(SingerListFragment singerListFragment) {
		fragment = singerListFragment;
	}

	public void onIndexTouched(String key) {
		SectionIndex section = ((SectionIndex) fragment.sectionMap

		.get(key));

		if (section.getSingers().size() > 0) {
			int pos = section.getStartPosition();
			fragment.listView.setSelectionFromTop(pos, 0);
			fragment.pendingKey = "";
		} else {

			fragment.setPendingKey(key);
		}
		fragment.indexTips.setText(key);
	}

	public final void onIndexReleased() {
		fragment.handler.post(new IndexHideRunnable(this));
		if(!fragment.pendingKey.equals("")){
			fragment.query.setFilter(fragment.pendingKey);
			Log.e("FastChar", fragment.pendingKey);
	        if (!fragment.singerLoader.isLoading() && fragment.query.hasMoreSingers()) {
	        	fragment.indexView.setEnabled(false);
	        	fragment.singerLoader.loadNextPage(fragment.query);
	        } else if (!fragment.query.hasMoreSingers()) {
	        	fragment.footerView.updateState(fragment.query.getSingers().size(), false);
	        }
		}
	}

	public final void onIndexLeft() {
		fragment.handler.post(new IndexShowRunnable(this));
	}
	
	final SingerListFragment fragment;
}
