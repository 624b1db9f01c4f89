/*
 * Keeps one lazily created, process-wide DatabaseHelper, built from the application context with a
 * fixed file name and version 2. getHelper creates it on demand, and release closes and drops it
 * so that the next call builds a new one.
 */
package com.velnemex.growthdiary.db;

import com.velnemex.growthdiary.GrowthDiaryApplication;

public class DatabaseManager {

	/** 数据库名称 */
	private static final String databaseName = "GROWTHDIARY.db";
	/** 数据库版本号  */
	private static final int databaseVersion = 2;
	private static DatabaseHelper helper = null;

	public static void initialize(){
		createHelperIfNeeded();
	}
	private static synchronized void createHelperIfNeeded() {
		if(helper == null) {
			helper = new DatabaseHelper(GrowthDiaryApplication.appContext, databaseName, null, databaseVersion);			
		}
	}
	public static DatabaseHelper getHelper() throws DBNotInitializeException {
		createHelperIfNeeded();
		if(helper==null)
			throw new DBNotInitializeException("DB not created.");
		return helper;
	}
	public static synchronized void release() {
		if (helper != null) {
			helper.close();
			helper = null;
		}
	}
}
