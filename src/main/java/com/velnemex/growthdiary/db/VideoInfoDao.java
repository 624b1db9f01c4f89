/*
 * Static data access for VideoInfo rows with String ids, through the ORMLite DAO of
 * DatabaseManager's helper. Each method catches SQLException and DBNotInitializeException, prints
 * the stack trace and reports failure through its return value. Writes return false, findById
 * returns null, queryWhere returns an empty list, and findAll returns null when an error occurs or
 * no rows are found.
 */
package com.velnemex.growthdiary.db;

import com.velnemex.growthdiary.vo.VideoInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VideoInfoDao {

	/**
	 * Called anew by every method. The helper is created on first use, and DaoManager serves the
	 * cached DAO after the first lookup.
	 */
	private static Dao<VideoInfo, String> getDao()throws SQLException, DBNotInitializeException {
		return DatabaseManager.getHelper().getDao(VideoInfo.class);
	}

	/**
	 * 保存或更新视频记录
	 */
	public static boolean save(VideoInfo entity) {
		try{
			getDao().createOrUpdate(entity);
			return true;
		}catch(SQLException e){
			e.printStackTrace();
		}catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 更新视频记录
	 */
	public static boolean update(VideoInfo entity) {
		try {
			getDao().update(entity);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean saveAll(ArrayList<VideoInfo> allrecords) {
		try{
			// Rows are written one at a time with no surrounding transaction. A failure partway
			// leaves the earlier rows saved and returns false.
			for (VideoInfo info : allrecords) {
				getDao().createOrUpdate(info);
			}
			return true;
		}catch(SQLException e){
			e.printStackTrace();
		}catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static VideoInfo findById(String id) {
		try{
			return getDao().queryForId(id);
		}catch(SQLException e){
			e.printStackTrace();
		}catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The rows that match the where clause, such as "date = 'd2'".
	 */
	public static ArrayList<VideoInfo> queryWhere(String where) {
		try{
			QueryBuilder<VideoInfo, String> qb = getDao().queryBuilder();
			// The where string goes in as raw SQL, so it must be a complete condition with its
			// values already quoted.
			qb.where().raw(where);
			List<VideoInfo> list = getDao().query(qb.prepare());
			// An empty result or an error falls through to a new empty list, so this method never
			// returns null.
			if (list!=null && list.size()>0)
				return (ArrayList) list;
		}catch(SQLException e){
			e.printStackTrace();
		}catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return new ArrayList<VideoInfo>();
	}

	public static ArrayList<VideoInfo> findAll() {
		try{
			QueryBuilder<VideoInfo, String> qb = getDao().queryBuilder();
			List<VideoInfo> list = getDao().query(qb.prepare());
			// Unlike queryWhere, finding no rows here returns null, so callers must check for
			// null.
			if (list!=null && list.size()>0) {
				return (ArrayList) list;
			}

		}catch(SQLException e){
			e.printStackTrace();
		}catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static boolean deleteById(String id) {
		try {
			getDao().deleteById(id);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DBNotInitializeException e) {
			e.printStackTrace();
		}
		return false;
	}
	public static boolean delete(VideoInfo data) {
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
