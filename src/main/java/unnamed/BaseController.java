/*
 * Stores the context and handler passed to the protected constructor in fields that subclasses
 * such as the data and request managers read.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class BaseController {
	protected Context context = null;
	protected Handler handler = null;

	protected BaseController(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

}
