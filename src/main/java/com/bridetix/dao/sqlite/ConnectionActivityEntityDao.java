/*
 * Maps connection activity records between ConnectionActivityEntity objects and the
 * T_CONNECTION_ACTIVITY SQLite table through greenDAO's AbstractDao. It uses the same positional
 * scheme as CellularEntityDao, so the Properties ordinals, the createTable column order, the
 * 1-based bind indices and the cursor offsets must agree. All four data columns are nullable TEXT,
 * including the timestamp, which is kept as a string, so every field is null-checked on both write
 * and read.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.comm.ConnectionActivityEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "T_CONNECTION_ACTIVITY".
*/
public class ConnectionActivityEntityDao extends AbstractDao<ConnectionActivityEntity, Long> {

    /**
     * This matches the table name literal written out in createTable and dropTable; keep all three
     * identical.
     */
    public static final String TABLENAME = "T_CONNECTION_ACTIVITY";

    /**
     * Properties of entity ConnectionActivityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names are shortened here: bootstrap is stored in BS and logEntity in ENTITY.
         */
        public final static Property Bootstrap = new Property(1, String.class, "bootstrap", false, "BS");
        public final static Property LogEntity = new Property(2, String.class, "logEntity", false, "ENTITY");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        /**
         * The timestamp is a String in a TEXT column, so sorting or range conditions on it compare
         * text, not numbers.
         */
        public final static Property TimestampStr = new Property(4, String.class, "timestampStr", false, "TIMESTAMP_STR");
    }


    public ConnectionActivityEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ConnectionActivityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the cellular table, no column here is NOT NULL, so a row may hold only an _id.
        db.execSQL("CREATE TABLE " + constraint + "\"T_CONNECTION_ACTIVITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BS\" TEXT," + // 1: bootstrap
                "\"ENTITY\" TEXT," + // 2: logEntity
                "\"STATUS\" TEXT," + // 3: status
                "\"TIMESTAMP_STR\" TEXT);"); // 4: timestampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_CONNECTION_ACTIVITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds up to five parameters at index = ordinal + 1, so status (ordinal 3) goes to parameter
     * 4. Null fields stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ConnectionActivityEntity entity) {
        // Clearing first keeps a previous entity's string from remaining in a parameter that is
        // skipped this time.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound lets SQLite assign it on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bootstrap = entity.getBootstrap();
        if (bootstrap != null) {
            stmt.bindString(2, bootstrap);
        }
 
        String logEntity = entity.getLogEntity();
        if (logEntity != null) {
            stmt.bindString(3, logEntity);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String timestampStr = entity.getTimestampStr();
        if (timestampStr != null) {
            stmt.bindString(5, timestampStr);
        }
    }

    /**
     * This duplicates the DatabaseStatement overload for a raw SQLiteStatement; keep both in step
     * when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConnectionActivityEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bootstrap = entity.getBootstrap();
        if (bootstrap != null) {
            stmt.bindString(2, bootstrap);
        }
 
        String logEntity = entity.getLogEntity();
        if (logEntity != null) {
            stmt.bindString(3, logEntity);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String timestampStr = entity.getTimestampStr();
        if (timestampStr != null) {
            stmt.bindString(5, timestampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConnectionActivityEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, the id comes from column 2 and timestampStr from column 6. Each NULL
        // column becomes Java null.
        ConnectionActivityEntity entity = new ConnectionActivityEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bootstrap
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logEntity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // timestampStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConnectionActivityEntity entity, int offset) {
        // Overwrites all five fields of an existing object, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBootstrap(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogEntity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestampStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ConnectionActivityEntity entity, long rowId) {
        // Stores the SQLite-generated row id so that later getKey and hasKey calls on this object
        // see it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConnectionActivityEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ConnectionActivityEntity entity) {
        // Dereferences entity, so a null argument throws NullPointerException. It is true whenever
        // an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always reports true, with no check on the entity's state.
        return true;
    }
    
}
