/*
 * Creates and versions the SQLite file behind the collected-id table, and hands out one shared
 * helper through getInstance so managers open the same database. onCreate builds the table on
 * first open. onUpgrade drops the table and rebuilds it empty when the version constant is raised.
 */
package cn.gov.mivatra.online.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MysqliteHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "CollectedInfo";
    private static MysqliteHelper mInstance;
    private static final String DATABASE_NAME = "Defense_Online_DB.db";
    private static final int DATABASE_VERSION = 1;



    public MysqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public MysqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public MysqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. Only the first caller's
     * context is kept, and contexts passed in later calls are ignored.
     */
    public static synchronized MysqliteHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MysqliteHelper(context);
        }

        return mInstance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS lets onUpgrade call this again after its drop without failing. appitemids
        // is the column MyDBManager reads and matches on.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (id integer primary key autoincrement, appitemids varchar(20))";
        //执行sql
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored id, so an upgrade keeps no data.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        //再次创建表
        onCreate(db);

    }




    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

    }
}
