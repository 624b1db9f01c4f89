package com.velnemex.growthdiary.db;

import com.j256.ormlite.dao.Dao;
import com.velnemex.growthdiary.vo.BabyGrowInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for diary entries; like VideoInfoDao they print the stack trace and report
 * failure as false or null.
 */
public class BabyGrowDao {

	private static Dao<BabyGrowInfo, Integer> getDao() throws SQLException, DBNotInitializeException {
		return DatabaseManager.getHelper().getDao(BabyGrowInfo.class);
	}

	/**
	 * 保存或更新日记
	 */
	public static boolean save(BabyGrowInfo entity) {
		try {
			getDao().createOrUpdate(entity);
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
	public static ArrayList<BabyGrowInfo> findAll() {
		try {
			List<BabyGrowInfo> list = getDao().queryForAll();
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

	public static boolean delete(BabyGrowInfo data) {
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
