/*
 * Holds only the CREATE statement for its table: an autoincrement id, title, url and an integer
 * tick.
 */
package unnamed;

/**
 * The BrowHomeListRecord table: browser home list entries; created with the others, read by nothing.
 */
final class LocalVideoTable {
	static final String CREATE_TABLE_SQL = "CREATE TABLE BrowHomeListRecord(_ID INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, tick INTEGER)";
}
