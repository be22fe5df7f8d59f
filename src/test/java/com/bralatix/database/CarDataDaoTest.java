/*
 * Exercises CarDataDao against a real SQLite database under Robolectric, using CarManager's car
 * list as the in-memory side that saves read from and loads fill. Each test runs after the setup
 * has set AppConfig.tableName and called createTables, and the tests expect that call to assign
 * AppConfig.tableId. Helpers open their own connection through MyCarDatabaseHelper, so the tests
 * can check or seed the raw rows apart from the DAO's load path. The reset after each test
 * restores the globals and empties the list, so nothing carries into the next test.
 */
package com.bralatix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManager;
import com.bralatix.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarDataDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests add cars here before saveAllCars and read loaded cars back from here, so they rely
     * on it being the list the DAO works on.
     */
    private final ArrayList<CarData> cars = CarManager.getInstance().getCars();
    private CarDataDao dao;

    @Before
    public void createTables() {
        // The table name has to be set before createTables; for "rider" the tests expect tableId
        // "1" and rows in [table1_1] and [post1_1].
        AppConfig.tableName = "rider";
        dao = CarDataDao.getInstance(context);
        dao.createTables();
    }

    @After
    public void reset() {
        cars.clear();
        AppConfig.tableName = null;
        AppConfig.tableId = "0";
    }

    private void execute(String sql) {
        SQLiteDatabase db = new MyCarDatabaseHelper(context).getWritableDatabase();
        db.execSQL(sql);
        db.close();
    }

    private List<String> rows(String sql) {
        SQLiteDatabase db = new MyCarDatabaseHelper(context).getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            // A null column comes out as the text "null", so a missing value shows up as, for
            // example, "sn2,null".
            StringBuilder row = new StringBuilder(String.valueOf(cursor.getString(0)));
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                row.append(',').append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        db.close();
        return rows;
    }

    /**
     * Every test car has carName "old" and connectType "ble"; a null userCarId marks a car that
     * the rename and delete tests treat as never queued for posting.
     */
    private static CarData car(String sn, String userCarId) {
        CarData car = new CarData();
        car.setSn(sn);
        car.setUserCarId(userCarId);
        car.setCarName("old");
        car.setConnectType("ble");
        return car;
    }

    private void reload() {
        // The list is cleared first so loaded cars replace the ones already held rather than being
        // added after them.
        cars.clear();
        dao.loadCars();
    }

    @Test
    public void eachTableNameGetsItsOwnCarTable() {
        assertEquals("1", AppConfig.tableId);
        cars.add(car("sn1", null));
        dao.saveAllCars();
        AppConfig.tableName = "other";
        // A new table name gets the next id, 2, and an empty car table, while switching back to
        // "rider" gives id 1 again and its saved car.
        dao.createTables();
        assertEquals("2", AppConfig.tableId);
        reload();
        assertTrue(cars.isEmpty());
        AppConfig.tableName = "rider";
        dao.createTables();
        assertEquals("1", AppConfig.tableId);
        reload();
        assertEquals("sn1", cars.get(0).getSn());
    }

    @Test
    public void carsSurviveASaveAndALoadColumnForColumn() {
        CarData full = car("sn1", "uc1");
        full.setBleName("bleName");
        full.setCarType("carType");
        full.setCarTypeName("carTypeName");
        full.setIsLock("isLock");
        full.setWarningType("warning");
        full.setUserId("userId");
        full.setLockRange("range");
        full.setIsRangeLock("rangeLock");
        full.setMileageRanking("rank");
        full.setWeekMileageRanking("weekRank");
        full.setIsCarOwner("owner");
        full.setBatteryType("battery");
        full.setSpeedMax(25);
        cars.add(full);
        cars.add(car("sn2", null));
        dao.saveAllCars();
        reload();
        assertEquals(2, cars.size());
        CarData loaded = cars.get(0);
        assertEquals("sn1", loaded.getSn());
        assertEquals("bleName", loaded.getBleName());
        assertEquals("carType", loaded.getCarType());
        assertEquals("uc1", loaded.getUserCarId());
        assertEquals("old", loaded.getCarName());
        assertEquals("carTypeName", loaded.getCarTypeName());
        assertEquals("ble", loaded.getConnectType());
        assertEquals("isLock", loaded.getIsLock());
        assertEquals("warning", loaded.getWarningType());
        assertEquals("userId", loaded.getUserId());
        assertEquals("range", loaded.getLockRange());
        assertEquals("rangeLock", loaded.getIsRangeLock());
        assertEquals("rank", loaded.getMileageRanking());
        assertEquals("weekRank", loaded.getWeekMileageRanking());
        assertEquals("owner", loaded.getIsCarOwner());
        assertEquals("battery", loaded.getBatteryType());
        assertEquals(25, loaded.getSpeedMax());
        // The unset speedMax is stored as NULL, as the raw row "sn2,null" shows, but it loads back
        // as 0.
        assertEquals(0, cars.get(1).getSpeedMax());
        assertEquals(Arrays.asList("sn1,25", "sn2,null"), rows("select sn,speedMax from [table1_1] order by id"));

        // Saving after the removal must drop sn1's row, so the saved table follows the list rather
        // than only adding to it.
        cars.remove(0);
        dao.saveAllCars();
        reload();
        assertEquals(1, cars.size());
        assertEquals("sn2", cars.get(0).getSn());
    }

    @Test
    public void renamingQueuesAPostRowOnlyForACarWithAUserCarId() {
        CarData local = car("sn1", null);
        CarData remote = car("sn2", "uc2");
        cars.add(local);
        cars.add(remote);
        dao.saveAllCars();
        local.setCarName("L");
        dao.updateCar(local);
        // Renaming a car without a userCarId changes only its car row and queues nothing.
        assertTrue(rows("select * from [post1_1]").isEmpty());
        remote.setCarName("R");
        dao.updateCar(remote);
        // The queued row copies the renamed car and carries editFlag 0.
        assertEquals(Arrays.asList("sn2,R,uc2,ble,0"), rows("select sn,carName,userCarId,connectType,editFlag from [post1_1]"));
        reload();
        assertEquals("L", cars.get(0).getCarName());
        assertEquals("R", cars.get(1).getCarName());
    }

    @Test
    public void deletingACarDropsOnlyItsPostRowsWithoutAUserCarId() {
        CarData car = car("sn1", "uc1");
        cars.add(car);
        cars.add(car("sn2", null));
        dao.saveAllCars();
        // This queues a post row for sn1 with userCarId uc1, and the raw insert then adds one row
        // without a userCarId for each car.
        dao.updateCar(car);
        execute("insert into [post1_1] (sn, connectType) values ('sn1', 'ble'), ('sn2', 'ble')");
        dao.deleteCar("sn1");
        reload();
        assertEquals(1, cars.size());
        assertEquals("sn2", cars.get(0).getSn());
        // Deleting sn1 removed its car and its post row without a userCarId, but kept the uc1 row
        // and sn2's row.
        assertEquals(Arrays.asList("sn1,uc1", "sn2,null"), rows("select sn,userCarId from [post1_1] order by id"));
    }
}
