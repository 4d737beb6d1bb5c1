/*
 * Keeps a static in-memory list of reported (id, label) pairs in call order; the resume and pause
 * hooks do nothing, and the context is not used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the statistics SDK: screen resume/pause are not measured, and reported
 * events are kept in memory as (id, label) pairs.
 */
public final class EventReporter {
	/**
	 * Nothing here removes entries, so the list only grows.
	 */
	public static final List<String[]> events = new ArrayList<String[]>();

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void report(Context context, String id, String label) {
		// Writers lock on the list itself, so a reader iterating it from another thread must hold
		// the same lock.
		synchronized (events) {
			events.add(new String[] { id, label });
		}
	}
}
