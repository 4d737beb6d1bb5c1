/*
 * Applies a stored screen brightness to the player window when constructed. It reads bright_value
 * from the application preferences and, when that is 0, falls back to the system brightness
 * setting. The value is applied to the activity window only when it is at least 30. The popup
 * helpers only report whether the popup field is set and dismiss it.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

public final class BrightnessController {
    public int brightness = 0;
    public PlayerHostInterface host = null;
    SeekBar seekBar = null;
    public int savedBrightness = 0;
    private PopupWindow popup = null;

    public final void dismissPopup() {
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
    }

    public final boolean isPopupShowing() {
        return this.popup != null;
    }

    private int readSystemBrightness() {
        try {
            return Settings.System.getInt(host.getActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read gives 0, which is below 30, so the window brightness is left
            // untouched.
            return 0;
        }
    }

    public BrightnessController(PlayerHostInterface host) {
        this.host = host;
        this.brightness = this.host
                .getActivity().getSharedPreferences("application", Context.MODE_PRIVATE)
                .getInt("bright_value", 0);
        if (this.brightness == 0) {
            this.brightness = this
                    .readSystemBrightness();
            // savedBrightness is set only on this fallback path; when a preference value exists it
            // stays 0.
            this.savedBrightness = this.brightness;
        }
        if (this.brightness >= 30) {
            WindowManager.LayoutParams attributes = this.host.getActivity()
                    .getWindow().getAttributes();
            // Scale the 0..255 brightness value to the window's 0..1 range
            attributes.screenBrightness = this.brightness * 0.003921569f;
            // The change takes effect only when the edited attributes are set back on the window;
            // for example 128 becomes about 0.502.
            this.host.getActivity().getWindow().setAttributes(attributes);
        }
    }
}
