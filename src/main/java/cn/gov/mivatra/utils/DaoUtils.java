/*
 * Stores a user's collected items in the greenDAO SQLite database "collect.db". Each item is a
 * Collect_text row. Items with attribute 6 or 8 also own Collect_img rows, linked through
 * Rel_data_id to the item id. A single static database is opened lazily by getDb, and every
 * getDaoSession call wraps it in a new DaoMaster and session. deleteCollect,
 * transCollectTextToCollectItem and insert_CollectText close the database when they finish, and
 * the next DAO request reopens it.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.bean.ImageListItem;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.dao.collect.Collect_img;
import cn.gov.mivatra.daily.dao.collect.Collect_imgDao;
import cn.gov.mivatra.daily.dao.collect.Collect_text;
import cn.gov.mivatra.daily.dao.collect.Collect_textDao;
import cn.gov.mivatra.daily.dao.collect.DaoMaster;
import cn.gov.mivatra.daily.dao.collect.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：收藏工具类
 */

public class DaoUtils {


    public static Collect_text getCollect_text(Context context, String appuserid, String appitemid) {

        // greenDAO's unique() returns null when no row matches and throws when several rows match
        // the same user and item.
        Collect_text text = getCollect_textDao(context).queryBuilder().where(Collect_textDao.Properties.Appuserid.eq(appuserid), Collect_textDao.Properties.Appitemid.eq(appitemid)).unique();

        return text;
    }

    public static void closeDB() {
        // Clearing the field makes getDb reopen the database later, so DAOs obtained before this
        // call must be fetched again.
        if (db != null) {
            db.close();
        }
        db = null;
    }


    public static CollectItem transNewsItemToCollectItem(NewsItem newsItem, String appuserid) {

        CollectItem item = new CollectItem();
        item.setAppcontent(newsItem.getDescription());
        // The time is stored in milliseconds here; insert_CollectText divides it by 1000, so
        // 1234567 becomes 1234.
        item.setAppcreatetime(System.currentTimeMillis() + "");
        item.setAppitemid(newsItem.getItem_id());
        item.setApptitle(newsItem.getContent_title());
        // Throws NumberFormatException if appuserid is not numeric.
        item.setAppuserid(Integer.parseInt(appuserid));
        item.setAttribute(newsItem.getAttribute());
        ArrayList<ImageListItem> imageListItems = newsItem.getImage_list();
        // The cover is taken from the first image when images exist, and otherwise from the news
        // item's own cover.
        if (CheckUtils.isEmptyList(imageListItems)) {
            item.setCover(newsItem.getCover());
        } else {
            item.setCover(imageListItems.get(0).getUrl());
        }
        item.setImage_list(newsItem.getImage_list());

        return item;
    }

    public static List<Collect_text> getCollect_textsByPage(Context context, int curPage, int pageSize) {

        // curPage is zero-based: page 2 with pageSize 10 skips 20 rows. Only rows whose Isactive
        // is "0" are returned, newest first, with no filter by user, and the database is left
        // open.
        List<Collect_text> data = getCollect_textDao(context).queryBuilder().where(Collect_textDao.Properties.Isactive.eq("0")).orderDesc(Collect_textDao.Properties.Appcreatetime).offset(curPage * pageSize).limit(pageSize).list();

        return data;

    }


    public static void deleteCollect(Context context, Collect_text collect_text) {

        // Image rows for attribute 6 and 8 are removed first, matched only by item id, so they do
        // not outlive their text row.
        if (collect_text.getAttribute() == 6 || collect_text.getAttribute() == 8) {
            String appitemid = collect_text.getAppitemid();
            Collect_imgDao collect_imgDao = getCollect_imgDao(context);
            List<Collect_img> collect_imgs = collect_imgDao.queryBuilder().where(Collect_imgDao.Properties.Rel_data_id.eq(appitemid)).list();
            for (Collect_img collect_img : collect_imgs) {
                collect_imgDao.delete(collect_img);
            }
        }


        getCollect_textDao(context).delete(collect_text);

        closeDB();
    }

