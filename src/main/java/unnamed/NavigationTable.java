/*
 * Holds only the CREATE statement: an autoincrement id plus title, url and an integer tick, the
 * same shape as BrowHomeListRecord.
 */
package unnamed;

/**
 * The brow_adress_mark table: bookmarked addresses; created with the others, read by nothing.
 */
final class NavigationTable {
	static final String CREATE_TABLE_SQL = "CREATE TABLE brow_adress_mark(_ID INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, tick INTEGER)";
}
