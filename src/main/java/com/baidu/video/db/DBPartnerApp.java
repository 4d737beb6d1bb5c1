/*
 * Holds the SQL that creates partner_app: an autoincrement _ID key and the text columns package,
 * name and url.
 */
package com.baidu.video.db;

/**
 * The partner_app table (partner applications); created with the others, read by nothing.
 */
public final class DBPartnerApp {
	public static final String CREATE_TABLE_SQL = "CREATE TABLE partner_app(_ID INTEGER PRIMARY KEY AUTOINCREMENT, package TEXT, name TEXT, url TEXT)";
}
