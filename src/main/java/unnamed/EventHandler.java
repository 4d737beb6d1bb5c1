package unnamed;

import com.baidu.video.event.EventId;

/**
 * 事件接收处理接口
 *
 */
public abstract interface EventHandler {
    /**
     * 接收事件
     * 
     * @param eventId 事件ID
     * @param event 事件对象
     */
    void onEvent(EventId eventId, Event event);
}
