package org.misaren.Europe.Suppliment;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bundled species database "birds.db" in the app's databases folder. It is built once from the
 * asset birds.sql (one statement per line, each ending with ';').
 */
public class FastDB extends SQLiteOpenHelper {

	private static final String DB_NAME = "birds.db";
	private static final String DB_ASSET = "birds.sql";
	private static final int DB_VERSION = 1;

	private final Context context;

	public FastDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/** Builds the database from the asset when it is missing; otherwise it only opens it. */
	public void createDataBase() {
		getReadableDatabase();
	}

	public void openDataBase() {
		getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql;
		try {
			InputStream in = context.getAssets().open(DB_ASSET);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			in.close();
			sql = out.toString("UTF-8");
		} catch (IOException e) {
			throw new SQLException("Cannot read " + DB_ASSET, e);
		}
		for (String statement : sql.split(";\\s*\n")) {
			if (statement.trim().length() > 0)
				db.execSQL(statement);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
