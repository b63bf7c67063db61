/*
 * Maps Tag objects to the TAG table of a SQLite database for greenDAO. It creates and drops the
 * table, binds a Tag's fields to insert and update statements, and builds or refills a Tag from a
 * query cursor. Every mapping uses the same column order, id first and type ninth, so Properties,
 * createTable, both bindValues methods and both readEntity methods must change together. The _id
 * column is the long key, and after an insert the new row id is written back into the entity.
 */
package cn.gov.mivatra.daily.dao.tags;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG".
 */
public class TagDao extends AbstractDao<Tag, Long> {

    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used for cursor offsets; the true flag marks
         * id as the primary key stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag_id = new Property(1, String.class, "tag_id", false, "TAG_ID");
        public final static Property Tag_name = new Property(2, String.class, "tag_name", false, "TAG_NAME");
        public final static Property Tag_type = new Property(3, String.class, "tag_type", false, "TAG_TYPE");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Click_avatar = new Property(5, String.class, "click_avatar", false, "CLICK_AVATAR");
        /**
         * orderId and selected are primitive ints, matching the NOT NULL columns in createTable.
         */
        public final static Property OrderId = new Property(6, int.class, "orderId", false, "ORDER_ID");
        public final static Property Selected = new Property(7, int.class, "selected", false, "SELECTED");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
    }


    public TagDao(DaoConfig config) {
        super(config);
    }

    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the index statement too, so calling with true on an existing
        // database creates nothing and raises no error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the row id of a deleted row. TAG_ID and TYPE
        // form a unique index, so inserting a second row with the same pair fails with a
        // constraint error. A row where either value is NULL does not clash, since SQLite treats
        // NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_ID\" TEXT," + // 1: tag_id
                "\"TAG_NAME\" TEXT," + // 2: tag_name
                "\"TAG_TYPE\" TEXT," + // 3: tag_type
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"CLICK_AVATAR\" TEXT," + // 5: click_avatar
                "\"ORDER_ID\" INTEGER NOT NULL," + // 6: orderId
                "\"SELECTED\" INTEGER NOT NULL," + // 7: selected
                "\"TYPE\" TEXT);"); // 8: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TAG_TAG_ID_TYPE ON \"TAG\"" +
                " (\"TAG_ID\" ASC,\"TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tag entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // without clearing it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter numbers are one-based, one above the Properties ordinal, so id is 1 and
            // type is 9.
            stmt.bindLong(1, id);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(2, tag_id);
        }
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(3, tag_name);
        }
 
        String tag_type = entity.getTag_type();
        if (tag_type != null) {
            stmt.bindString(4, tag_type);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String click_avatar = entity.getClick_avatar();
        if (click_avatar != null) {
            stmt.bindString(6, click_avatar);
        }
        // Always bound, since these columns reject NULL.
        stmt.bindLong(7, entity.getOrderId());
        stmt.bindLong(8, entity.getSelected());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(2, tag_id);
        }
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(3, tag_name);
        }
 
        String tag_type = entity.getTag_type();
        if (tag_type != null) {
            stmt.bindString(4, tag_type);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String click_avatar = entity.getClick_avatar();
        if (click_avatar != null) {
            stmt.bindString(6, click_avatar);
        }
        stmt.bindLong(7, entity.getOrderId());
        stmt.bindLong(8, entity.getSelected());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is nonzero when a
        // query places other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so NULL stays null instead of becoming 0
        // through getLong. The two int columns skip the check because they are NOT NULL.
        Tag entity = new Tag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // click_avatar
            cursor.getInt(offset + 6), // orderId
            cursor.getInt(offset + 7), // selected
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Refills an existing object in place instead of creating one, using the same column order
        // as the constructor-based version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClick_avatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderId(cursor.getInt(offset + 6));
        entity.setSelected(cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Tag entity, long rowId) {
        // Writes the SQLite row id into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tag entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tag entity) {
        // An entity counts as stored only when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
