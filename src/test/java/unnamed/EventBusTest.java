/*
 * Checks how the EventBus singleton routes events: a handler subscribed to one id gets only that
 * id, a subscribeAll handler gets every publish, and unsubscribe stops delivery. The counts are
 * asserted right after publish without idling, so delivery in this test happens during the publish
 * call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.baidu.video.event.EventId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	@Test
	public void publishReachesSubscribersOfThatIdUntilTheyUnsubscribe() {
		final List<EventId> got = new ArrayList<EventId>();
		final List<EventId> all = new ArrayList<EventId>();
		EventHandler one = new EventHandler() {
			public void onEvent(EventId id, Event event) {
				got.add(id);
			}
		};
		EventHandler every = new EventHandler() {
			public void onEvent(EventId id, Event event) {
				all.add(id);
			}
		};
		EventBus bus = EventBus.getInstance();
		bus.subscribe(EventId.ePlayListUpdate, one);
		bus.subscribeAll(every);

		bus.publish(EventId.ePlayListUpdate, new Event());
		bus.publish(EventId.eTaskStart, new Event());
		assertEquals(1, got.size());
		// The catch-all handler saw both publishes, while the id handler saw only ePlayListUpdate.
		assertEquals(2, all.size());

		bus.unsubscribe(one);
		bus.publish(EventId.ePlayListUpdate, new Event());
		// After unsubscribe the count stays at 1, even though the same id is published again.
		assertEquals(1, got.size());
	}
}
