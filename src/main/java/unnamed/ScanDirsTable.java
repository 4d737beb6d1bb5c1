/*
 * Holds the SQL that creates the browser history table: an auto-numbered id, a title, a url and a
 * tick.
 */
package unnamed;

/**
 * The BrowserHistoryRecord table: browser history; created with the others, read by nothing.
 */
final class ScanDirsTable {
	static final String CREATE_TABLE_SQL = "CREATE TABLE BrowserHistoryRecord(_ID INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, tick INTEGER)";
}
