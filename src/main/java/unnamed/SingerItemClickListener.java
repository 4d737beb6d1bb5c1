/*
 * Opens the singer detail screen for a tapped row, passing the singer's name and id as extras,
 * slides it in from the right and logs the click. position indexes the fragment's flattened
 * singers list, which also holds the section header entries that buildSingerList adds.
 */
package unnamed;

import android.content.Intent;

import com.baidu.mv.R;
import com.baidu.video.ui.SingerDetailActivity;

final class SingerItemClickListener implements ItemClickListener4{

	SingerItemClickListener(SingerListFragment singerListFragment) {
		fragment = singerListFragment; 
	}
	
	@Override
	public void onItemClick(int position) {
		Singer singer = fragment.singers.get(position);
		Intent intent = new Intent(fragment.context,
				SingerDetailActivity.class);
		intent.putExtra("singer_name", singer.getName());
		intent.putExtra("singer_id", singer.getId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent);
		fragment.getActivity()
		.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	    LogManager.getInstance(fragment.context).logPushClick(fragment.context,
	    		10056,  singer.getName());
		
	}
	final SingerListFragment fragment;
}
