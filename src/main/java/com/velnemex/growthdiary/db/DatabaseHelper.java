/*
 * SQLiteOpenHelper that lets ORMLite run inside Android's create and upgrade callbacks. Each
 * callback saves the database it is given as a special connection on the shared connectionSource,
 * runs the schema work, then clears that connection. Creation builds tables for BabyGrowInfo,
 * SoundRecordInfo and VideoInfo; upgrade only calls createSchema, which subclasses may override.
 * getDao hands out ORMLite DAOs over the same connectionSource.
 */
package com.velnemex.growthdiary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velnemex.growthdiary.vo.BabyGrowInfo;
import com.velnemex.growthdiary.vo.SoundRecordInfo;
import com.velnemex.growthdiary.vo.VideoInfo;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Opens the database through this helper whenever no special connection is set; getDao and
	 * createTables both go through it.
	 */
	protected AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);

	public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		final ConnectionSource connectionSource = this.connectionSource;
		// A connection already saved by an outer caller is reused and left in place.
		DatabaseConnection connection = connectionSource.getSpecialConnection();    
		boolean clearSpecial = false;
		if (connection == null) {
			// Wraps the database this callback received, read-write, because reopening it through
			// the helper while it is still being created fails.
			connection = new AndroidDatabaseConnection(db, true);
			try {
				connectionSource.saveSpecialConnection(connection);
				clearSpecial = true;
			}catch (SQLException e) {
				throw new IllegalStateException("Could not save special connection", e);
			}
		}
		// Table creation errors are only logged here, so onCreate still returns normally.
		try{
			createTables();
		}catch (DBNotInitializeException e) {
			Log.e(DatabaseHelper.class.getName(), "DBNotInitializeException", e);
		} finally {
			// Clears only a connection that this call saved.
			if (clearSpecial) {
				connectionSource.clearSpecialConnection(connection);
			}
		}
	}
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		final ConnectionSource connectionSource = this.connectionSource;
		DatabaseConnection connection = connectionSource.getSpecialConnection();    
		boolean clearSpecial = false;
		if (connection == null) {
			connection = new AndroidDatabaseConnection(db, true);
			try {
				connectionSource.saveSpecialConnection(connection);
				clearSpecial = true;
			} catch (SQLException e) {
				throw new IllegalStateException("Could not save special connection", e);
			}
		}
		try{
			upgradeSchema(oldVersion, newVersion, db); 
		}catch (DBNotInitializeException e) {
			Log.e(DatabaseHelper.class.getName(), "DBNotInitializeException", e);
		}finally {
			if (clearSpecial) {
				connectionSource.clearSpecialConnection(connection);
			}
		}
	}
	@Override
	public void close() {
		super.close();
	}
	
	/**
	 * Every upgrade, whatever the old and new versions, runs the same createSchema call; the base
	 * createSchema does nothing.
	 */
	private void upgradeSchema(int oldVersion, int newVersion, SQLiteDatabase db) throws DBNotInitializeException {
		Log.i(DatabaseHelper.class.getName(), "onUpgrade");
		createSchema(db);
	}

	/**
	 * 供子类重写，创建各自独立的表
	 */
	public void createSchema(SQLiteDatabase db) {
	}
	/**
	 * Returns DaoManager's cached DAO for the class if there is one. Otherwise it builds one from
	 * a table config read from the class's annotations when that is available, or else from the
	 * class itself. The cast to D is unchecked, so the caller's declared DAO type is not verified.
	 */
	@SuppressWarnings("unchecked")
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		Dao<T, ?> dao = DaoManager.lookupDao(this.connectionSource, clazz);
		if (dao == null) {
			DatabaseTableConfig<T> tableConfig = DatabaseTableConfigUtil.fromClass(this.connectionSource, clazz);
			if (tableConfig == null) {
				dao = DaoManager.createDao(this.connectionSource, clazz);
			} else {
				dao = DaoManager.createDao(this.connectionSource, tableConfig);
			}
		}
		return (D) dao;
	}
	/**
	 * Creates the three tables in order; the first SQLException stops the rest and is rethrown as
	 * a DBNotInitializeException.
	 */
	private void createTables() throws DBNotInitializeException {
		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, BabyGrowInfo.class);
			TableUtils.createTable(connectionSource, SoundRecordInfo.class);
			TableUtils.createTable(connectionSource, VideoInfo.class);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new DBNotInitializeException("Can't create database");
		}
	}
}
