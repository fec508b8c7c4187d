/*
 * Stores tours, each with name, location, date, comment and an autoincrement id, in one table of a
 * separate database file. A caller constructs it, calls open() with the table name, then uses the
 * row methods, which all work on the static DATABASE_TABLE field; close() releases the helper.
 * Because open() rewrites that static field, every instance uses the table from the most recent
 * open() call. The helper's onCreate builds only that one table, when the file is first created.
 */
package org.misaren.Europe.Lists;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class _Tour_Database {

	/**
	 * Each COL_ index equals the position of its key in ALL_KEYS, which every query here projects.
	 */
	public static final String KEY_ROWID = "_id";
	public static final int COL_ROWID = 0;
	public static final String KEY_NAME = "name";
	public static final int COL_NAME = 1;
	public static final String KEY_LOCATION = "location";
	public static final int COL_LOCATION = 2;
	public static final String KEY_DATE = "date";
	public static final int COL_DATE = 3;
	public static final String KEY_COMMENT = "comment";
	public static final int COL_COMMENT = 4;

	public static final String[] ALL_KEYS = new String[] { KEY_ROWID, KEY_NAME,
			KEY_LOCATION, KEY_DATE, KEY_COMMENT };

	/**
	 * Static and reassigned by open(); it picks the table for every row method and for onCreate
	 * and onUpgrade.
	 */
	public static String DATABASE_TABLE = "Tours";
	public static final String DATABASE_NAME = "TourDB";
	public static final int DATABASE_VERSION = 1;

	private static final String TAG = "TourDatabase";

	private final Context context;
	private ListTourDatabaseHelper listDatabaseHelper;
	private SQLiteDatabase db;

	public _Tour_Database(Context ctx) {
		this.context = ctx;
		listDatabaseHelper = new ListTourDatabaseHelper(context);
	}

	// ---opens the database---
	public _Tour_Database open(String table) {
		// Set before getWritableDatabase, because on first use that call runs onCreate, which
		// reads this field to name the new table.
		DATABASE_TABLE = table;
		db = listDatabaseHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		listDatabaseHelper.close();
	}

	// ---insert a row into the database---
	public long insertRow(String name, String location, String date,
			String comment) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_LOCATION, location);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_COMMENT, comment);
		// Returns the new _id, or -1 if the insert fails.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	// ---deletes a particular row---
	public boolean deleteRow(long rowId) {
		String where = KEY_ROWID + "=" + rowId;
		// True when a row with this id existed and was removed; _id is unique, so at most one.
		return db.delete(DATABASE_TABLE, where, null) != 0;
	}

	public void deleteAll() {
		Cursor c = getAllRows();
		int rowIdColumn = c.getColumnIndexOrThrow(KEY_ROWID);
		// getAllRows already moved to the first row; moveToFirst returns false on an empty table,
		// so nothing is deleted then.
		if (c.moveToFirst()) {
			do {
				deleteRow(c.getLong(rowIdColumn));
			} while (c.moveToNext());
		}
		c.close();
	}

	// ---retrieves all the rows---
	public Cursor getAllRows() {
		String where = null;
		Cursor c = 	db.query(true, DATABASE_TABLE, ALL_KEYS, 
				where, null, null, null, null, null);
		if (c != null) {
			// The cursor is returned already on its first row, if any.
			c.moveToFirst();
		}
		return c;
	}
	
	// Return all data in DB sorted by column
	public Cursor getAllRowsSorted(String column, boolean ascDesc) {
		Cursor c;
		
		// Blank values rank 2 and sort last in both directions, then the rest compare
		// case-insensitively; unlike the bird sort, no tie-breaker column is added.
		if(ascDesc)
		c = db.query(true, DATABASE_TABLE, ALL_KEYS,
				 null, null, null, null, "CASE WHEN " + column + " = '' THEN 2 ELSE 1 END, " + column + " COLLATE NOCASE ASC", null);
		else {
		c = db.query(true, DATABASE_TABLE, ALL_KEYS,
				null, null, null, null, "CASE WHEN " + column + " = '' THEN 2 ELSE 1 END, " + column + " COLLATE NOCASE DESC", null);

		}
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	// ---retrieves a particular row---
	public Cursor getRow(long rowId) {
		String where = KEY_ROWID + "=" + rowId;
		Cursor c = 	db.query(true, DATABASE_TABLE, ALL_KEYS, 
				where, null, null, null, null, null);
		// An unknown id gives an empty cursor, left unpositioned.
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	// ---updates a row---
	public boolean updateRow(long rowId, String name, String location,
			String date, String comment) {
		// Overwrites all four data columns; returns true only if the id matched a row.
		String where = KEY_ROWID + "=" + rowId;
		ContentValues newValues = new ContentValues();
		newValues.put(KEY_NAME, name);
		newValues.put(KEY_LOCATION, location);
		newValues.put(KEY_DATE, date);
		newValues.put(KEY_COMMENT, comment);
		return db.update(DATABASE_TABLE, newValues, where, null) != 0;
	}

	public static class ListTourDatabaseHelper extends SQLiteOpenHelper {
		public ListTourDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created, so only the table named at that
			// moment is created here.
			String sql = "create table IF NOT EXISTS " + DATABASE_TABLE
					+ " (_id integer primary key autoincrement, "// 0
					+ "name string, " // 1
					+ "location string, " // 2
					+ "date string, " // 3
					+ "comment string);"; // 4

			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Runs when DATABASE_VERSION exceeds the stored version; it drops only the current
			// table and rebuilds it empty, losing its rows.
			Log.w(TAG, "Upgrading application's database from version "
					+ oldVersion + " to " + newVersion
					+ ", which will destroy all old data!");
			// kill previous tables if upgraded
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			// recreate
			onCreate(db);
		}
	}
}
