/*
 * Wires the route database into a greenDAO session: one RouteInfoDao is built from a config taken
 * from the supplied map and registered under RouteInfo.
 */
package com.bralatix.ble.dao.route;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session of the route database (greenDAO), holding the RouteInfo DAO.
 */
public class DaoSession extends AbstractDaoSession {
	private final DaoConfig routeInfoDaoConfig;
	private final RouteInfoDao routeInfoDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		// The map must hold an entry for RouteInfoDao.class; cloning keeps this session's identity
		// scope off the shared config.
		routeInfoDaoConfig = daoConfigMap.get(RouteInfoDao.class).clone();
		routeInfoDaoConfig.initIdentityScope(type);
		routeInfoDao = new RouteInfoDao(routeInfoDaoConfig, this);
		registerDao(RouteInfo.class, routeInfoDao);
	}

	public RouteInfoDao getRouteInfoDao() {
		return routeInfoDao;
	}
}