    public static Collect_textDao getCollect_textDao(Context context) {
        return getDaoSession(context).getCollect_textDao();
    }

    public static Collect_imgDao getCollect_imgDao(Context context) {
        return getDaoSession(context).getCollect_imgDao();
    }


    private static SQLiteDatabase db;

    private static SQLiteDatabase getDb(Context context) {
        if (db == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "collect.db", null);
            // 获取可写数据库
            db = helper.getWritableDatabase();
        }
        return db;
    }

    public static DaoSession getDaoSession(Context context) {
        db = getDb(context);
        // A new session is built on every call, so sessions returned by separate calls do not
        // share cached entities.
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static CollectItem transCollectTextToCollectItem(Collect_text text, Context context) {
        CollectItem collectItem = new CollectItem();
        // appuserid is not copied into the result.
        collectItem.setAppitemid(text.getAppitemid());
        collectItem.setApptitle(text.getApptitle());
        collectItem.setAppcontent(text.getAppcontent());
        collectItem.setCover(text.getCover());
        collectItem.setAttribute(text.getAttribute());
        collectItem.setAppcreatetime(text.getAppcreatetime());

        if (text.getAttribute() == 6 || text.getAttribute() == 8) {
            // Rebuilds the image list from the stored Collect_img rows for this item.
            List<Collect_img> collect_images = getCollect_imgDao(context).queryBuilder().where(Collect_imgDao.Properties.Rel_data_id.eq(text.getAppitemid())).list();
            ArrayList<ImageListItem> list = new ArrayList<>();
            for (Collect_img collect_image : collect_images) {
                ImageListItem item = new ImageListItem();
                item.setUrl(collect_image.getUrl());
                item.setDescription(collect_image.getDescription());
                item.setTitle(collect_image.getTitle());
                item.setOriginalurl(collect_image.getOriginalurl());
                item.setDownloadurl(collect_image.getDownloadurl());
                list.add(item);
            }
            collectItem.setImage_list(list);

        }
        closeDB();

        return collectItem;
    }

    public static void insert_CollectText(Context context, CollectItem collectItem, String state) {
        int attribute = collectItem.getAttribute();

        Collect_text collect_text = new Collect_text();
        collect_text.setAppuserid(collectItem.getAppuserid());
        collect_text.setAppitemid(collectItem.getAppitemid());
        collect_text.setApptitle(collectItem.getApptitle());
        collect_text.setCover(collectItem.getCover());
        String appcreatetime = collectItem.getAppcreatetime();
        // Expects milliseconds and stores seconds; a null or non-numeric time throws
        // NumberFormatException.
        long time = Long.parseLong(appcreatetime) / 1000;
        collect_text.setAppcreatetime(time + "");
        collect_text.setAttribute(collectItem.getAttribute());
        collect_text.setAppcontent(collectItem.getAppcontent());
        collect_text.setState(state);
        collect_text.setCount("0");
        collect_text.setDelcount("0");
        collect_text.setIsactive("0");

        // insertOrReplace overwrites an existing row with the same key instead of failing.
        getCollect_textDao(context).insertOrReplace(collect_text);

        if (attribute == 6 || attribute == 8) {
            ArrayList<ImageListItem> list = collectItem.getImage_list();
            if (!CheckUtils.isEmptyList(list)) {
                if (list.size() > 0) {
                    Collect_imgDao collect_imgDao = getCollect_imgDao(context);
                    // At most the first three images are stored, so an item with 5 images gets 3
                    // rows. Each row takes the item's title, and the image's description and other
                    // URLs are not saved.
                    for (int i = 0; i < Math.min(3, list.size()); i++) {
                        Collect_img collect_img = new Collect_img();
                        collect_img.setUrl(list.get(i).getUrl());
                        collect_img.setRel_data_id(collectItem.getAppitemid());
                        collect_img.setTitle(collectItem.getApptitle());
                        collect_imgDao.insertOrReplace(collect_img);
                    }
                }
            }
        }

        closeDB();
    }
}
