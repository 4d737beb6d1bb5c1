/*
 * Holds the table name, column names and CREATE statement for "brow_search_history": an
 * auto-increment _ID, text, tick and external.
 */
package unnamed;

/**
 * 搜索历史表
 *
 */
public final class SearchHistoryTable {
    // 表名
    static final String TABLE_NAME = "brow_search_history";
    // tick的字段
    static final String TICK = "tick";

    /**
     * Column holding the text of each search entry.
     */
    static final String TEXT = "text";

    /**
     * Column declared as TEXT in the CREATE statement.
     */
    static final String EXTERNAL = "external";

    // 建表的语句
    static final String CREATE_TABLE_SQL = String
            .format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER, %s TEXT"
                            + "reserved TEXT)", TABLE_NAME, "_ID", TEXT,
                    TICK, EXTERNAL);
}
