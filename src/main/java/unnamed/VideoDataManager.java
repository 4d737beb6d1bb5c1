/*
 * Wraps the navigation menu service: the constructor creates it and loads it at once, so getItems
 * and markSelected work right after construction. Items are fetched by group mask, such as 4096,
 * and selection is stored as a group and position.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public final class VideoDataManager extends BaseController {

    NavMenu service;

    protected VideoDataManager(Context context, Handler handler) {
        super(context, handler);
        service = (NavMenu) NavMenuProvider.create(context);
        service.load();
    }

    public final List getItems(int mask) {
       return service.getItemsByMask(mask);
    }

    /**
     * ChannelFragment passes the group mask and the row index in that group.
     */
    public final void markSelected(int type, int priority) {
        service.select(type, priority);
    }
}
