/*
 * A single callback that carries the PopupDialog's ReturnType for the button it was closed with.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

/**
 * Receives the button a PopupDialog was closed with.
 */
public interface PopupResultCallback {
	void onResult(PopupDialog.ReturnType r);
}
