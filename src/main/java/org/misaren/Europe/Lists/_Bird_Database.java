/*
 * Stores bird sightings in per-tour SQLite tables inside one database file, each table holding an
 * autoincrement _id plus eighteen text columns. A caller builds the object with a table name,
 * calls open() to get a writable handle, then createTable() so that table exists, and then
 * inserts, updates, queries or deletes rows; close() releases the helper. The table name from the
 * constructor is kept in a static field, so every instance shares it and each new instance
 * replaces it. removeTable() and createTable() act on that shared name, while every row method
 * takes its table name as an argument.
 */
package org.misaren.Europe.Lists;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class _Bird_Database {
	/**
	 * Shared by all instances and overwritten by every constructor call, so removeTable() and
	 * createTable() use the name given to the most recently built instance.
	 */
	public static String currentlyOpenedTable;

	/**
	 * The trailing numbers match the COL_ indexes below; that match holds only because ALL_KEYS
	 * lists the keys in this same order and every query here projects ALL_KEYS.
	 */
	public static final String KEY_ROWID = "_id"; // 0
	public static final String KEY_NAME = "name"; // 1
	public static final String KEY_COUNTMALE = "countmale"; // 2
	public static final String KEY_COUNTFEMALE = "countfemale"; // 3
	public static final String KEY_COUNTJUVENILE = "countjuvenile"; // 4
	public static final String KEY_COUNTUNKNOWN = "countunknown"; // 5
	public static final String KEY_LOCATION = "location"; // 6
	public static final String KEY_DATE = "date"; // 7
	public static final String KEY_GPS = "gps"; // 8
	public static final String KEY_DISTANCE = "distance"; // 9
	public static final String KEY_CONTACT = "contact"; // 10
	public static final String KEY_WEATHER = "weather"; // 11
	public static final String KEY_COMMENT = "comment"; // 12
	public static final String KEY_TIME = "time"; // 13
	public static final String KEY_GERMAN = "german"; // 14
	public static final String KEY_LATIN = "latin"; // 15
	public static final String KEY_ENGLISH = "english"; // 16
	public static final String KEY_DATETIME = "datetime"; // 17
	public static final String KEY_ADDEDDATETIME = "addeddatetime"; // 18

	/**
	 * Cursor indexes for rows returned by the queries below; reordering ALL_KEYS without these
	 * makes readers pick the wrong column.
	 */
	public static final int COL_ROWID = 0; // 0
	public static final int COL_NAME = 1; // 1
	public static final int COL_COUNTMALE = 2; // 2
	public static final int COL_COUNTFEMALE = 3; // 3
	public static final int COL_COUNTJUVENILE = 4; // 4
	public static final int COL_COUNTUNKNOWN = 5; // 5
	public static final int COL_LOCATION = 6; // 6
	public static final int COL_DATE = 7; // 7
	public static final int COL_GPS = 8; // 8
	public static final int COL_DISTANCE = 9; // 9
	public static final int COL_CONTACT = 10; // 10
	public static final int COL_WEATHER = 11; // 11
	public static final int COL_COMMENT = 12; // 12
	public static final int COL_TIME = 13; // 13
	public static final int COL_GERMAN = 14; // 14
	public static final int COL_LATIN = 15; // 15
	public static final int COL_ENGLISH = 16; // 16
	public static final int COL_DATETIME = 17; // 17
	public static final int COL_ADDEDDATETIME = 18; // 18

	public static final String[] ALL_KEYS = new String[] { KEY_ROWID, KEY_NAME,
			KEY_COUNTMALE, KEY_COUNTFEMALE, KEY_COUNTJUVENILE, KEY_COUNTUNKNOWN,
			KEY_LOCATION, KEY_DATE, KEY_GPS, KEY_DISTANCE, KEY_CONTACT,
			KEY_WEATHER, KEY_COMMENT, KEY_TIME, KEY_GERMAN, KEY_LATIN,
			KEY_ENGLISH, KEY_DATETIME, KEY_ADDEDDATETIME };

	/**
	 * One file holds every per-tour table; the helper only opens this file, and the tables inside
	 * it come from createTable().
	 */
	public static final String DATABASE_NAME = "BirdDatabase";
	public static final int DATABASE_VERSION = 1;

	private final Context context;
	private ListDatabaseHelper listDatabaseHelper;
	private SQLiteDatabase db;

	/**
	 * The helper constructor does not touch the file yet; the database is opened or created only
	 * in open().
	 */
	public _Bird_Database(String name, Context ctx) {
		this.context = ctx;
		currentlyOpenedTable = name;
		listDatabaseHelper = new ListDatabaseHelper(context);
	}

	public _Bird_Database open() {
		// db stays null until this runs, and every method except close() and createTable()
		// dereferences it, so open() must come first.
		db = listDatabaseHelper.getWritableDatabase();
		return this;
	}

	public void removeTable() {
		// Drops the table named by the last constructed instance, together with all its rows.
		String sql = "DROP TABLE IF EXISTS " + currentlyOpenedTable;
		db.execSQL(sql);
	}

	public void createTable() {
		// Does nothing if open() has not been called yet.
		if (db != null) {
			// IF NOT EXISTS leaves an existing table and its rows untouched on repeated calls; the
			// trailing numbers here count from 1, one more than the COL_ index of the same column.
			String sql = "create table IF NOT EXISTS " + currentlyOpenedTable
					+ " (_id integer primary key autoincrement, "// 1
					+ "name string, " // 2
					+ "countmale string, " // 3
					+ "countfemale string, " // 4
					+ "countjuvenile string, " // 5
					+ "countunknown string, " // 6
					+ "location string, " // 7
					+ "date string, " // 8
					+ "gps string, " // 9
					+ "distance string, " // 10
					+ "contact string, " // 11
					+ "weather string, " // 12
					+ "comment string, " // 13
					+ "time string, " // 14
					+ "german string, " // 15
					+ "latin string, " // 16
					+ "english string, " // 17
					+ "datetime string, " // 18
					+ "addeddatetime string);"; // 19

			db.execSQL(sql);
		}
	}

	// ---closes the database---
	public void close() {
		// Closes the handle from open(); the db field keeps its old reference, so open() is needed
		// again before further use.
		listDatabaseHelper.close();
	}

	// Insert
	public long insertRow(String table, String name, String countMale,
			String countFemale, String countJuvenile, String countUnknown,
			String location, String date, String gps, String distance,
			String contact, String weather, String comment, String time,
			String german, String latin, String English, String dateTime,
			String AddedDateTime) {
		// Every column except _id is written, so SQLite assigns _id; insert returns that new row
		// id, or -1 on failure.
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_COUNTMALE, countMale);
		initialValues.put(KEY_COUNTFEMALE, countFemale);
		initialValues.put(KEY_COUNTJUVENILE, countJuvenile);
		initialValues.put(KEY_COUNTUNKNOWN, countUnknown);
		initialValues.put(KEY_LOCATION, location);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_GPS, gps);
		initialValues.put(KEY_DISTANCE, distance);
		initialValues.put(KEY_CONTACT, contact);
		initialValues.put(KEY_WEATHER, weather);
		initialValues.put(KEY_COMMENT, comment);
		initialValues.put(KEY_TIME, time);
		initialValues.put(KEY_GERMAN, german);
		initialValues.put(KEY_LATIN, latin);
		initialValues.put(KEY_ENGLISH, English);
		initialValues.put(KEY_DATETIME, dateTime);
		initialValues.put(KEY_ADDEDDATETIME, AddedDateTime);
		return db.insert(table, null, initialValues);
	}

	// Delete single row
	public boolean deleteRow(String table, long rowId) {
		// rowId is a long, so the clause reads e.g. _id=42 with no bound arguments.
		String where = KEY_ROWID + "=" + rowId;
		// True when a row matched; _id is the primary key, so at most one can.
		return db.delete(table, where, null) != 0;
	}

	public void deleteAll(String table) {
		// getAllRows already moved to the first row, and moveToFirst here returns false on an
		// empty table, so the loop body never runs then.
		Cursor c = getAllRows(table);
		int rowIdColumn = c.getColumnIndexOrThrow(KEY_ROWID);
		if (c.moveToFirst()) {
			do {
				deleteRow(table, c.getLong(rowIdColumn));
			} while (c.moveToNext());
		}
		c.close();
	}

	// Return all data in DB
	public Cursor getAllRows(String table) {
		String where = null;
		// distinct=true with no where, grouping, order or limit returns every row of the given
		// table.
		Cursor c = db.query(true, table, ALL_KEYS, where, null, null, null,

		null, null);
		// The cursor is positioned on the first row, if any, so callers can read it without moving
		// it first.
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	// Return all data in DB sorted by column
	public Cursor getAllRowsSorted(String table, String column, boolean ascDesc) {
		Cursor c;

		// Only a datetime sort gets a tie-breaker: rows with equal datetime are ordered by
		// addeddatetime in the same direction, e.g. descending gives ", addeddatetime DESC"; for
		// other columns the suffix stays empty.
		String datetime = "";
		if (column.equals(KEY_DATETIME)) {
			datetime = ", " + KEY_ADDEDDATETIME;
			if (ascDesc) {
				datetime += " ASC";
			} else {
				datetime += " DESC";
			}
		}

		// Rows whose column is an empty string rank 2 and the rest 1, so blanks come last in both
		// directions; NULL is not equal to '' and ranks with the non-empty rows. Example ascending
		// on name: "CASE WHEN name = '' THEN 2 ELSE 1 END, name COLLATE NOCASE ASC".
		if (ascDesc) {
			c = db.query(true, table, ALL_KEYS, null, null, null, null,
					"CASE WHEN " + column + " = '' THEN 2 ELSE 1 END, "
							+ column + " COLLATE NOCASE ASC" + datetime, null);
		} else {
			c = db.query(true, table, ALL_KEYS, null, null, null, null,
					"CASE WHEN " + column + " = '' THEN 2 ELSE 1 END, "
							+ column + " COLLATE NOCASE DESC" + datetime, null);

		}
		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Get a specific row (by rowId)
	public Cursor getRow(String table, long rowId) {
		// If no row has this id the cursor is empty, and moveToFirst leaves it unpositioned.
		String where = KEY_ROWID + "=" + rowId;
		Cursor c = db.query(true, table, ALL_KEYS, where, null, null, null,
				null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	// Update a row
	public boolean updateRow(String table, long rowId, String name,
			String countMale, String countFemale, String countJuvenile,
			String countUnknown, String location, String date, String gps,
			String distance, String contact, String weather, String comment,
			String time, String german, String latin, String english,
			String dateTime, String AddedDateTime) {
		// Overwrites all eighteen data columns, so callers pass every value, not just the changed
		// ones; a null argument stores NULL.
		String where = KEY_ROWID + "=" + rowId;
		ContentValues newValues = new ContentValues();
		newValues.put(KEY_NAME, name);
		newValues.put(KEY_COUNTMALE, countMale);
		newValues.put(KEY_COUNTFEMALE, countFemale);
		newValues.put(KEY_COUNTJUVENILE, countJuvenile);
		newValues.put(KEY_COUNTUNKNOWN, countUnknown);
		newValues.put(KEY_LOCATION, location);
		newValues.put(KEY_DATE, date);
		newValues.put(KEY_GPS, gps);
		newValues.put(KEY_DISTANCE, distance);
		newValues.put(KEY_CONTACT, contact);
		newValues.put(KEY_WEATHER, weather);
		newValues.put(KEY_COMMENT, comment);
		newValues.put(KEY_TIME, time);
		newValues.put(KEY_GERMAN, german);
		newValues.put(KEY_LATIN, latin);
		newValues.put(KEY_ENGLISH, english);
		newValues.put(KEY_DATETIME, dateTime);
		newValues.put(KEY_ADDEDDATETIME, AddedDateTime);
		return db.update(table, newValues, where, null) != 0;
	}

	// Tables are created through createTable(), not by the helper
	public static class ListDatabaseHelper extends SQLiteOpenHelper {

		public ListDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		/**
		 * Runs only if DATABASE_VERSION rises above the stored version; it changes nothing, so
		 * existing tables keep their layout.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
}
