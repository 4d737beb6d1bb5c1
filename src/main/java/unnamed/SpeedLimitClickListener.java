/*
 * On click, parses the text of the txt_task_info field as an integer and sets it as the speed
 * limit, using the DownloadServiceAdapter from the setting view's service manager.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.baidu.mv.R;
import com.baidu.video.debug.P2PSettingView;
import com.baidu.video.download.DownloadServiceAdapter;

public final class SpeedLimitClickListener implements View.OnClickListener {
    final P2PSettingView view;

    public SpeedLimitClickListener(P2PSettingView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        final String txt = ((EditText) view.findViewById(R.id.txt_task_info)).
                                                                    getText().toString();
        DownloadServiceAdapter adapter =
                (DownloadServiceAdapter) P2PSettingView.getServiceManager(view).getService(DownloadServiceAdapter.class);
        // Empty or non-numeric text throws NumberFormatException, which is printed, and
        // setSpeedLimit is not called.
        try {
            adapter.setSpeedLimit(Integer.parseInt(txt));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
