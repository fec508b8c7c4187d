package org.misaren.Europe.Suppliment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's known locations in the SQLite file "LocationsDB": column 0 _id, 1 name, 2 latitude,
 * 3 longitude. open(table) creates the table if it is missing. getAllRows sorts by name, A to Z
 * while the setting "sorting_known_locations" is true (the default), Z to A when it is false.
 */
public class ListsKnownLocations {

	public static final String DATABASE_NAME = "LocationsDB";
	public static final int DATABASE_VERSION = 1;

	private final Context context;
	private String table;
	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public ListsKnownLocations(Context ctx, String table) {
		this.context = ctx;
		this.table = table;
		helper = new SQLiteOpenHelper(ctx, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public ListsKnownLocations open(String table) {
		this.table = table;
		db = helper.getWritableDatabase();
		db.execSQL("create table IF NOT EXISTS " + table
				+ " (_id integer primary key autoincrement, name text, latitude text, longitude text);");
		return this;
	}

	public void close() {
		helper.close();
	}

	public long insertRow(String name, String latitude, String longitude) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("latitude", latitude);
		values.put("longitude", longitude);
		return db.insert(table, null, values);
	}

	public boolean deleteRow(long rowId) {
		return db.delete(table, "_id = ?", new String[] { "" + rowId }) != 0;
	}

	public Cursor getAllRows() {
		String direction = ALL.getBooleanSetting("sorting_known_locations", context) ? "ASC" : "DESC";
		return db.query(table, new String[] { "_id", "name", "latitude", "longitude" }, null, null, null, null,
				"name COLLATE NOCASE " + direction);
	}
}
