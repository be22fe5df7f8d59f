/*
 * Maps RouteInfo objects to the ROUTE_INFO SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity into a prepared statement, readEntity and readKey
 * rebuild it from a cursor, and updateKeyAfterInsert copies the new row id back. All of them rely
 * on one column order: _id first, then the twelve data columns as listed in Properties, so a
 * column that is added or moved must change every one of these methods together.
 */
package com.bralatix.ble.dao.route;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ROUTE_INFO (greenDAO).
 */
public class RouteInfoDao extends AbstractDao<RouteInfo, Long> {

	public static final String TABLENAME = "ROUTE_INFO";

	public static class Properties {
		/**
		 * The first argument is the column's position, used as the cursor offset in readEntity
		 * and, plus one, as the bind index in bindValues; Id is the only primary key property and
		 * is stored in _id.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property RouteId = new Property(1, String.class, "routeId", false, "ROUTE_ID");
		public final static Property RouteName = new Property(2, String.class, "routeName", false, "ROUTE_NAME");
		public final static Property RouteGps = new Property(3, String.class, "routeGps", false, "ROUTE_GPS");
		public final static Property RideTime = new Property(4, Double.class, "rideTime", false, "RIDE_TIME");
		public final static Property RouteLength = new Property(5, Double.class, "routeLength", false, "ROUTE_LENGTH");
		public final static Property AverageSpeed = new Property(6, String.class, "averageSpeed", false, "AVERAGE_SPEED");
		public final static Property RecordTime = new Property(7, String.class, "recordTime", false, "RECORD_TIME");
		public final static Property Cover = new Property(8, String.class, "cover", false, "COVER");
		public final static Property Country = new Property(9, String.class, "country", false, "COUNTRY");
		public final static Property Province = new Property(10, String.class, "province", false, "PROVINCE");
		public final static Property City = new Property(11, String.class, "city", false, "CITY");
		public final static Property Address = new Property(12, String.class, "address", false, "ADDRESS");
	}

	public RouteInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
	 * database that already has the table does nothing instead of failing.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'ROUTE_INFO' (" +
				"'_id' INTEGER PRIMARY KEY," +
				"'ROUTE_ID' TEXT," +
				"'ROUTE_NAME' TEXT," +
				"'ROUTE_GPS' TEXT," +
				"'RIDE_TIME' REAL," +
				"'ROUTE_LENGTH' REAL," +
				"'AVERAGE_SPEED' TEXT," +
				"'RECORD_TIME' TEXT," +
				"'COVER' TEXT," +
				"'COUNTRY' TEXT," +
				"'PROVINCE' TEXT," +
				"'CITY' TEXT," +
				"'ADDRESS' TEXT" +
				");");
	}

	/**
	 * With ifExists false, dropping a table that is not there makes execSQL throw.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROUTE_INFO'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, RouteInfo entity) {
		// The statement is reused, so clearing comes first: any field that is null below stays
		// unbound and is written as NULL, not as the previous entity's value.
		stmt.clearBindings();
		Long id = entity.getId();
		// A null id leaves parameter 1 unbound, so SQLite picks the key on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String routeId = entity.getRouteId();
		if (routeId != null) {
			stmt.bindString(2, routeId);
		}
		String routeName = entity.getRouteName();
		if (routeName != null) {
			stmt.bindString(3, routeName);
		}
		String routeGps = entity.getRouteGps();
		if (routeGps != null) {
			stmt.bindString(4, routeGps);
		}
		Double rideTime = entity.getRideTime();
		if (rideTime != null) {
			stmt.bindDouble(5, rideTime);
		}
		Double routeLength = entity.getRouteLength();
		if (routeLength != null) {
			stmt.bindDouble(6, routeLength);
		}
		String averageSpeed = entity.getAverageSpeed();
		if (averageSpeed != null) {
			stmt.bindString(7, averageSpeed);
		}
		String recordTime = entity.getRecordTime();
		if (recordTime != null) {
			stmt.bindString(8, recordTime);
		}
		String cover = entity.getCover();
		if (cover != null) {
			stmt.bindString(9, cover);
		}
		String country = entity.getCountry();
		if (country != null) {
			stmt.bindString(10, country);
		}
		String province = entity.getProvince();
		if (province != null) {
			stmt.bindString(11, province);
		}
		String city = entity.getCity();
		if (city != null) {
			stmt.bindString(12, city);
		}
		String address = entity.getAddress();
		if (address != null) {
			stmt.bindString(13, address);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the _id column at the cursor offset; a NULL there gives a null key.
		return cursor.isNull(offset) ? null : cursor.getLong(offset);
	}

	@Override
	public RouteInfo readEntity(Cursor cursor, int offset) {
		RouteInfo entity = new RouteInfo();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, RouteInfo entity, int offset) {
		// Column offset+n matches Properties ordinal n; with offset 0, for example, column 4 is
		// RIDE_TIME read as a double, and each NULL becomes a null field rather than 0 or an empty
		// string.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setRouteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setRouteName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setRouteGps(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setRideTime(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
		entity.setRouteLength(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
		entity.setAverageSpeed(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setRecordTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setCountry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setProvince(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
	}

	@Override
	protected Long updateKeyAfterInsert(RouteInfo entity, long rowId) {
		// rowId is the id SQLite returned for the insert; writing it into the entity lets later
		// update or delete calls find the row.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(RouteInfo entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
