/*
 * Holds the table name, column names and CREATE statement for "scan_dirs_table": an auto-increment
 * _ID plus the text columns dir and extra.
 */
package unnamed;

/**
 * 本地扫描目录表
 * 
 */
public class ScanDirsTable2
{
    private static final String TAG = ScanDirsTable2.class.getSimpleName();
    // 表名
    static final String TABLE_NAME = "scan_dirs_table";

    // 目录路径的字段
    static final String DIR = "dir";

    /**
     * The constant is named EXTERNAL, but the column it names is "extra".
     */
    static final String EXTERNAL = "extra";

    // 建表的语句
    static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
            TABLE_NAME, "_ID", DIR, EXTERNAL);

}
