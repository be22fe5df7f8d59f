/*
 * Lazily created singleton that has the car DAO write every current car to the local car table.
 */
package com.bralatix.util;

import android.content.Context;

import com.bralatix.database.CarDataDao;

/**
 * 未登录时车辆只保存在本地车辆表
 */
public final class LocalCarManager {

    private static LocalCarManager instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized LocalCarManager getInstance() {
        if (instance == null) {
            instance = new LocalCarManager();
        }
        return instance;
    }

    /**
     * 把当前车辆列表写入本地车辆表
     */
    public void save(Context context) {
        CarDataDao.getInstance(context).saveAllCars();
    }
}
