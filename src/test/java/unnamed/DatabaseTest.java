/*
 * Robolectric tests of the app's SQLite storage, each run after the singletons are cleared. They
 * check that the helper creates every expected table and that upgrading a version-9 database
 * rewrites record ids by their form. They also check that the writer and data source round-trip
 * cached responses, history records and download tasks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.video.db.DBWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void restart() throws Exception {
		AppRestart.clear();
	}

	@Test
	public void firstStartCreatesEveryTable() {
		List<String> tables = new ArrayList<String>();
		// Table names come from sqlite_master rows of type table; containsAll allows extra tables,
		// such as android_metadata.
		Cursor cursor = new DatabaseHelper(app).getReadableDatabase()
				.rawQuery("SELECT name FROM sqlite_master WHERE type=?", new String[]{"table"});
		while (cursor.moveToNext()) {
			tables.add(cursor.getString(0));
		}
		cursor.close();
		assertTrue(tables.containsAll(Arrays.asList("task", "history_search", "album", "local_video", "image",
				"partner_app", "BrowserHistoryRecord", "BrowHomeListRecord", "brow_adress_history",
				"brow_search_history", "brow_adress_mark", "task_cache", "scan_dirs_table", "navigation_table")));
	}

	@Test
	public void version9RecordIdsAreRenamedOnUpgrade() {
		app.deleteDatabase("bdplayer_database"); // the app's start has already created the current one
		SQLiteDatabase old = app.openOrCreateDatabase("bdplayer_database", 0, null);
		// Only the records table exists in the old file, and the helper's upgrade from version 9
		// must work on it.
		old.execSQL(ScanDirsDao.CREATE_TABLE_SQL);
		// The three ids are one with the browser_ prefix, one equal to its URL's digest, and one
		// of neither form; each shows a different rule after the upgrade.
		String[][] rows = {{"browser_1", "u1"}, {DensityUtils.digest("u2"), "u2"}, {"other", "u3"}};
		for (String[] row : rows) {
			HistoryRecord record = new HistoryRecord();
			record.id = row[0];
			record.url = row[1];
			new ScanDirsDao(old).insert(record);
		}
		// Setting version 9 and closing the file makes the helper's next open run its upgrade.
		old.setVersion(9);
		old.close();

		List<String> ids = new ArrayList<String>();
		for (HistoryRecord record : new ScanDirsDao(new DatabaseHelper(app).getWritableDatabase()).queryAll()) {
			ids.add(record.id);
		}
		// The unmatched id is kept. The digest id gains the short_video_ prefix, and browser_1
		// becomes browser_yingyin_ plus its URL's digest, in the order queryAll returns them.
		assertEquals(Arrays.asList("other", "short_video_" + DensityUtils.digest("u2"),
				"browser_yingyin_" + DensityUtils.digest("u1")), ids);
	}

	@Test
	public void cachedResponseIsReplacedAndReadBack() {
		// A second put for the same key replaces the first, and an unknown key reads as null.
		DatabaseWriter.getInstance().putTaskCache("http://a", "one");
		DatabaseWriter.getInstance().putTaskCache("http://a", "two");
		assertEquals("two", DatabaseDataSource.getInstance().getValue("http://a"));
		assertNull(DatabaseDataSource.getInstance().getValue("http://b"));
	}

	@Test
	public void historyRecordsAreWrittenAndReadBack() {
		// The record inside a new PlayableVideo is written with Add, renamed, then written with
		// Update.
		HistoryRecord record = new PlayableVideo("e", "Song", "http://page", "http://img").record;
		record.favorite = true;
		DBWriter writer = DatabaseWriter.getInstance();
		assertTrue(writer.writeHistory(record, DBWriter.Action.Add));
		record.name = "Renamed";
		writer.writeHistory(record, DBWriter.Action.Update);

		HistoryRecord read = DatabaseDataSource.getInstance().getHistoryRecords().get(0);
		assertEquals(record.id, read.id);
		assertEquals("Renamed", read.name);
		assertEquals("http://img", read.imageUrl);
		// Favourite is set while the record is not in history, and the current entry keeps the
		// page URL as refer.
		assertTrue(read.favorite && !read.inHistory);
		assertEquals("http://page", read.current.refer);
		// Deleting the read-back copy removes the row, so records are matched by id.
		writer.writeHistory(read, DBWriter.Action.Delete);
		assertTrue(DatabaseDataSource.getInstance().getHistoryRecords().isEmpty());
	}

	@Test
	public void downloadTasksAreStoredByKey() {
		// The task's url is its key. After an add and a status update the data source lists it
		// once, and a delete empties the list.
		DownloadTask task = ItemFactory.create(2);
		task.url = "http://file";
		DBWriter writer = DatabaseWriter.getInstance();
		assertTrue(writer.addTask(task));
		task.setStatus(3);
		writer.updateTask(task);
		assertEquals(Collections.singletonList("http://file"), DatabaseDataSource.getInstance().getSearchHistory());
		assertTrue(writer.deleteTask(task));
		assertTrue(DatabaseDataSource.getInstance().getSearchHistory().isEmpty());
	}
}
