package unnamed;

/**
 * 搜索结果
 *
 */
public final class ResultHolder extends Selectable {
    /**
     * 搜索结果
     */
    public HistoryRecord result = null;
}
