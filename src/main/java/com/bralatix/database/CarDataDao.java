/*
 * Keeps the car list in mycar.db, in tables whose names end in AppConfig.tableId. createTables
 * fixes tableId from the tableName registry, matching or inserting AppConfig.tableName, then
 * creates table1_<id> for full car rows and post1_<id> for post rows carrying editFlag. loadCars
 * refills carList from table1 and saveAllCars rewrites table1 from carList, while the single-car
 * methods edit table1 by sn and add or edit post1 rows. Every method reads AppConfig.tableId when
 * called, so the tables used follow whatever value it holds then. Each method ends silently on
 * SQLException, leaving earlier statements applied.
 */
package com.bralatix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManager;
import com.bralatix.util.AppConfig;

import java.util.ArrayList;

public class CarDataDao {

	private static final String TAG = CarDataDao.class.getSimpleName();

	/**
	 * Static, and replaced only when a call brings a different application context; every instance
	 * method opens its database through it.
	 */
	private static MyCarDatabaseHelper dbHelper;
	private static Context helperContext;
	/**
	 * Reassigned by each method to the database it opens.
	 */
	private SQLiteDatabase db;

	private static CarDataDao instance = null;

	/**
	 * The list CarManager.getInstance().getCars() returned when the singleton was built; loadCars
	 * clears and refills it, and saveAllCars writes it out.
	 */
	private ArrayList<CarData> carList;

	private CarDataDao() {
		carList = CarManager.getInstance().getCars();
	}

	public static CarDataDao getInstance(Context context) {
		// Built on the first call; later calls return the same object whatever the context.
		if (instance == null) {
			instance = new CarDataDao();
		}

		// One helper for the application, shared by every later call.
		if (dbHelper == null || helperContext != context.getApplicationContext()) {
			helperContext = context.getApplicationContext();
			dbHelper = new MyCarDatabaseHelper(helperContext);
		}
		return instance;
	}

