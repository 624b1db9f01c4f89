package com.velnemex.growthdiary.db;

import com.j256.ormlite.dao.Dao;
import com.velnemex.growthdiary.vo.SoundRecordInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for sound records; like VideoInfoDao they print the stack trace and report
 * failure as false or null.
 */
public class SoundRecordDao {

	private static Dao<SoundRecordInfo, Integer> getDao() throws SQLException, DBNotInitializeException {
		return DatabaseManager.getHelper().getDao(SoundRecordInfo.class);
	}

	/**
	 * 保存录音记录
	 */
	public static boolean insert(SoundRecordInfo entity) {
		try {
			getDao().create(entity);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, when there are no rows or on error.
	 */
	public static ArrayList<SoundRecordInfo> findAll() {
		try {
			List<SoundRecordInfo> list = getDao().queryForAll();
			if (list != null && list.size() > 0) {
				return (ArrayList) list;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean delete(SoundRecordInfo data) {
		try {
			getDao().delete(data);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return false;
	}
}
