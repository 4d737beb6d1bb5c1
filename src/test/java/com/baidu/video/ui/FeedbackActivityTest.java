/*
 * Robolectric test of the feedback screen. One helper builds the activity, fills the content and
 * contact fields and taps send; another picks out the local content server's logged requests to
 * the feedback path. The test checks that a real send posts the trimmed text, closes the screen
 * and shows the sent toast. It then checks that blank content posts nothing and shows the empty
 * toast. The after-hook clears app singletons so each test starts like a new process.
 */
package com.baidu.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.baidu.mv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;
import unnamed.AppRestart;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	private static FeedbackActivity send(String content, String contact) {
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.feedback_content)).setText(content);
		((EditText) activity.findViewById(R.id.feedback_contact)).setText(contact);
		activity.findViewById(R.id.feedback_send).performClick();
		return activity;
	}

	private static List<ContentServer.Request> posts(ContentServer server) {
		List<ContentServer.Request> posts = new ArrayList<ContentServer.Request>();
		for (ContentServer.Request request : server.requests()) {
			if (request.path.equals("/feedback.php")) {
				posts.add(request);
			}
		}
		return posts;
	}

	@Test
	public void sendPostsTheFormAndCloses() throws Exception {
		ContentServer server = ContentServer.start();
		server.clearRequests();
		FeedbackActivity activity = send(" 好 听 ", "a@b");
		// The send finishes asynchronously, so this polls up to 300 times at 20 ms each (about 6
		// s). Each round drains the main looper, where the finish and the toast are posted.
		for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
		List<ContentServer.Request> posts = posts(server);
		assertEquals(1, posts.size());
		ContentServer.Request post = posts.get(0);
		assertEquals("POST", post.method);
		assertEquals("feedback.host.example", post.host);
		// Spaces around the text are trimmed, but the space inside is kept.
		assertEquals("好 听", post.params.get("content"));
		assertEquals("a@b", post.params.get("contact"));
		assertEquals("mvandroid", post.params.get("appname"));

		// Clearing the log first means any request seen from here on comes from the blank send.
		server.clearRequests();
		activity = send("  ", "a@b");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(posts(server).isEmpty());
	}
}