	public void createTables() {
		db = dbHelper.getWritableDatabase();

		try {

			// With no tableName the registry is skipped and the existing tableId picks the tables.
			if (AppConfig.tableName != null) {
				String sqlCurrent = "create table if not exists tableName("
						+ "id integer primary key autoincrement, "
						+ "name varchar(100) not null)";
				db.execSQL(sqlCurrent);
				boolean alreadyExist = false;

				Cursor cursor = db.rawQuery(
						"select * from tableName order by id", null);
				int id = 0;
				// Walks registry rows in id order, and a name match sets tableId to that row's id.
				// Without a match, id ends at the last row's id and the new row is taken to be the
				// next one: rows 1 and 2 give tableId 3, and an empty registry gives 1.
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

			// Column order matters: loadCars reads these columns by position, from sn at 1 through
			// speedMax at 17. The brackets quote the table name built from tableId.
			String sqlCurrent = "create table if not exists [table1_"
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


			String sqlPost = "create table if not exists [post1_"
					+ AppConfig.tableId + "]"
					+ "("

					+ "id integer primary key autoincrement, " + "sn varchar(60) not null, "
					+ "bleName varchar(60) , " + "carType varchar(60), "
					+ "userCarId varchar(60) , " + "carName varchar(60) , "
					+ "connectType varchar(10) not null, " + "batteryType varchar(5), editFlag varchar(10)" + ")";



			db.execSQL(sqlCurrent);
			db.execSQL(sqlPost);
		} catch (SQLException e) {
		}
	}

	/**
	 * Renames the car with this sn in table1, then reuses values, still holding carName, for
	 * post1. With a userCarId a new post1 row with editFlag 0 is inserted; without one, only
	 * carName is set on post1 rows with this sn.
	 */
	public void updateCar(CarData car) {
		try {
			db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("carName", car.getCarName());

			db.update("[table1_" + AppConfig.tableId + "]",
					values, "sn=?", new String[] { car.getSn() });

			if (car.getUserCarId()!= null) {
				values.put("sn", car.getSn());
				values.put("carType", car.getCarType());
				values.put("userCarId", car.getUserCarId());
				values.put("connectType", car.getConnectType());
				values.put("batteryType", car.getBatteryType());
				values.put("editFlag", "0");
				db.insert("[post1_" + AppConfig.tableId + "]",
						"id", values);
			} else {
				db.update("[post1_" + AppConfig.tableId + "]",
						values, "sn=?", new String[] { car.getSn() });
			}
		} catch (SQLException e) {
		}
	}
	
	/**
	 * Same pattern as updateCar, but for batteryType, and inserted post1 rows carry editFlag 2.
	 */
	public void updateBatteryType(CarData car){
		try {
			db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("batteryType", car.getBatteryType());
			

			db.update("[table1_" + AppConfig.tableId + "]",
					values, "sn=?", new String[] { car.getSn() });

			if (car.getUserCarId()!= null) {
				values.put("sn", car.getSn());
				values.put("carType", car.getCarType());
				values.put("userCarId", car.getUserCarId());
				values.put("connectType", car.getConnectType());
				values.put("batteryType", car.getBatteryType());
				values.put("editFlag", "2");
				db.insert("[post1_" + AppConfig.tableId + "]",
						"id", values);
			} else {
				db.update("[post1_" + AppConfig.tableId + "]",
						values, "sn=?", new String[] { car.getSn() });
			}
		} catch (SQLException e) {
		}
	}

	/**
	 * Removes the car from table1, then deletes post1 rows with this sn only when their userCarId
	 * is NULL, so rows that have a userCarId stay. Each candidate is deleted by both sn and id, so
	 * rows for other cars survive the scan.
	 */
	public void deleteCar(String sn) {
		try {
			db = dbHelper.getWritableDatabase();

			db.delete("[table1_" + AppConfig.tableId + "]", "sn=?",
					new String[] { sn });
			Cursor cursor = db.rawQuery(
					"select id,userCarId from [post1_"
							+ AppConfig.tableId + "]", null);

			while (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				String userCar = cursor.getString(1);

				if (userCar == null) {
					db.delete("[post1_" + AppConfig.tableId + "]",
							"sn=? and id = ?", new String[] { sn, String.valueOf(id) });
				}
			}
			cursor.close();
		} catch (SQLException e) {
		}
	}

	public void loadCars() {
		try {
			db = dbHelper.getWritableDatabase();
			// The query runs before clear, so if it throws the list keeps its old contents.
			Cursor cursor = db.rawQuery("select * from [table1_"
					+ AppConfig.tableId + "]", null);
			carList.clear();
			
			while (cursor.moveToNext()) {
				// Positions follow the table1 column order from createTables; column 0, the row
				// id, is not read.
				String sn = cursor.getString(1);
				String bleName = cursor.getString(2);
				String carType = cursor.getString(3);
				String userCarId = cursor.getString(4);
				String carName = cursor.getString(5);
				String carTypeName = cursor.getString(6);
				String connectType = cursor.getString(7);
				
				String isLock = cursor.getString(8);
				String warningType = cursor.getString(9);
				String userId = cursor.getString(10);
				
				String lockRange = cursor.getString(11);
				String isRangeLock = cursor.getString(12);
				String mileageRanking = cursor.getString(13);
				String weekMileageRanking = cursor.getString(14);
				String isCarOwner = cursor.getString(15);
				
				String batteryType = cursor.getString(16);
				int speedMax = cursor.getInt(17);
				

				CarData car = new CarData();
				car.setSn(sn);
				car.setBleName(bleName);
				car.setCarType(carType);
				car.setUserCarId(userCarId);
				car.setCarName(carName);
				car.setCarTypeName(carTypeName);
				car.setConnectType(connectType);
				
				car.setIsLock(isLock);
				car.setWarningType(warningType);
				car.setUserId(userId);
				
				car.setLockRange(lockRange);
				car.setIsRangeLock(isRangeLock);
				car.setMileageRanking(mileageRanking);
				car.setWeekMileageRanking(weekMileageRanking);
				car.setIsCarOwner(isCarOwner);
				
				car.setBatteryType(batteryType);
				car.setSpeedMax(speedMax);
				
				carList.add(car);
				
			}

			cursor.close();
		} catch (SQLException e) {
				
		}
	}

	public void saveAllCars() {
		try {
			db = dbHelper.getReadableDatabase();
			// Empties table1 and inserts one row per car in carList, so table1 ends up mirroring
			// the list.
			db.execSQL("delete from [table1_" + AppConfig.tableId
					+ "]");

			for (CarData car : carList) {

				ContentValues values = new ContentValues();

				values.put("sn", car.getSn());
				values.put("bleName", car.getBleName());
				values.put("carType", car.getCarType());
				values.put("userCarId", car.getUserCarId());
				values.put("carName", car.getCarName());
				values.put("carTypeName", car.getCarTypeName());
				values.put("connectType", car.getConnectType());
				values.put("isLock", car.getIsLock());
				values.put("warningType", car.getWarningType());
				values.put("userId", car.getUserId());
				values.put("lockRange", car.getLockRange());
				values.put("isRangeLock", car.getIsRangeLock());
				values.put("mileageRanking", car.getMileageRanking());
				values.put("weekMileageRanking", car.getWeekMileageRanking());
				values.put("isCarOwner", car.getIsCarOwner());
				
				values.put("batteryType", car.getBatteryType());
				// A speedMax of 0 or below is left out, so the column stays NULL for that row.
				if (car.getSpeedMax() > 0) {
					values.put("speedMax", car.getSpeedMax());
				}
				db.insert("[table1_" + AppConfig.tableId + "]",
						"id", values);
				values.clear();
				
			}
		} catch (SQLException e) {
			
		}
	}
	
	/**
	 * Renames the registry row for the current tableId; table names use the id, not the name, so
	 * they stay the same.
	 */
	public void updateTableName(String name){
		try{
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", name);
			db.update("tableName", values, "id=?",
					new String[] { AppConfig.tableId });
		} catch(SQLException e){
		}
		
	}

}
