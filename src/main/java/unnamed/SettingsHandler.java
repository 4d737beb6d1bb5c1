/*
 * Handles SettingsFragment's messages and drops every message while the fragment is not added. It
 * forwards -10000 to the fragment's listener, shows the cache size text for what 1, and sets the
 * update tip for what 2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mv.R;

final class SettingsHandler extends Handler {
    final SettingsFragment fragment;

    public final void handleMessage(Message message)
    {
        String s;
        Object obj;
        s = "isAdded()=" + fragment.isAdded();
        if (!fragment.isAdded())
            return;
        switch (message.what) {
            case -10000:
                if (fragment.listener != null) {
                    fragment.listener.onFragmentEvent(fragment);
                }
                break;

            case 1:
                // obj must be a String, the size text that fills the single placeholder of the
                // cache format; this case also puts back the normal title and hides the cleaning
                // icon that the clear-buffer click showed.
                obj = (String)message.obj;
                fragment.cacheBufferTitle.setText(R.string.clear_sys_cache);
                fragment.cacheBufferCount.setText(String.format(fragment.getCacheFormat(), new Object[] {
                    obj
                }));
                fragment.cacheBufferCount.setVisibility(View.VISIBLE);
                fragment.cleaningIcon.setVisibility(View.GONE);
                break;
            case 2:
                int i = R.string.update_text_tips;
                // arg1 picks the tip: 16 gives upgrade_check_has_new, 256 gives
                // dialog_upgrade_check_working, and any other value keeps update_text_tips.
                switch (message.arg1) {
                    case 16:
                        i = R.string.upgrade_check_has_new;
                        break;
                    case 256:
                        i = R.string.dialog_upgrade_check_working;
                        break;
                }
                fragment.updateTips.setText(i);
                break;
        }
    }
    SettingsHandler(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }
}
