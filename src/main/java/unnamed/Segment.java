/*
 * A range from start to end holding a list of block items and a count; neither the list nor the
 * count is updated here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 段信息
 *
 */
public final class Segment {
    /**
     * 队列
     */
    final BlockList owner;
    /**
     * 开始位置
     */
    long start = 0;
    /**
     * 结束位置
     */
    long end = 0;
    /**
     * 所有子块项
     */
    public List items = new ArrayList();
    /**
     * 长度
     */
    public int count = 0;

    /**
     * 计算长度
     * 
     * @return 长度
     */
    public final long length() {
        // Example: start 100 and end 350 give 250; an end below start gives a negative length.
        return end - start;
    }

    /**
     * 构造器
     */
    public Segment(BlockList blocks, long start, long end) {
        this.owner = blocks;
        this.start = start;
        this.end = end;
    }
}
