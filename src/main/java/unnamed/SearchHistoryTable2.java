/*
 * Holds the SQL that creates the search history table: an auto-numbered id, the text and a tick.
 */
package unnamed;

/**
 * The history_search table: search history; created with the others, read by nothing.
 */
final class SearchHistoryTable2 {
	static final String CREATE_TABLE_SQL = "CREATE TABLE history_search(_ID INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, tick INTEGER)";
}
