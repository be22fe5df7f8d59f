/*
 * Stores share items in the share_<tableId> table of mycar.db, read and written through a
 * singleton. Each getInstance call replaces the static helper with one for the given context, and
 * each method reads AppConfig.tableId when called. ShareItem fields map to columns as remoteUrl to
 * file_id, title to text, status to state, mediaType to type, articleType to sharetype and
 * attachmentName to time. loadShareGroup returns only the leading run of rows that share the first
 * row's flag, while loadAllShares returns every row. SQLExceptions end a method silently.
 */
package com.bralatix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bralatix.Share.BackStageShare.ShareItem;
import com.bralatix.util.AppConfig;

import java.util.ArrayList;

public final class ShareDataDao {
	
	private static MyCarDatabaseHelper dbHelper;
	private SQLiteDatabase db;
	
	private static ShareDataDao instance = null;
	
	private ShareDataDao(){
		
	}
	
	public static ShareDataDao getInstance(Context context){
		if(instance==null){
			instance = new ShareDataDao();
		}
		// Runs on every call, not just the first, so the helper follows the latest context passed.
		dbHelper = new MyCarDatabaseHelper(context);
		return instance;
	}
	
	public void createTable(){
		db = dbHelper.getWritableDatabase();
		
		try{
			 // These column positions are what the load methods read: id 0, flag 1, text 2, state
			 // 3, path 4, type 5, file_id 6, sharetype 7, time 8.
			 String sql2 = "create table if not exists [share_"
			    	+AppConfig.tableId+"]"+
			        "("
			         		
			         		+"id integer primary key autoincrement, "
			         		+"flag integer not null, "
			         		+"text varchar(1000), "
			         		+"state integer not null, "
			         		+"path varchar(100) not null, "
			         		+"type integer not null, "
			         		+"file_id varchar(10),"
			         		+"sharetype integer not null, "
			         		+"time varchar(80)"
			         		
			         					+ ")";
				db.execSQL(sql2);
		}  catch(SQLException e){
				
		}
	}
	
	/**
	 * Returns the id of the last row the query yields, or 0 for an empty table or an SQLException.
	 */
	public int getLastId(){
		int id = 0;
		try{
			db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select * from [share_"+AppConfig.tableId+"]", null);
			
			if (cursor.moveToLast()) {
				id = cursor.getInt(0);
			}
			cursor.close();
		}catch(SQLException e){
			
		}
		return id;
	}
	
	public void insertShare(ShareItem item){
		try{
			db = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("file_id", item.getRemoteUrl());
			values.put("path",item.getPath());
			values.put("text", item.getTitle());
			values.put("flag", item.getFlag());
			values.put("state", item.getStatus());
			values.put("type", item.getMediaType());
			values.put("sharetype", item.getArticleType());
			values.put("time", item.getAttachmentName());
			
			db.insert("[share_"+AppConfig.tableId+"]", "id", values);
			values.put("editFlag", "0");
			
			values.clear();
		}  catch(SQLException e){
			
		}
	}
	

	
	/**
	 * Rewrites the row whose id equals item.getKey(); the title is not written, so text keeps its
	 * stored value.
	 */
	public void updateShare(ShareItem item){
		try{
			
			db = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("file_id", item.getRemoteUrl());
			values.put("path", item.getPath());
			values.put("flag", item.getFlag());
			values.put("state", item.getStatus());
			values.put("type", item.getMediaType());
			values.put("sharetype", item.getArticleType());
			values.put("time", item.getAttachmentName());
			
			db.update("[share_"+AppConfig.tableId+"]", values, "id=?",
					new String[] { String.valueOf(item.getKey()) });
			
		}catch(SQLException e){
			
		}
	}
	

	/**
	 * Removes every row with this flag, a whole group at once.
	 */
	public void deleteByFlag(int flag){
		try{
			
			db = dbHelper.getWritableDatabase();
			
			db.delete("[share_"+AppConfig.tableId+"]", "flag=?",
					new String[] { String.valueOf(flag) });
			
		}catch(SQLException e){
			
		}
	}
	
	public void deleteById(int id){
		try{
			
			db = dbHelper.getWritableDatabase();
			
			db.delete("[share_"+AppConfig.tableId+"]", "id=?",
					new String[] { String.valueOf(id) });
			
		}catch(SQLException e){
			
		}
	}
	
	
	/**
	 * Closes the handle opened by the most recent method call on this instance.
	 */
	public void close(){
		db.close();
	}
	
	public ArrayList<ShareItem> loadShareGroup(){
		ArrayList<ShareItem> list = new ArrayList<ShareItem>();
		try{
			db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from [share_"+AppConfig.tableId+"]", null);
			// -99 marks that no row has been read yet; the first row's flag is captured and
			// reading stops at the first row whose flag differs. Flags 4, 4, 7, 4 return only the
			// first two rows.
			int flag=-99;
			while (cursor.moveToNext()) {
				
				if(flag == -99){
					flag = cursor.getInt(1);
				}else if(flag!=cursor.getInt(1)){
					break;
				}
				
				int id = cursor.getInt(0);
				int flag1 = cursor.getInt(1);
				String text = cursor.getString(2);
				int state = cursor.getInt(3);
				String path = cursor.getString(4);
				int type = cursor.getInt(5);
				String fileId = cursor.getString(6);
				int shareType = cursor.getInt(7);
				String time = cursor.getString(8);
				
				ShareItem doc = new ShareItem();
				doc.setKey(id);
				doc.setFlag(flag1);
				doc.setRemoteUrl(fileId);
				doc.setPath(path);
				doc.setStatus(state);
				doc.setTitle(text);
				doc.setMediaType(type);
				doc.setArticleType(shareType);
				doc.setAttachmentName(time);
				
				list.add(doc);
			}
			cursor.close();
		}catch(SQLException e){
			
		}
		return list;
	}
	
	/**
	 * Same column mapping as loadShareGroup, without the flag check.
	 */
	public ArrayList<ShareItem> loadAllShares(){
		ArrayList<ShareItem> list = new ArrayList<ShareItem>();
		try{
			db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from [share_"+AppConfig.tableId+"]", null);
			
			while (cursor.moveToNext()) {
				
				int id = cursor.getInt(0);
				int flag1 = cursor.getInt(1);
				String text = cursor.getString(2);
				int state = cursor.getInt(3);
				String path = cursor.getString(4);
				int type = cursor.getInt(5);
				String fileId = cursor.getString(6);
				int shareType = cursor.getInt(7);
				String time = cursor.getString(8);
				
				ShareItem doc = new ShareItem();
				doc.setKey(id);
				doc.setFlag(flag1);
				doc.setRemoteUrl(fileId);
				doc.setPath(path);
				doc.setStatus(state);
				doc.setTitle(text);
				doc.setMediaType(type);
				doc.setArticleType(shareType);
				doc.setAttachmentName(time);
				
				list.add(doc);
			}
			cursor.close();
		}catch(SQLException e){
			
		}
		return list;
	}
	
	
}
