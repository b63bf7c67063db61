/*
 * Maps Collect_img objects to the COLLECT_IMG SQLite table for greenDAO. DaoMaster calls the
 * static createTable and dropTable, while the AbstractDao base class calls the instance methods.
 * bindValues fills statement parameters from an entity, and readEntity and readKey turn a cursor
 * row back into an entity. updateKeyAfterInsert, getKey and hasKey keep the long primary key in
 * the entity's id. Every one of these relies on the same column order: property ordinal n is
 * cursor index offset+n and statement parameter n+1.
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
 * DAO for table "COLLECT_IMG".
 */
public class Collect_imgDao extends AbstractDao<Collect_img, Long> {

    /**
     * Table name, matching the name quoted in the create and drop SQL below.
     */
    public static final String TABLENAME = "COLLECT_IMG";

    /**
     * Properties of entity Collect_img.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix the column order shared by createTable, bindValues and readEntity;
         * only Id is flagged as the primary key, and it maps to the _id column rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Originalurl = new Property(4, String.class, "originalurl", false, "ORIGINALURL");
        public final static Property Downloadurl = new Property(5, String.class, "downloadurl", false, "DOWNLOADURL");
        public final static Property Rel_data_id = new Property(6, String.class, "rel_data_id", false, "REL_DATA_ID");
    }


    public Collect_imgDao(DaoConfig config) {
        super(config);
    }

    public Collect_imgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the table and its index are both created with IF NOT EXISTS,
        // so the call does nothing on a database that already has them;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index on REL_DATA_ID plus URL makes a second insert of the same pair fail
        // with a constraint error. SQLite treats NULLs as distinct in a unique index, so rows with
        // a null in either column are not held to it.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_IMG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"ORIGINALURL\" TEXT," + // 4: originalurl
                "\"DOWNLOADURL\" TEXT," + // 5: downloadurl
                "\"REL_DATA_ID\" TEXT);"); // 6: rel_data_id
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLLECT_IMG_REL_DATA_ID_URL ON \"COLLECT_IMG\"" +
                " (\"REL_DATA_ID\" ASC,\"URL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_IMG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collect_img entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound;
        // clearing first makes a skipped parameter NULL instead of leaving the previous entity's
        // value in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so on insert the INTEGER PRIMARY KEY
            // AUTOINCREMENT column receives a fresh row id.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            // The parameter index is the property ordinal plus one; for example, url has ordinal 1
            // and binds to parameter 2.
            stmt.bindString(2, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String originalurl = entity.getOriginalurl();
        if (originalurl != null) {
            stmt.bindString(5, originalurl);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(6, downloadurl);
        }
 
        String rel_data_id = entity.getRel_data_id();
        if (rel_data_id != null) {
            stmt.bindString(7, rel_data_id);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload above, but on a plain Android
     * SQLiteStatement; a column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Collect_img entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String originalurl = entity.getOriginalurl();
        if (originalurl != null) {
            stmt.bindString(5, originalurl);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(6, downloadurl);
        }
 
        String rel_data_id = entity.getRel_data_id();
        if (rel_data_id != null) {
            stmt.bindString(7, rel_data_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the key is read at offset+0;
        // it is nonzero when the row's columns do not start the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Collect_img readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a SQL NULL becomes a Java null field
        // instead of whatever the cursor getter returns for NULL.
        Collect_img entity = new Collect_img( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originalurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // rel_data_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Collect_img entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the
        // constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginalurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRel_data_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Collect_img entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, which equals _id for this INTEGER
        // PRIMARY KEY column; storing it makes hasKey return true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Collect_img entity) {
        // Accepts a null entity, whereas hasKey dereferences its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Collect_img entity) {
        // True once the entity has been inserted or read from a row; a bean made with the
        // no-argument constructor returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update and refresh operations on this entity type.
        return true;
    }
    
}
