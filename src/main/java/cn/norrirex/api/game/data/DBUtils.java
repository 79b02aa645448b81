package cn.norrirex.api.game.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local record of plugin updates: package, time and result of each.
 */
public class DBUtils extends SQLiteOpenHelper {
	private DBUtils(Context context) {
		super(context, "hh_update.db", null, 1);
	}

	public static DBUtils getInstance(Context context) {
		return new DBUtils(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE record (package TEXT, time TEXT, result TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void record(String pkg, String time, String result) {
		ContentValues values = new ContentValues();
		values.put("package", pkg);
		values.put("time", time);
		values.put("result", result);
		getWritableDatabase().insert("record", null, values);
		close();
	}
}
