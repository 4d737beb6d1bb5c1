/*
 * List adapter that shows playlist videos as rows with a name and a play icon. Row views are
 * reused through a ViewHolder2 stored as the view's tag. Item ids come from each video's id string
 * when it parses as a long, and from the row position otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are playlist videos. The row whose refer equals the current video's refer is highlighted.
 */
public final class PlaylistAdapter
                extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List items          = new ArrayList();
    private NavItem      currentVideo = null;

    public PlaylistAdapter(Context context) {
        this.inflater =  LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Falls back to the position: id "abc" at position 4 gives 4.
        long id = position;
        try {
            id = Long.parseLong(((PlayableVideo) this.items.get(position)).id);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        // Only a freshly inflated row looks up its child views; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder2(this);
            convertView = this.inflater.inflate(R.layout.player_playlist_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.video_name);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.player_playlist_play_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        
        PlayableVideo video = (PlayableVideo) this.items.get(position);
        holder.nameView.setText(video.getName());

        // Highlight the entry that is currently playing
        if (video.refer.equals(this.currentVideo.asRemote().refer)) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(0xff058bfc);
        } else {
            holder.playIcon.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(0xff929292);
        }

        return convertView;
    }

}
