/*
 * Checks that NavigationListAdapter fetches a menu row's icon from the URL in the item's summary
 * and shows it in the row's ImageView. The row view is built once, then the main looper is idled
 * until the ImageView holds the bitmap served by the content server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationImageTest {

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	@Test
	public void menuIconUrlIsLoadedFromTheServer() throws Exception {
		ContentServer.start();
		Application app = RuntimeEnvironment.getApplication();
		NavMenuItem item = new NavMenuItem(8193, "Home");
		item.icon = R.drawable.navigation_defualt;
		item.summary = "http://portal.example/img/m01.png";
		NavigationListAdapter adapter = new NavigationListAdapter(app, Collections.singletonList(item));
		// A LinearLayout is passed as the parent for inflating the row; the icon view is then
		// found by id.
		ImageView icon = (ImageView) adapter.getView(0, null, new LinearLayout(app)).findViewById(R.id.icon);

		Bitmap loaded = null;
		// Polls for up to 10 s, idling the main looper each time so the image loader's callbacks
		// can set the drawable.
		for (long end = System.currentTimeMillis() + 10000; loaded == null && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			Drawable drawable = icon.getDrawable();
			// A width of 16 picks out the served image over any other bitmap drawable; if none
			// arrives in time, loaded stays null and the height check below throws.
			if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 16) {
				loaded = ((BitmapDrawable) drawable).getBitmap();
			}
		}
		// The served image is expected to be 16 × 9.
		assertEquals(9, loaded.getHeight());
	}
}
