package com.jalledor.jalledor.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.jalledor.jalledor.bean.AlarmModel;
import com.jalledor.jalledor.bean.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper class serves several database files. The name given to the constructor decides which
 * single table onCreate builds. All files share DATABASE_VERSION, so raising it runs onUpgrade on
 * every one of them.
 */
public class AlarmDBHelper extends SQLiteOpenHelper {
	public static final int DATABASE_VERSION = 1;
	private String databaseName;
	public static final String ALARM_DB_NAME = "alarmclock.db";
	public static final String VERSION_DB_NAME = "version_manager.db";
	public static final String TOPIC_DB_NAME = "topic.db";
	public static final String GOODS_DB_NAME = "goods.db";
	/**
	 * 创建闹钟表的sql语句
	 */
	private static final String CREATE_ALARM_TABLE = "CREATE TABLE alarm "
			+ "(_id VARCHAR" + ",time TEXT" + ",create_time TEXT"
			+ ",name TEXT" + ",tone TEXT" + ",enabled BOOLEAN "
			+ ")";
	/**
	 * 创建版本管理表的sql语句
	 */
	private static final String CREATE_VERSION_TABLE="CREATE TABLE version "
			+"(_id INTEGER PRIMARY KEY AUTOINCREMENT" +",versionName TEXT" +",versionCode INTEGER"
			+",flavors TEXT"+",shielding INTEGER "+")";
	
	/**
	 * GOODS and TOPIC share the (_id, CONTENT) shape that insertContent and containsContent rely
	 * on when given a table name.
	 */
	private static final String CREATE_GOODS_TABLE="CREATE TABLE GOODS"
	        +" (_id INTEGER PRIMARY KEY AUTOINCREMENT,CONTENT TEXT)";
	
