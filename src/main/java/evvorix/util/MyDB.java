package evvorix.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Array;

import evvorix.values.CONFIG;

/**
 * The saved game. Every table holds comma-separated rows "index,value,..." keyed by their first
 * field; a load puts each field into the array of its column at the row's index.
 */
public class MyDB extends SQLiteOpenHelper {

	/**
	 * onCreate builds every table here, but it runs only when the database file is new. While the
	 * version stays 1, a table added here is absent from existing saves.
	 */
	private static final String[] TABLES = {"config", "BreakStage", "point", "unlock", "level",
			"clear", "score", "stageInt", "stageReal", "stageBool", "stageScore",
			"charaInt", "charaReal", "charaBool"};
	/** The progress tables, in the order of SaveStatus' and LoadStatus' arrays. */
	private static final String[] STATUS = {"point", "unlock", "level", "clear", "score"};

	public MyDB(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			// The primary key on id keeps one row per index, which lets Replace overwrite a row
			// instead of adding a second one.
			db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, data TEXT)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void OpenWritable() {
		getWritableDatabase();
	}

	/** The table's rows become these rows. */
	public void TReplace(String table, String[] rows) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the inserts commit together, so a failed insert leaves the previous rows
		// in place.
		db.beginTransaction();
		try {
			db.delete(table, null, null);
			for (String row : rows) {
				Replace(table, row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** The one row with this row's index is replaced or added. */
	public void Replace(String table, String row) {
		ContentValues values = new ContentValues();
		// The id is the text before the first comma, so "3,11,22" gets id 3. A row with no comma
		// throws StringIndexOutOfBoundsException.
		values.put("id", Integer.parseInt(row.substring(0, row.indexOf(','))));
		values.put("data", row);
		getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void LoadConfig() {
		// Row "3,1" sets config[3] to true, and any value except "1" gives false. An index of 6 or
		// more throws.
		Load("config", CONFIG.config);
		// Only row 1 of BreakStage reaches CONFIG.stage, so "1,6" gives 6. Row 0 lands in the
		// discarded slot, and an empty table keeps the current value.
		int[] stage = {0, CONFIG.stage};
		Load("BreakStage", stage);
		CONFIG.stage = stage[1];
	}

	public void SaveStatus(int[] point, boolean[] unlock, int[] level, boolean[] clear, int[] score) {
		Object[] arrays = {point, unlock, level, clear, score};
		for (int t = 0; t < arrays.length; t++) {
			String[] rows = new String[Array.getLength(arrays[t])];
			for (int i = 0; i < rows.length; i++) {
				Object v = Array.get(arrays[t], i);
				// Booleans are written as 1 or 0 because Load reads only "1" as true. For example,
				// unlock[27] set gives "27,1".
				rows[i] = i + "," + (v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v);
			}
			// Each table commits on its own, so a failure partway through keeps the tables already
			// written.
			TReplace(STATUS[t], rows);
		}
	}

	public void LoadStatus(int[] point, boolean[] unlock, int[] level, boolean[] clear, int[] score) {
		Object[] arrays = {point, unlock, level, clear, score};
		for (int t = 0; t < arrays.length; t++) {
			// An empty table leaves its array as it was.
			Load(STATUS[t], arrays[t]);
		}
	}

	public void LoadStageData(int[] ints, float[] reals, boolean[] bools, int[] scores) {
		Load("stageInt", ints);
		Load("stageReal", reals);
		Load("stageBool", bools);
		Load("stageScore", scores);
	}

	/**
	 * Callers pass id, animCount, nowAnim, level ... scount9; the rows hold id, nowAnim, animCount,
	 * level ... scount9.
	 */
	public void LoadCharaDataInt(int[]... a) {
		// The clone keeps the caller's varargs array in its order. The swap sends field 2 to a[2]
		// and field 3 to a[1], so "3,11,22,33" gives a[0][3]=11, a[2][3]=22 and a[1][3]=33.
		Object[] columns = a.clone();
		columns[1] = a[2];
		columns[2] = a[1];
		Load("charaInt", columns);
	}

	public void LoadCharaDataReal(float[]... a) {
		// The cast makes a itself the column list, one column per array.
		Load("charaReal", (Object[]) a);
	}

	public void LoadCharaDataBool(boolean[]... a) {
		Load("charaBool", (Object[]) a);
	}

	/** Every saved row goes: config, progress and the saved stage. */
	public void Delete() {
		// Tables are cleared one at a time with no transaction, and the tables themselves remain.
		SQLiteDatabase db = getWritableDatabase();
		for (String table : TABLES) {
			db.delete(table, null, null);
		}
	}

	/** Field c+1 of each row goes into columns[c] at the row's index. */
	private void Load(String table, Object... columns) {
		// Rows come in no set order. Each row carries its own index, so order does not matter.
		Cursor cursor = getReadableDatabase().query(table, new String[]{"data"}, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// A row with fewer fields than columns throws ArrayIndexOutOfBoundsException, and
				// so does an index outside the arrays.
				String[] field = cursor.getString(0).split(",");
				int index = Integer.parseInt(field[0]);
				for (int c = 0; c < columns.length; c++) {
					Class<?> type = columns[c].getClass().getComponentType();
					if (type == int.class) Array.setInt(columns[c], index, Integer.parseInt(field[c + 1]));
					else if (type == float.class) Array.setFloat(columns[c], index, Float.parseFloat(field[c + 1]));
					else Array.setBoolean(columns[c], index, field[c + 1].equals("1"));
				}
			}
		} finally {
			// The cursor closes even when a field fails to parse.
			cursor.close();
		}
	}
}
