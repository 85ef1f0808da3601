package com.jalledor.jalledor.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 省市区数据库：第一次打开时由 assets/city.sql 建立(表 province、city、area)
 */
public class SqliteUtil {
	public static final String DB_NAME = "city.db";

	public SQLiteDatabase openDatabase(Context context) {
		File file = context.getDatabasePath(DB_NAME);
		boolean create = !file.exists();
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		if (create) {
			db.beginTransaction();
			try {
				for (String sql : readAsset(context, "city.sql").split(";")) {
					if (sql.trim().length() > 0)
						db.execSQL(sql);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		return db;
	}

	private static String readAsset(Context context, String name) throws Exception {
		InputStream in = context.getAssets().open(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1; )
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
