/*
 * Maps ConnectionSessionEntity objects to rows of the T_CONNECTION_SESSION SQLite table and back,
 * as a greenDAO AbstractDao keyed by a nullable Long id. Properties fixes each field's ordinal and
 * column name, createTable lays the columns out in that same order, bindValues writes fields into
 * statement slots numbered ordinal plus one, and readEntity reads cursor columns at offset plus
 * ordinal. Because all of these depend on one shared column order, adding, removing or moving a
 * column means editing Properties, createTable, both bindValues overloads and both readEntity
 * methods together. After an insert, the row id SQLite assigns is copied back into the entity
 * through updateKeyAfterInsert.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.comm.ConnectionSessionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "T_CONNECTION_SESSION".
*/
public class ConnectionSessionEntityDao extends AbstractDao<ConnectionSessionEntity, Long> {

    /**
     * The same table name is also written out literally in the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "T_CONNECTION_SESSION";

    /**
     * Properties of entity ConnectionSessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * ordinal 0 is the only key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names do not always follow field names, as with bootstrap stored in "BS", so
         * queries built by hand must use the column name given here.
         */
        public final static Property Bootstrap = new Property(1, String.class, "bootstrap", false, "BS");
        public final static Property Session = new Property(2, String.class, "session", false, "SESSION");
        public final static Property Peer = new Property(3, String.class, "peer", false, "PEER");
        /**
         * The field activatedTimestampStr lives in the column CREATED_TIMESTAMP_STR, which
         * createTable declares under the same name.
         */
        public final static Property ActivatedTimestampStr = new Property(4, String.class, "activatedTimestampStr", false, "CREATED_TIMESTAMP_STR");
        public final static Property DestroyedTimestampStr = new Property(5, String.class, "destroyedTimestampStr", false, "DESTROYED_TIMESTAMP_STR");
        /**
         * Long.TYPE marks a primitive long, matching the NOT NULL INTEGER columns; the four
         * counter properties cannot hold null.
         */
        public final static Property ReadBytes = new Property(6, Long.TYPE, "readBytes", false, "R_BYTES");
        public final static Property WrittenBytes = new Property(7, Long.TYPE, "writtenBytes", false, "W_BYTES");
        public final static Property ReadMessages = new Property(8, Long.TYPE, "readMessages", false, "R_MSG");
        public final static Property WrittenMessages = new Property(9, Long.TYPE, "writtenMessages", false, "W_MSG");
        /**
         * The last three timestamps are stored as TEXT under the short column names LAST_READ,
         * LAST_WRITE and LAST_IDLE.
         */
        public final static Property LastReadTimestampStr = new Property(10, String.class, "lastReadTimestampStr", false, "LAST_READ");
        public final static Property LastWriteTimestampStr = new Property(11, String.class, "lastWriteTimestampStr", false, "LAST_WRITE");
        public final static Property LastBothIdleTime = new Property(12, String.class, "lastBothIdleTime", false, "LAST_IDLE");
    }


    public ConnectionSessionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ConnectionSessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals; the four counter columns are
        // NOT NULL, which is why bindValues binds them on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"T_CONNECTION_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BS\" TEXT," + // 1: bootstrap
                "\"SESSION\" TEXT," + // 2: session
                "\"PEER\" TEXT," + // 3: peer
                "\"CREATED_TIMESTAMP_STR\" TEXT," + // 4: activatedTimestampStr
                "\"DESTROYED_TIMESTAMP_STR\" TEXT," + // 5: destroyedTimestampStr
                "\"R_BYTES\" INTEGER NOT NULL ," + // 6: readBytes
                "\"W_BYTES\" INTEGER NOT NULL ," + // 7: writtenBytes
                "\"R_MSG\" INTEGER NOT NULL ," + // 8: readMessages
                "\"W_MSG\" INTEGER NOT NULL ," + // 9: writtenMessages
                "\"LAST_READ\" TEXT," + // 10: lastReadTimestampStr
                "\"LAST_WRITE\" TEXT," + // 11: lastWriteTimestampStr
                "\"LAST_IDLE\" TEXT);"); // 12: lastBothIdleTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_CONNECTION_SESSION\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into an insert or update statement through greenDAO's Database abstraction;
     * slot numbers are ordinal plus one because SQL parameters are 1-based, e.g. bootstrap
     * (ordinal 1) goes to slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ConnectionSessionEntity entity) {
        // Statements are reused, and null fields below are skipped rather than bound; clearing
        // first makes a skipped slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so on insert _id is NULL and SQLite picks a new
        // AUTOINCREMENT row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bootstrap = entity.getBootstrap();
        if (bootstrap != null) {
            stmt.bindString(2, bootstrap);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
 
        String peer = entity.getPeer();
        if (peer != null) {
            stmt.bindString(4, peer);
        }
 
        String activatedTimestampStr = entity.getActivatedTimestampStr();
        if (activatedTimestampStr != null) {
            stmt.bindString(5, activatedTimestampStr);
        }
 
        String destroyedTimestampStr = entity.getDestroyedTimestampStr();
        if (destroyedTimestampStr != null) {
            stmt.bindString(6, destroyedTimestampStr);
        }
        // The counters are primitive longs and their columns are NOT NULL, so they are bound
        // unconditionally, slots 7 to 10.
        stmt.bindLong(7, entity.getReadBytes());
        stmt.bindLong(8, entity.getWrittenBytes());
        stmt.bindLong(9, entity.getReadMessages());
        stmt.bindLong(10, entity.getWrittenMessages());
 
        String lastReadTimestampStr = entity.getLastReadTimestampStr();
        if (lastReadTimestampStr != null) {
            stmt.bindString(11, lastReadTimestampStr);
        }
 
        String lastWriteTimestampStr = entity.getLastWriteTimestampStr();
        if (lastWriteTimestampStr != null) {
            stmt.bindString(12, lastWriteTimestampStr);
        }
 
        String lastBothIdleTime = entity.getLastBothIdleTime();
        if (lastBothIdleTime != null) {
            stmt.bindString(13, lastBothIdleTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a native Android SQLiteStatement;
     * the two must stay identical slot for slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConnectionSessionEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bootstrap = entity.getBootstrap();
        if (bootstrap != null) {
            stmt.bindString(2, bootstrap);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
 
        String peer = entity.getPeer();
        if (peer != null) {
            stmt.bindString(4, peer);
        }
 
        String activatedTimestampStr = entity.getActivatedTimestampStr();
        if (activatedTimestampStr != null) {
            stmt.bindString(5, activatedTimestampStr);
        }
 
        String destroyedTimestampStr = entity.getDestroyedTimestampStr();
        if (destroyedTimestampStr != null) {
            stmt.bindString(6, destroyedTimestampStr);
        }
        stmt.bindLong(7, entity.getReadBytes());
        stmt.bindLong(8, entity.getWrittenBytes());
        stmt.bindLong(9, entity.getReadMessages());
        stmt.bindLong(10, entity.getWrittenMessages());
 
        String lastReadTimestampStr = entity.getLastReadTimestampStr();
        if (lastReadTimestampStr != null) {
            stmt.bindString(11, lastReadTimestampStr);
        }
 
        String lastWriteTimestampStr = entity.getLastWriteTimestampStr();
        if (lastWriteTimestampStr != null) {
            stmt.bindString(12, lastWriteTimestampStr);
        }
 
        String lastBothIdleTime = entity.getLastBothIdleTime();
        if (lastBothIdleTime != null) {
            stmt.bindString(13, lastBothIdleTime);
        }
    }

    /**
     * Offset is the cursor column where this entity's columns begin: with offset 0 the id is
     * column 0, while in a joined row whose columns start at 13 it is column 13.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConnectionSessionEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 13 consecutive columns starting at offset; nullable TEXT and id
        // columns become null when the cursor holds NULL, while the counters are read straight
        // with getLong.
        ConnectionSessionEntity entity = new ConnectionSessionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bootstrap
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // peer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activatedTimestampStr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // destroyedTimestampStr
            cursor.getLong(offset + 6), // readBytes
            cursor.getLong(offset + 7), // writtenBytes
            cursor.getLong(offset + 8), // readMessages
            cursor.getLong(offset + 9), // writtenMessages
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastReadTimestampStr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastWriteTimestampStr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // lastBothIdleTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConnectionSessionEntity entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, the id included, from
        // the same column layout as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBootstrap(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSession(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPeer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivatedTimestampStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDestroyedTimestampStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReadBytes(cursor.getLong(offset + 6));
        entity.setWrittenBytes(cursor.getLong(offset + 7));
        entity.setReadMessages(cursor.getLong(offset + 8));
        entity.setWrittenMessages(cursor.getLong(offset + 9));
        entity.setLastReadTimestampStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastWriteTimestampStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastBothIdleTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ConnectionSessionEntity entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so afterwards hasKey is true
        // and later updates or deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConnectionSessionEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConnectionSessionEntity entity) {
        // Unlike getKey, entity must not be null here; a null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type may be modified in place, which the base class relies
        // on before refreshing an existing instance through the three-argument readEntity.
        return true;
    }
    
}
