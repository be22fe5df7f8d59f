/*
 * Maps ClubMessage to the CLUB_MESSAGE table for greenDAO: Properties lists the columns in order,
 * createTable makes the table, bindValues writes an entity into an insert or update statement, and
 * readEntity fills one back from a cursor row. Every column index in these methods follows the
 * Properties ordinals, so adding or reordering a field means changing all of them together.
 */
package com.bralatix.ble.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * greenDAO table CLUB_MESSAGE of ClubMessage, keyed by the server's clubMessageId.
 */
public class ClubMessageDao extends AbstractDao<ClubMessage, Long> {

    public static final String TABLENAME = "CLUB_MESSAGE";

    public static class Properties {
        /**
         * Ordinal 0 is the key column; bindValues uses ordinal plus one, since SQLite parameters
         * start at 1, and readEntity uses offset plus ordinal, e.g. CreateTime is bound at 3 and
         * read at offset + 2.
         */
        public final static Property ClubMessageId = new Property(0, long.class, "clubMessageId", true, "CLUB_MESSAGE_ID");
        public final static Property ClubId = new Property(1, String.class, "clubId", false, "CLUB_ID");
        public final static Property CreateTime = new Property(2, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property MessageContent = new Property(3, String.class, "messageContent", false, "MESSAGE_CONTENT");
        public final static Property MessageType = new Property(4, Integer.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property UserType = new Property(5, int.class, "userType", false, "USER_TYPE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    }

    public ClubMessageDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so an existing table is left as
        // it is instead of causing an error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'CLUB_MESSAGE' ("
                + "'CLUB_MESSAGE_ID' INTEGER PRIMARY KEY NOT NULL ,'CLUB_ID' TEXT,'CREATE_TIME' INTEGER,"
                + "'MESSAGE_CONTENT' TEXT,'MESSAGE_TYPE' INTEGER,'USER_TYPE' INTEGER NOT NULL ,"
                + "'AVATAR' TEXT,'USER_NAME' TEXT,'USER_ID' TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ClubMessage entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value in those slots, and with it they are
        // bound as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getClubMessageId());
        bindString(stmt, 2, entity.getClubId());
        if (entity.getCreateTime() != null) {
            // Dates are stored as milliseconds from getTime and rebuilt with new Date in
            // readEntity.
            stmt.bindLong(3, entity.getCreateTime().getTime());
        }
        bindString(stmt, 4, entity.getMessageContent());
        if (entity.getMessageType() != null) {
            stmt.bindLong(5, entity.getMessageType());
        }
        stmt.bindLong(6, entity.getUserType());
        bindString(stmt, 7, entity.getAvatar());
        bindString(stmt, 8, entity.getUserName());
        bindString(stmt, 9, entity.getUserId());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor.
        return cursor.getLong(offset);
    }

    @Override
    public ClubMessage readEntity(Cursor cursor, int offset) {
        ClubMessage entity = new ClubMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClubMessage entity, int offset) {
        entity.setClubMessageId(cursor.getLong(offset));
        // Nullable columns are checked with isNull first, so a NULL MESSAGE_TYPE, for one, becomes
        // null rather than the 0 that getInt would give.
        entity.setClubId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setMessageContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserType(cursor.getInt(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(ClubMessage entity, long rowId) {
        // CLUB_MESSAGE_ID is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the row id
        // from the insert is the key itself.
        entity.setClubMessageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClubMessage entity) {
        return entity == null ? null : entity.getClubMessageId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
