package com.bralatix.club;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.ble.dao.ClubMessageDao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * One club's chat history on the device: database name "club_<userId>_<clubId>", table
 * CLUB_MESSAGE. The chat screen and LoadOlderMessagesTask query through queryBuilder.
 */
final class ClubMessageDb extends SQLiteOpenHelper {
    private final ClubMessageDao dao;
    QueryBuilder<ClubMessage> queryBuilder;

    ClubMessageDb(Context context, String name) {
        super(context, name, null, 1);
        dao = new ClubMessageDao(new DaoConfig(getWritableDatabase(), ClubMessageDao.class));
        queryBuilder = dao.queryBuilder();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ClubMessageDao.createTable(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the message; one already kept under its id (sent, then fetched again) is replaced. */
    final void insert(ClubMessage message) {
        dao.insertOrReplace(message);
    }
}