	private static final String CREATE_TOPIC_TABLE="CREATE TABLE TOPIC"
	+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,CONTENT TEXT)";

	/**
	 * 删除闹钟表的sql语句
	 */
	private static final String DROP_ALARM_TABLE = "DROP TABLE IF EXISTS alarm";

	public AlarmDBHelper(Context ctx) {
		super(ctx, ALARM_DB_NAME, null, DATABASE_VERSION);
		databaseName = ALARM_DB_NAME;
	}

	public AlarmDBHelper(Context ctx, String name) {
		super(ctx, name, null, DATABASE_VERSION);
		databaseName = name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The version database matches by suffix, so a name that only ends in VERSION_DB_NAME
		// still gets the version table. The other names must match exactly, and any other name
		// gets no table at all.
		if (databaseName.equals(ALARM_DB_NAME)) {
			db.execSQL(CREATE_ALARM_TABLE);
		} else if (databaseName.endsWith(VERSION_DB_NAME)) {
			db.execSQL(CREATE_VERSION_TABLE);
		}else if(databaseName.equals(GOODS_DB_NAME)){
			db.execSQL(CREATE_GOODS_TABLE);
		}else if(databaseName.equals(TOPIC_DB_NAME)){
			db.execSQL(CREATE_TOPIC_TABLE);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For the alarm database the table is dropped and then rebuilt by onCreate below, so
		// stored alarms do not survive a version bump.
		if (databaseName.equals(ALARM_DB_NAME)) {
			db.execSQL(DROP_ALARM_TABLE);
		} else if (databaseName.endsWith(VERSION_DB_NAME)) {
			db.execSQL(CREATE_VERSION_TABLE);
		}else if(databaseName.equals(GOODS_DB_NAME)){
			db.execSQL(CREATE_GOODS_TABLE);
		}else if(databaseName.equals(TOPIC_DB_NAME)){
			db.execSQL(CREATE_TOPIC_TABLE);
		}
		onCreate(db);
	}

	/**
	 * 将保存在数据库中的数据转换成AlarmModel类模型
	 * 
	 * @param cur
	 *            The cursor pointing to the set of data in the database to be
	 *            converted
	 * @return The AlarmModel for the data pointed to by the cursor
	 */
	private AlarmModel cursorToAlarm(Cursor cur) {
		AlarmModel alarm = new AlarmModel();
		alarm.id = cur.getLong(cur.getColumnIndex("_id"));
		alarm.time = cur.getString(cur.getColumnIndex("time"));
		alarm.name = cur.getString(cur.getColumnIndex("name"));
		alarm.createTime = cur.getString(cur.getColumnIndex("create_time"));
		// An empty tone string maps back to a null Uri. This mirrors alarmToValues, which writes
		// "" for a null tone.
		alarm.alarmTone = !"".equals(cur.getString(cur.getColumnIndex("tone"))) ? Uri.parse(cur
				.getString(cur.getColumnIndex("tone"))) : null;
		// The Boolean written by alarmToValues is stored by SQLite as 1 or 0; any nonzero value
		// reads as enabled.
		alarm.isEnabled = cur.getInt(cur.getColumnIndex("enabled")) != 0;
		return alarm;
	}
	/***
	 * 将版本信息的数据转换为版本模型
	 * @param cur
	 *            当前指针
	 * @return
	 */
	private Version cursorToVersion(Cursor cur){
		Version version=new Version();
		version.versionCode=cur.getInt(cur.getColumnIndex("versionCode"));
		version.versionName=cur.getString(cur.getColumnIndex("versionName"));
		version.flavors=cur.getString(cur.getColumnIndex("flavors"));
		// The shielding column is inverted: 0 means shielded. This must stay in step with
		// versionToValues.
		version.shielding=cur.getInt(cur.getColumnIndex("shielding"))==0;
		
		
		return version;
	}
	/**
	 * Converts a alarm model to a ContentValues object to be stored or updated
	 * in the database.
	 * 
	 * @param alarm
	 *            The AlarmModel to be converted.
	 * @return The ContentValues object representing the AlarmModel.
	 */
	private ContentValues alarmToValues(AlarmModel alarm) {
		ContentValues values = new ContentValues();
		// The alarm table's _id is a plain VARCHAR without autoincrement, so the model's id is the
		// key and must be set before inserting.
		values.put("_id", alarm.id);
		values.put("name", alarm.name);
		values.put("time", alarm.time);
		values.put("create_time", alarm.createTime);
		values.put("tone", alarm.alarmTone != null ? alarm.alarmTone.toString()
				: "");
		values.put("enabled", alarm.isEnabled);
		return values;
	}
	/**
	 * 将Version模型转换为ContentValues对象,以便保存到数据库中
	 * @param version
	 * @return 
	 */
	private ContentValues versionToValues(Version version){
		ContentValues values=new ContentValues();
		values.put("versionCode", version.versionCode);
		values.put("versionName", version.versionName);
		values.put("flavors", version.flavors);
		values.put("shielding", version.shielding?0:1);
		return values;
	}

	/**
	 * Inserts the specified alarm to the database.
	 * 
	 * @param alarm
	 *            The alarm to insert.
	 * @return The row ID of the inserted alarm.
	 */
	public long insertAlarm(AlarmModel alarm) {
		ContentValues values = alarmToValues(alarm);
		// SQLiteDatabase.insert returns -1 when the row could not be inserted.
		return getWritableDatabase().insert("alarm", null, values);
	}

	/**
	 * Updates the row in the database which match the primary key with the
	 * alarm argument.
	 * 
	 * @param alarm
	 *            The alarm containing the values to be updated.
	 * @return Returns the number of rows updated.
	 */
	public long updateAlarm(AlarmModel alarm) {
		ContentValues values = alarmToValues(alarm);
		return getWritableDatabase().update("alarm", values, "_id = ?",
				new String[] { String.valueOf(alarm.id) });
	}

	/**
	 * Returns the alarm based off of the primary key ID argument.
	 * 
	 * @param id
	 *            The primary key ID of the alarm to return.
	 * @return The AlarmModel object of the alarm. Returns null if the alarm does
	 *         not exist.
	 */
	public AlarmModel getAlarm(long id) {
		AlarmModel alarm = null;
		Cursor cur = getReadableDatabase().rawQuery(
				"SELECT * FROM alarm WHERE _id = " + id, null);
		// Only the first matching row is read; a missing id returns null.
		if (cur.moveToNext()) {
			alarm = cursorToAlarm(cur);
		}
		return alarm;
	}

	/**
	 * Returns all the alarms in the database.
	 * 
	 * @return A list containing all the alarms in the database, or null if
	 *         there are none.
	 */
	public List<AlarmModel> getAllAlarms() {
		Cursor cur = getReadableDatabase().rawQuery("SELECT * FROM alarm", null);
		List<AlarmModel> alarms = new ArrayList<AlarmModel>();
		while (cur.moveToNext()) {
			alarms.add(cursorToAlarm(cur));
		}
		// No rows gives null, not an empty list, so callers must null-check.
		if (alarms.isEmpty())
			return null;
		return alarms;
	}
	/**
	 *Deletes the alarm pointed to by the primary key ID.
	 * @param id
	 * @return  删除的行数
	 */
	public int deleteAlarm(long id) {
		// Returns 0 when no alarm has this id.
		return getWritableDatabase().delete("alarm", "_id = ?",
				new String[] { String.valueOf(id) });
	}
	/**
	 * 根据版本号获取版本对象
	 * @param versionName 版本号
	 * @return
	 */
	public Version getVersion(String versionName){
		if (versionName == null)
			return null;
		Version version=null;
		Cursor cur = getReadableDatabase().rawQuery(
				"SELECT * FROM version WHERE versionName = ?", new String[] { versionName });
		if (cur.moveToNext()) {
			version = cursorToVersion(cur);
		}
		return version;
	}
	
	public void insertVersion(Version version){
		ContentValues values=versionToValues(version);
		getWritableDatabase().insert("version", null, values);
		
	}
	
	public void updateVersion(Version version){
		ContentValues values=versionToValues(version);
		// Rows are matched by versionName. When none matches nothing is written, so new versions
		// must go through insertVersion.
		getWritableDatabase().update("version", values, "versionName = ? ",
				new String[] { String.valueOf(version.versionName) });
	}
	
	//获取数据库中全部数据
	public Cursor queryTable(String tableName) {
		// tableName goes straight into the SQL, so it must be one of the table names created here.
		// The caller owns the returned cursor.
		return getReadableDatabase().rawQuery("SELECT * FROM " + tableName, null);
	}
	
	// 插入数据
	public long insertContent(String tableName, String content) {
		ContentValues values = new ContentValues();
		// The CONTENT column exists only in the GOODS and TOPIC tables.
		values.put("CONTENT", content); 
		return getWritableDatabase().insert(tableName, null, values);
	}
	
	//查找数据库是否有数据
	
	public boolean containsContent(String tableName, String content) {
		SQLiteDatabase db = getReadableDatabase();
		final String sql = "SELECT * FROM " + tableName
				+ " WHERE CONTENT = ?";

		try {
			// Any exception, for example a table that does not exist in this file, is reported as
			// not found.
			if (db.rawQuery(sql, new String[] { content }).moveToNext())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
