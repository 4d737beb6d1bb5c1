package unnamed;

/**
 * 子块信息
 */
public final class Block {
    /**
     * 所属的段
     */
    final Segment owner;
    /**
     * 开始
     */
    public long start = 0;
    /**
     * 结束
     */
    public long end = 0;

    /**
     * 构造器
     * 
     * @param segment 所属的段
     * @param offset 开始
     * @param length 结束
     */
    public Block(Segment segment, long offset, long length) {
        this.owner = segment;
        // The third argument is stored as end. It is not added to offset as a length.
        this.start = offset;
        this.end = length;
    }
}
