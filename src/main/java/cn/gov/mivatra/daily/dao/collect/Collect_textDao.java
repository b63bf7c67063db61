/*
 * Maps Collect_text objects to the COLLECT_TEXT SQLite table for greenDAO. DaoMaster calls the
 * static createTable and dropTable, and the AbstractDao base class drives the instance methods.
 * bindValues turns an entity into statement parameters, and readEntity and readKey turn a cursor
 * row back into an entity. updateKeyAfterInsert, getKey and hasKey keep the row id in the entity's
 * id. Every one of these uses the same twelve-column order, with cursor index offset+n and
 * statement parameter n+1 for property ordinal n. The two int properties are handled differently
 * from the rest because their columns are NOT NULL.
 */
package cn.gov.mivatra.daily.dao.collect;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_TEXT".
 */
public class Collect_textDao extends AbstractDao<Collect_text, Long> {

    /**
     * Table name, matching the name quoted in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "COLLECT_TEXT";

    /**
     * Properties of entity Collect_text.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 define the column order shared by createTable, bindValues and
         * readEntity; only Id is the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with int.class, not Integer.class, which matches the NOT NULL INTEGER column
         * and the always-bound parameter.
         */
        public final static Property Appuserid = new Property(1, int.class, "appuserid", false, "APPUSERID");
        public final static Property Appitemid = new Property(2, String.class, "appitemid", false, "APPITEMID");
        public final static Property Apptitle = new Property(3, String.class, "apptitle", false, "APPTITLE");
        public final static Property Appcontent = new Property(4, String.class, "appcontent", false, "APPCONTENT");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        /**
         * The second int property; like Appuserid, it is never bound as NULL.
         */
        public final static Property Attribute = new Property(6, int.class, "attribute", false, "ATTRIBUTE");
        public final static Property Appcreatetime = new Property(7, String.class, "appcreatetime", false, "APPCREATETIME");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        public final static Property Count = new Property(9, String.class, "count", false, "COUNT");
        public final static Property Delcount = new Property(10, String.class, "delcount", false, "DELCOUNT");
        public final static Property Isactive = new Property(11, String.class, "isactive", false, "ISACTIVE");
    }


    public Collect_textDao(DaoConfig config) {
        super(config);
    }

    public Collect_textDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the table and its index are both created with IF NOT EXISTS,
        // so repeated calls leave an existing schema untouched; DaoMaster.OpenHelper.onCreate
        // passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // APPUSERID and ATTRIBUTE are NOT NULL. The unique index makes a second row with the same
        // APPUSERID and APPITEMID fail on insert; for example, user 5 can hold item "a1" only
        // once. Because SQLite treats NULLs as distinct in a unique index, rows with a null
        // APPITEMID are not held to it.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_TEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APPUSERID\" INTEGER NOT NULL," + // 1: appuserid
                "\"APPITEMID\" TEXT," + // 2: appitemid
                "\"APPTITLE\" TEXT," + // 3: apptitle
                "\"APPCONTENT\" TEXT," + // 4: appcontent
                "\"COVER\" TEXT," + // 5: cover
                "\"ATTRIBUTE\" INTEGER NOT NULL," + // 6: attribute
                "\"APPCREATETIME\" TEXT," + // 7: appcreatetime
                "\"STATE\" TEXT," + // 8: state
                "\"COUNT\" TEXT," + // 9: count
                "\"DELCOUNT\" TEXT," + // 10: delcount
                "\"ISACTIVE\" TEXT);"); // 11: isactive
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLLECT_TEXT_APPUSERID_APPITEMID ON \"COLLECT_TEXT\"" +
                " (\"APPUSERID\" ASC,\"APPITEMID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_TEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collect_text entity) {
        // The statement is reused, and nullable fields that are null are skipped rather than
        // bound; clearing first makes them NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns a new row id on insert.
            stmt.bindLong(1, id);
        }
        // appuserid is always bound because an int cannot be null; an unset bean writes 0 here
        // rather than violating NOT NULL.
        stmt.bindLong(2, entity.getAppuserid());
 
        String appitemid = entity.getAppitemid();
        if (appitemid != null) {
            // String parameters follow ordinal plus one; for example, appitemid has ordinal 2 and
            // binds to parameter 3.
            stmt.bindString(3, appitemid);
        }
 
        String apptitle = entity.getApptitle();
        if (apptitle != null) {
            stmt.bindString(4, apptitle);
        }
 
        String appcontent = entity.getAppcontent();
        if (appcontent != null) {
            stmt.bindString(5, appcontent);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        // Always bound for the same reason as appuserid, at parameter 7 for ordinal 6.
        stmt.bindLong(7, entity.getAttribute());
 
        String appcreatetime = entity.getAppcreatetime();
        if (appcreatetime != null) {
            stmt.bindString(8, appcreatetime);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(10, count);
        }
 
        String delcount = entity.getDelcount();
        if (delcount != null) {
            stmt.bindString(11, delcount);
        }
 
        String isactive = entity.getIsactive();
        if (isactive != null) {
            // isactive, the last of the twelve columns, binds to parameter 12.
            stmt.bindString(12, isactive);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for a plain Android SQLiteStatement;
     * any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Collect_text entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppuserid());
 
        String appitemid = entity.getAppitemid();
        if (appitemid != null) {
            stmt.bindString(3, appitemid);
        }
 
        String apptitle = entity.getApptitle();
        if (apptitle != null) {
            stmt.bindString(4, apptitle);
        }
 
        String appcontent = entity.getAppcontent();
        if (appcontent != null) {
            stmt.bindString(5, appcontent);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        stmt.bindLong(7, entity.getAttribute());
 
        String appcreatetime = entity.getAppcreatetime();
        if (appcreatetime != null) {
            stmt.bindString(8, appcreatetime);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(10, count);
        }
 
        String delcount = entity.getDelcount();
        if (delcount != null) {
            stmt.bindString(11, delcount);
        }
 
        String isactive = entity.getIsactive();
        if (isactive != null) {
            stmt.bindString(12, isactive);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at cursor index offset+0, where offset is the index of this table's first
        // column in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Collect_text readEntity(Cursor cursor, int offset) {
        // The int columns are read with getInt and no null check because the schema forbids NULL
        // there. Every other column is checked with isNull so that SQL NULL becomes a Java null.
        Collect_text entity = new Collect_text( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // appuserid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appitemid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // apptitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appcontent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover
            cursor.getInt(offset + 6), // attribute
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appcreatetime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // count
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // delcount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // isactive
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Collect_text entity, int offset) {
        // Overwrites all twelve fields of an existing instance, using the same offsets as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppuserid(cursor.getInt(offset + 1));
        entity.setAppitemid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApptitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppcontent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttribute(cursor.getInt(offset + 6));
        entity.setAppcreatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDelcount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsactive(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Collect_text entity, long rowId) {
        // For this INTEGER PRIMARY KEY column the SQLite rowId equals _id, so storing it keeps the
        // entity's id equal to the row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Collect_text entity) {
        // Accepts a null entity and returns null for it; hasKey does not make this check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Collect_text entity) {
        // False for a bean that has not been inserted or read from the table, since only those
        // paths set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update and refresh operations on this entity type.
        return true;
    }
    
}
