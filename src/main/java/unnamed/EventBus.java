/*
 * Process-wide publish/subscribe hub: handlers register for one EventId or for eAll, and publish
 * calls each matching handler synchronously on the caller's thread. publish copies the
 * subscription list under its lock and delivers outside it, so a handler may subscribe or
 * unsubscribe during delivery.
 */
package unnamed;

import com.baidu.video.event.EventId;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件总线
 *
 */
public final class EventBus {
    /**
     * 事件对象
     */
    private List subscribers = null;
    /**
     * 当前实例
     */
    private static EventBus instance = null;

    /**
     * Lazily creates the single instance; the static synchronized method keeps concurrent first
     * calls from building two buses.
     */
    public static synchronized EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();
        return instance;
    }

    private EventBus() {
        this.subscribers = new ArrayList();
    }

    /**
     * 订阅指定事件
     * 
     * @param listener 事件接收处理对象
     */
    public final void subscribeAll(EventHandler listener) {
        synchronized (subscribers) {
            Subscription subscription = new Subscription(this, EventId.eAll, listener);
            // Adds without checking for duplicates, so a listener registered twice for the same id
            // is called twice per matching event.
            subscribers.add(subscription);
        }
    }

    /**
     * 订阅事件
     * 
     * @param eventId 事件ID
     * @param listener 处理对象
     */
    public final void subscribe(EventId eventId, EventHandler listener) {
        synchronized (subscribers) {
            Subscription subscription = new Subscription(this, eventId, listener);
            subscribers.add(subscription);
        }
    }

    /**
     * 取消订阅
     * 
     * @param listener 事件对象
     */
    public final void unsubscribe(EventHandler listener) {
        List removeList = new ArrayList();

        synchronized (subscribers) {
            // Matches by reference and removes every subscription of that listener whatever its
            // event id; an unknown listener leaves the list unchanged.
            for (Subscription subscription : (List<Subscription>)subscribers) {
                if (subscription.listener == listener)
                    removeList.add(subscription);
            }
            subscribers.removeAll(removeList);
        }
    }

    /**
     * 发布事件
     * 
     * @param eventId 事件ID
     * @param event 事件对象
     */
    public final void publish(EventId eventId, Event event) {
        List notifyList = null;
        synchronized (subscribers) {
            notifyList = new ArrayList();
            for (Object obj : subscribers) {
                notifyList.add(obj);
            }
        }

        // Subscriptions for eAll receive every published event; the others receive only events
        // whose id equals theirs.
        for (Subscription subscription : (List<Subscription>)notifyList) {
            if (subscription.eventId == EventId.eAll)
                subscription.listener.onEvent(eventId, event);
            if (subscription.eventId == eventId)
                subscription.listener.onEvent(eventId, event);
        }
    }
}
