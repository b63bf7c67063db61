/*
 * Stores the user's column tags in the local "tag.db" database and turns them back into ColumnItem
 * lists, falling back to per-type JSON files in assets when the table holds nothing that matches.
 * Every public method that touches the database opens it through getTagDao, which keeps the handle
 * in the static db field, and releases it through closeDB once the query or the writes are done.
 * The query result is read before the close. saveTags writes ColumnItems as Tag rows, while
 * getUserColumnItems and getOtherColumnItems read them back through transferTagToColumnItem.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.daily.dao.tags.DaoMaster;
import cn.gov.mivatra.daily.dao.tags.Tag;
import cn.gov.mivatra.daily.dao.tags.TagDao;

import java.util.ArrayList;
import java.util.List;

public class DaoUtilsForTag {
	/**
	 * 删除指定类型保存的tag
	 */
	public static void deleteTags(Context mContext, String type) {
		TagDao tagDao = getTagDao(mContext);
		// All rows of the given type are loaded first and then deleted one by one through the same
		// DAO, before the shared handle is closed.
		List<Tag> list_tag = tagDao.queryBuilder().where(TagDao.Properties.Type.eq(type)).list();
		// The close happens on the empty path too, so no call leaves the handle held in db open.
		if (CheckUtils.isEmptyList(list_tag)) {
			closeDB();
			return;
		}
		for (Tag tag : list_tag) {
			tagDao.delete(tag);
		}
		closeDB();
	}

	/**
	 * Shared handle written by getTagDao and closed and cleared by closeDB. A call that opens it
	 * must close it before another call opens a new one, or the earlier handle is no longer
	 * referenced here.
	 */
	private static SQLiteDatabase db;

	public static ArrayList<ColumnItem> getUserColumnItems(Context mContext,
			String type) {
		TagDao tagDao = getTagDao(mContext);
		// Filters only on Selected equal to 1. The type argument is used only to pick the assets
		// file when nothing is selected.
		List<Tag> list_user = tagDao.queryBuilder()
				.where(TagDao.Properties.Selected.eq(1)).list();
		closeDB();
		if (CheckUtils.isEmptyList(list_user)) {
			return getColumnItemsFromJson(type, 1);
		} else {
			return transferTagToColumnItem(list_user);
		}
	}

	public static ArrayList<ColumnItem> getOtherColumnItems(Context mContext,
			String type) {
		TagDao tagDao = getTagDao(mContext);
		List<Tag> list_user = tagDao
				.queryBuilder()
				.where(TagDao.Properties.Selected.eq(0),
						TagDao.Properties.Type.eq(type)).list();
		closeDB();
		if (CheckUtils.isEmptyList(list_user)) {
			// For type "2", an empty unselected list stays empty instead of being filled from
			// assets.
			if (type.equals("2")) {
				return new ArrayList<>();
			} else {
				return getColumnItemsFromJson(type, 0);
			}
		} else {
			return transferTagToColumnItem(list_user);
		}

	}

	/**
	 * 从本地assets中的json文件获取预定义的栏目内容
	 */
	public static ArrayList<ColumnItem> getColumnItemsFromJson(String type,
			int selected) {
		try {
			ArrayList<ColumnItem> list = GsonUtil
					.getListFromJson(AssetsUtils.readFromAssets(
							MyApplication.getInstance().getApplicationContext(),
							"taglist" + type + ".json"), ColumnItem.class);
			ArrayList<ColumnItem> list1 = new ArrayList<>();
			// The index is incremented before setOrderId, so order ids are 1-based: the first item
			// gets 1, the third gets 3. Selected and type are stamped from the arguments, whatever
			// the JSON held.
			for(int i = 0 ;i<list.size();){
				ColumnItem item = list.get(i);
				i++;
				item.setOrderId(i);
				item.setSelected(selected);
				item.setType(type);
				list1.add(item);
			}
			return list1;
		} catch (Exception e) {
			return new ArrayList<ColumnItem>();
		}
	}
	
	/** 将Tag转化为ColumnItem */
	private static ArrayList<ColumnItem> transferTagToColumnItem(List<Tag> list_user) {
		ArrayList<ColumnItem> list = new ArrayList<>();
		for (int i = 0; i < list_user.size(); i++) {
			Tag tag = list_user.get(i);
			ColumnItem item = new ColumnItem();
			item.setTag_id(tag.getTag_id());
			item.setTag_type(tag.getTag_type());
			item.setTag_name(tag.getTag_name());
			item.setAvatar(tag.getAvatar());
			item.setClick_avatar(tag.getClick_avatar());
			item.setOrderId(tag.getOrderId());
			item.setSelected(tag.getSelected());
			item.setType(tag.getType());
			list.add(item);
		}
		return list;
	}

	public static void saveTags(Context mContext, List<ColumnItem> list, int selected) {
		if (CheckUtils.isEmptyList(list)) {
			return;
		}
		// Nothing is opened for an empty or null list, because the early return comes before
		// getTagDao.
		TagDao tagDao = getTagDao(mContext);
		for (int i = 0; i < list.size(); i++) {
			// The list position becomes the stored order, so the saved order is the order of the
			// given list.
			insert_Tag(tagDao, list.get(i), i, selected);
		}
		closeDB();
	}
	
	private static void insert_Tag(TagDao tagDao, ColumnItem item, int i, int selected) {
		
		Tag tag = new Tag();
		tag.setTag_id(item.getTag_id());
		tag.setTag_name(item.getTag_name());
		tag.setTag_type(item.getTag_type());
		tag.setAvatar(item.getAvatar());
		tag.setClick_avatar(item.getClick_avatar());
		tag.setOrderId(i + 1);
		tag.setSelected(selected);
		tag.setType(item.getType());
		// insertOrReplace overwrites an existing row with the same key instead of failing on it.
		tagDao.insertOrReplace(tag);
	}

	private static TagDao getTagDao(Context mContext) {
		// A new helper and session are built on each call, and the writable database is kept in db
		// so that closeDB can release it.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext,
				"tag.db", null);
		db = helper.getWritableDatabase();
		DaoMaster mDaoMaster = new DaoMaster(db);
		return mDaoMaster.newSession().getTagDao();
	}

	private static void closeDB() {
		if (db != null) {
			db.close();
		}
		// Cleared even if it was already null, so a second closeDB does nothing.
		db = null;
	}
}
