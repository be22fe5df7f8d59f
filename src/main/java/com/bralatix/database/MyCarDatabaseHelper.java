/*
 * Opens mycar.db at version 9. A new file gets no tables here, since onCreate is empty;
 * CarDataDao.createTables and ShareDataDao.createTable create them. Opening an older file runs
 * onUpgrade, which repeats the tableName lookup and rebuilds table1 for the resolved tableId,
 * dropping its rows.
 */
package com.bralatix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralatix.util.AppConfig;

public class MyCarDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Built when the helper is constructed, with the tableId current then; onUpgrade keeps only
	 * the part from the first ']' on.
	 */
	private String createTableSql = "create table if not exists [table1_"
			+ AppConfig.tableId + "]"
			+ "("

			+ "id integer primary key autoincrement, " + "sn varchar(60) not null, "
			+ "bleName varchar(60), " + "carType varchar(60), "
			+ "userCarId varchar(60), " + "carName varchar(60), carTypeName varchar(60), "
			+ "connectType varchar(10) not null, " + "isLock varchar(10), warningType varchar(10),"
			+ " userId varchar(50),"
			+ " lockRange varchar(50),"
			+ " isRangeLock varchar(10),"
			+ " mileageRanking varchar(10),"
			+ " weekMileageRanking varchar(10),"
			+ " isCarOwner varchar(5),"
			+ " batteryType varchar(5),"
			+ " speedMax integer)";

	private static final String TAG = MyCarDatabaseHelper.class.getSimpleName();

	public MyCarDatabaseHelper(Context context) {
		super(context, "mycar.db", null, 9);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// newVersion is always the 9 passed to super, so this runs for every upgrade from an older
		// file.
		if (newVersion == 9) {
			if (AppConfig.tableName != null) {
				String sqlCurrent = "create table if not exists tableName("
						+ "id integer primary key autoincrement, "
						+ "name varchar(100) not null)";
				db.execSQL(sqlCurrent);
				boolean alreadyExist = false;

				Cursor cursor = db.rawQuery(
						"select * from tableName order by id", null);
				int id = 0;
				while (cursor.moveToNext()) {
					id = cursor.getInt(0);

					String name = cursor.getString(1);
					if (name.equals(AppConfig.tableName)) {
						AppConfig.tableId = String.valueOf(id);
						alreadyExist = true;
						break;
					}
				}
				cursor.close();

				if (!alreadyExist) {
					ContentValues values = new ContentValues();
					values.put("name", AppConfig.tableName);
					db.insert("tableName", "id", values);
					id++;
					AppConfig.tableId = String.valueOf(id);

				}
			}
			String dropTable = "DROP TABLE IF EXISTS [table1_"
					+ AppConfig.tableId + "]";
			db.execSQL(dropTable);
			db.execSQL("create table if not exists [table1_" + AppConfig.tableId
					+ createTableSql.substring(createTableSql.indexOf("]")));
		}
		
	}
}
