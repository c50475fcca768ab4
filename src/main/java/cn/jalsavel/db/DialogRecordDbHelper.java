/*
 * Keeps chat history in the local SQLite database ksSdk; these methods read and write only its
 * dialogRecord table. saveRecord and saveRecords both call recordExists before insertRecord, so a
 * matching row is never inserted twice. queryRecords returns one visitor's history in pages of 20,
 * and getLastAddTime reports the newest stored time. insertRecord and recordExists take the open
 * database from the caller so that saveRecords can run them inside its transactions.
 */
package cn.jalsavel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogRecordDbHelper extends SQLiteOpenHelper
{

	public DialogRecordDbHelper(Context context)
	{
		super(context, "ksSdk", null, 1);
	}

	/**
	 * Returns the addTime of the newest row, with the higher id breaking ties. An empty table
	 * gives an empty string and any database error gives null, so callers must handle both.
	 */
	public String getLastAddTime()
	{
		String lastAddTime = "";
		try
		{
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.rawQuery("select addTime from dialogRecord order by addtime desc,id desc limit 1", null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0)
			{
				lastAddTime = cursor.getString(0);
			}
			cursor.close();
		}
		catch (Exception ex)
		{
			lastAddTime = null;
		}
		return lastAddTime;
	}

	/**
	 * Selects the 20 newest rows for visitorId, or only those strictly older than lastTime when
	 * one is given, and the outer query then sorts them oldest first. With 50 rows at distinct
	 * times and no lastTime, it returns rows 31 to 50 in ascending order; passing the first
	 * returned addTime as lastTime then gives rows 11 to 30. visitorId is not selected, so the
	 * returned records have no visitor id set.
	 */
	public List queryRecords(String visitorId, String lastTime)
	{
		SQLiteDatabase database = getWritableDatabase();
		List list = new ArrayList();
		StringBuilder buffer = new StringBuilder();
		String[] params = null;
		buffer.append("select * from(");
		buffer.append("select id,recId,customerId,senderName,recType,recContent,addTime,localId from ").append("dialogRecord").append(" where visitorId=?");
		if (StringUtil.isNotEmpty(lastTime))
		{
			buffer.append(" and addTime<datetime(?)");
			params = new String[] { visitorId, lastTime };
		}
		else
		{
			params = new String[] { visitorId };
		}
		buffer.append(" order by addTime desc limit ").append(20).append(" ) order by addTime asc,id asc");
		KSUtil.print("查询本地聊天记录 visitorId:" + visitorId + "  lastTime:" + lastTime);
		KSUtil.print("查询本地聊天记录 sql:" + buffer.toString());
		Cursor cItem = database.rawQuery(buffer.toString(), params);
		if (cItem.moveToFirst())
		{
			for (int i = 0; i < cItem.getCount(); i++)
			{
				cItem.moveToPosition(i);
				ModelDialogRecord modelDialogRecord = new ModelDialogRecord();
				modelDialogRecord.setRecId(cItem.getLong(1));
				modelDialogRecord.setCustomerId(cItem.getInt(2));
				modelDialogRecord.setSenderName(cItem.getString(3));
				modelDialogRecord.setRecType(cItem.getInt(4));
				modelDialogRecord.setRecContent(cItem.getString(5));
				modelDialogRecord.setAddTime(cItem.getString(6));
				modelDialogRecord.setLocalId(cItem.getString(7));
				list.add(modelDialogRecord);
			}
		}
		cItem.close();
		return list;
	}

	public void insertRecord(SQLiteDatabase db, ModelDialogRecord record)
	{
		ContentValues values = new ContentValues();
		values.put("recId", record.getRecId());
		values.put("visitorId", record.getVisitorId());
		values.put("compId", record.getCompId());
		values.put("customerId", record.getCustomerId());
		values.put("senderName", record.getSenderName());
		values.put("recType", record.getRecType());
		values.put("recContent", record.getRecContent());
		values.put("addTime", record.getAddTime());
		values.put("localId", record.getLocalId());
		db.insert("dialogRecord", null, values);
	}

	/**
	 * When localId is non-empty, a row matches on recId and localId alone; otherwise recId,
	 * addTime, recContent and recType must all match. recId, and on the second path recType, must
	 * be non-null because toString is called on them.
	 */
	public boolean recordExists(SQLiteDatabase db, Long recId, String addTime, String senderName, String recContent, Integer recType, String localId)
	{
		String sql = null;
		Cursor cursor = null;
		if (StringUtil.isNotEmpty(localId))
		{
			sql = "select * from dialogRecord where recId=? and localId=?";
			cursor = db.rawQuery(sql, new String[] { recId.toString(), localId });
		}
		else
		{
			sql = "select * from dialogRecord where recId=? and addTime=? and recContent=? and recType=? ";
			cursor = db.rawQuery(sql, new String[] { recId.toString(), addTime, recContent, recType.toString() });
		}
		boolean exists = (cursor.getCount() > 0) ? true : false;
		cursor.close();
		return exists;
	}

	/**
	 * Returns true only when a new row was inserted, and false when a matching row already exists.
	 */
	public boolean saveRecord(ModelDialogRecord record)
	{
		SQLiteDatabase db = getWritableDatabase();
		if (recordExists(db, record.getRecId(), record.getAddTime(), record.getSenderName(), record.getRecContent(), record.getRecType(), record.getLocalId()))
		{
			return false;
		}
		else
		{
			insertRecord(db, record);
			return true;
		}
	}

	/**
	 * Inserts each record that is not already stored, inside transactions, and returns true if any
	 * insert ran. Because the check comes before count++, the first commit happens with the 51st
	 * insert and each later commit after 50 more.
	 */
	public boolean saveRecords(List<ModelDialogRecord> records)
	{
		boolean modify = false;
		SQLiteDatabase db = getWritableDatabase();
		try
		{
			db.beginTransaction();
			int count = 0;
			for (ModelDialogRecord record : records)
			{
				if (!recordExists(db, record.getRecId(), record.getAddTime(), record.getSenderName(), record.getRecContent(), record.getRecType(), record.getLocalId()))
				{
					insertRecord(db, record);
					modify = true;
					// commit in batches and start a new transaction
					if (count >= 50)
					{
						db.setTransactionSuccessful();
						db.endTransaction();
						db.beginTransaction();
						count = 0;
					}
					count++;
				}
			}
			db.setTransactionSuccessful();
		}
		catch (Exception ex)
		{
			db.endTransaction();
			return modify;
		}
		catch (Throwable td)
		{
			db.endTransaction();
			return modify;
		}
		db.endTransaction();
		return modify;
	}

	/**
	 * Runs only when the database file is first created. It creates sdkConfig and appInfo, which
	 * this class never queries, and dialogRecord, whose autoincrement id supplies the
	 * insertion-order tiebreak used by the queries.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		System.out.println("======aaa");
		StringBuilder sbBuilder = new StringBuilder();
		sbBuilder.append("CREATE TABLE sdkConfig (id INTEGER PRIMARY KEY,");
		sbBuilder.append("corePath VARCHAR(100),");
		sbBuilder.append("bsPath VARCHAR(100),");
		sbBuilder.append("filePath VARCHAR(100));");
		db.execSQL(sbBuilder.toString());
		sbBuilder = new StringBuilder();
		sbBuilder.append("CREATE TABLE appInfo (id INTEGER PRIMARY KEY,");
		sbBuilder.append("compId INTEGER,");
		sbBuilder.append("appId VARCHAR(100),");
		sbBuilder.append("appName VARCHAR(100),");
		sbBuilder.append("appKey VARCHAR(100),");
		sbBuilder.append("appSecret VARCHAR(100),");
		sbBuilder.append("appIcon VARCHAR(100));");
		db.execSQL(sbBuilder.toString());
		sbBuilder = new StringBuilder();
		sbBuilder.append("CREATE TABLE dialogRecord (id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sbBuilder.append("recId NUMERIC(16),");
		sbBuilder.append("visitorId VARCHAR(100),");
		sbBuilder.append("compId INTEGER,");
		sbBuilder.append("customerId INTEGER,");
		sbBuilder.append("senderName VARCHAR(100),");
		sbBuilder.append("recType INTEGER,");
		sbBuilder.append("recContent TEXT,");
		sbBuilder.append("addTime DATETIME,");
		sbBuilder.append("localId VARCHAR(50));");
		db.execSQL(sbBuilder.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
