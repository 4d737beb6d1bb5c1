/*
 * Holds the host's popup window and a playlist adapter built on the host's activity.
 * dismissPopup() closes the window and clears the field, so a second call does nothing.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

public final class PopupController {
  
  private PlayerHostInterface host = null;
  private LinearLayout container = null;
  public PopupListener listener = null;
  PopupWindow popupWindow = null;

  private PlaylistAdapter adapter = null;

  public PopupController(PlayerHostInterface host) {
      this.host = host;
      this.adapter = new PlaylistAdapter(this.host.getActivity());
  }

  public final void dismissPopup() {
      if (this.popupWindow != null) {
          this.popupWindow.dismiss();
          this.popupWindow = null;
      }
  }
}
