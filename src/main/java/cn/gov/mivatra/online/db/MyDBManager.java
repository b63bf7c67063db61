/*
 * Keeps a list of item id strings in the shared SQLite database, using the CollectedInfo table.
 * The constructor gets the singleton helper and holds one writable handle, and every method runs
 * one statement on the table through that handle. Each row holds an autoincrement id and an item
 * id string. add inserts a row, deleteOldCollectId and deleteAll remove rows, and query copies
 * each row's item id into a bean. No method here reopens the handle, so closeDB belongs after the
 * last call.
 */
package cn.gov.mivatra.online.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.gov.mivatra.online.bean.CollectIdBean;

import java.util.ArrayList;
import java.util.List;

public class MyDBManager {
    private SQLiteDatabase db;
    private MysqliteHelper helper;

    /**
     * Opens the database while the manager is built. getWritableDatabase runs the helper's
     * onCreate on first use, so the table exists before any method here touches it.
     */
    public MyDBManager(Context context) {
        helper=MysqliteHelper.getInstance(context);
        db=helper.getWritableDatabase();


    }

    //增加操作
    public void add(CollectIdBean collectedInfo) {
        db.beginTransaction();//手动设置开始事务
        try {
            // The null first value lets SQLite assign the autoincrement id, and the item id is
            // bound as a parameter. Nothing checks for duplicates, so adding the same id twice
            // gives two rows.
            db.execSQL("INSERT INTO " + MysqliteHelper.TABLE_NAME + " VALUES(null, ?)", new Object[]{ collectedInfo.getItemId()});
            //设置事务处理成功，不设置会自动回滚不提交
            db.setTransactionSuccessful();

        } finally {
            //处理完成
            db.endTransaction();
        }
    }

    //更新操作
    public void updateId(CollectIdBean collectedInfo) {
        ContentValues cv = new ContentValues();
        cv.put("appitemids", collectedInfo.getItemId());
        db.update(MysqliteHelper.TABLE_NAME, cv, "appitemids = ?", new String[]{collectedInfo.getItemId()});
    }
    public void deleteAll() {
        db.delete(MysqliteHelper.TABLE_NAME, null, null);
    }

    //删除操作
    public void deleteOldCollectId(CollectIdBean collectedInfo) {
        // Removes every row whose item id matches, including duplicates left by repeated add
        // calls.
        db.delete(MysqliteHelper.TABLE_NAME, "appitemids = ?", new String[]{collectedInfo.getItemId()});
    }

    //查询操作
    public List<CollectIdBean> query() {
        // The cursor starts before the first row, so an empty table yields an empty list, never
        // null.
        ArrayList<CollectIdBean> collectedinfos = new ArrayList<CollectIdBean>();
        Cursor c = queryTheCursor();
        while (c.moveToNext()) {
            CollectIdBean collectedInfo = new CollectIdBean();
            collectedInfo.setItemId(c.getString(c.getColumnIndex("appitemids")));
            collectedinfos.add(collectedInfo);
        }
        // The cursor is created and used up within this method, so it is closed here. Cursors
        // returned by queryTheCursor must be closed by whoever calls it.
        c.close();
        return collectedinfos;
    }

    //查询游标
    public Cursor queryTheCursor() {
        Cursor c = db.rawQuery("SELECT * FROM " + MysqliteHelper.TABLE_NAME, null);
        return c;
    }

    //关闭数据库
    public void closeDB() {
        db.close();
    }
}
