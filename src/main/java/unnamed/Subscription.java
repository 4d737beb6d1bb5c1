package unnamed;

import com.baidu.video.event.EventId;

/**
 * 订阅对象
 *
 */
final class Subscription {
    /**
     * 所属对象
     */
    final EventBus bus;
    /**
     * 事件ID
     */
    EventId eventId = null;
    /**
     * 订阅监听器
     */
    EventHandler listener = null;

    /**
     * 默认构造函数
     * 
     * @param eventBus 所属的EventBus
     * @param eventId 订阅事件
     * @param listener 订阅监听器
     */
    public Subscription(EventBus eventBus, EventId eventId,
            EventHandler listener) {
        this.bus = eventBus;
        // Ties one listener to one event ID. eAll matches every published ID.
        this.eventId = eventId;
        this.listener = listener;
    }

}
