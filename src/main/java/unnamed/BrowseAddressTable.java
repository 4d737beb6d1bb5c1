/*
 * Holds the schema text for the visited-address table: an auto-numbered id, the url text and an
 * integer tick.
 */
package unnamed;

/**
 * The brow_adress_history table: visited addresses; created with the others, read by nothing.
 */
final class BrowseAddressTable {
	static final String CREATE_TABLE_SQL = "CREATE TABLE brow_adress_history(_ID INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, tick INTEGER)";
}
