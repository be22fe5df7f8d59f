/*
 * Opens the greenDAO route database in the named file and exposes its RouteInfoDao for loading and
 * saving RouteInfo rows by key.
 */
package com.bralatix.Recordroute;

import android.content.Context;

import com.bralatix.ble.dao.route.DaoMaster;
import com.bralatix.ble.dao.route.DaoSession;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.ble.dao.route.RouteInfoDao;

public final class RouteInfoStore {
	private DaoSession daoSession;

	public RouteInfoDao routeInfoDao;

	private DaoMaster daoMaster;

	private DaoMaster.OpenHelper openHelper;

	public RouteInfoStore(Context context, String fileName) {
		this.openHelper = new DaoMaster.DevOpenHelper(context, fileName, null);
		this.daoMaster = new DaoMaster(this.openHelper.getWritableDatabase());
		this.daoSession = this.daoMaster.newSession();
		this.routeInfoDao = this.daoSession.getRouteInfoDao();

		this.routeInfoDao.queryBuilder();
	}

	public final RouteInfo loadRoute(long id) {
		// Looks the row up by primary key; greenDAO returns null when no row has that id.
		return this.routeInfoDao.load(id);
	}

	public final long saveRoute(RouteInfo record) {
		// Inserts the record, or replaces the row with the same key, and returns the row id.
		return this.routeInfoDao.insertOrReplace(record);
	}
}
