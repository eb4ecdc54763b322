/*
 * Maps cellular and network status snapshots between CellularEntity objects and rows of the
 * T_STATUS_CELLULAR SQLite table, for greenDAO's AbstractDao base class. createTable and dropTable
 * manage the schema. The base class calls bindValues to fill insert and update statements, and
 * calls readKey and readEntity to turn cursor rows back into objects. Every column is addressed by
 * position, so the Properties ordinals, the column order in createTable, the 1-based statement
 * parameters and the cursor offsets must all stay in step. After an insert, updateKeyAfterInsert
 * writes the row id that SQLite generated back into the entity.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.comm.CellularEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "T_STATUS_CELLULAR".
*/
public class CellularEntityDao extends AbstractDao<CellularEntity, Long> {

    /**
     * This is the same name as the literals written out in createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "T_STATUS_CELLULAR";

    /**
     * Properties of entity CellularEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) and maps to _id. Each ordinal equals
         * the column's cursor offset from the row start and its bind index minus one; for example,
         * Mcc has ordinal 7, is bound at parameter 8 and is read at offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Booleans are stored as INTEGER 1 or 0. Property names can differ from column names, as
         * with mobileNetworkConnected, which is stored in MOBILE_CONNECTED.
         */
        public final static Property NetworkConnected = new Property(1, Boolean.class, "networkConnected", false, "NETWORK_CONNECTED");
        public final static Property NetworkType = new Property(2, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property MobileNetworkConnected = new Property(3, Boolean.class, "mobileNetworkConnected", false, "MOBILE_CONNECTED");
        public final static Property MobileNetworkType = new Property(4, String.class, "mobileNetworkType", false, "MOBILE_TYPE");
        public final static Property MobileNetworkOperator = new Property(5, String.class, "mobileNetworkOperator", false, "MOBILE_OPERATOR");
        public final static Property MobileNetworkRoaming = new Property(6, Boolean.class, "mobileNetworkRoaming", false, "MOBILE_ROAMING");
        public final static Property Mcc = new Property(7, String.class, "mcc", false, "S_MCC");
        public final static Property Mnc = new Property(8, String.class, "mnc", false, "S_MNC");
        public final static Property Cid = new Property(9, Integer.class, "cid", false, "S_CID");
        public final static Property Lac = new Property(10, Integer.class, "lac", false, "S_LAC");
        public final static Property SignalRssi = new Property(11, Integer.class, "signalRssi", false, "S_RSSI");
        public final static Property SignalLevel = new Property(12, Integer.class, "signalLevel", false, "S_LEVEL");
        /**
         * This is the only primitive field, so unlike the others it can never be null, and its
         * column is declared NOT NULL.
         */
        public final static Property LastUpdateTimestamp = new Property(13, long.class, "lastUpdateTimestamp", false, "LAST_UPDATE_TS");
    }


    public CellularEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CellularEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign the key whenever the id parameter is NULL. The
        // column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"T_STATUS_CELLULAR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NETWORK_CONNECTED\" INTEGER," + // 1: networkConnected
                "\"NETWORK_TYPE\" TEXT," + // 2: networkType
                "\"MOBILE_CONNECTED\" INTEGER," + // 3: mobileNetworkConnected
                "\"MOBILE_TYPE\" TEXT," + // 4: mobileNetworkType
                "\"MOBILE_OPERATOR\" TEXT," + // 5: mobileNetworkOperator
                "\"MOBILE_ROAMING\" INTEGER," + // 6: mobileNetworkRoaming
                "\"S_MCC\" TEXT," + // 7: mcc
                "\"S_MNC\" TEXT," + // 8: mnc
                "\"S_CID\" INTEGER," + // 9: cid
                "\"S_LAC\" INTEGER," + // 10: lac
                "\"S_RSSI\" INTEGER," + // 11: signalRssi
                "\"S_LEVEL\" INTEGER," + // 12: signalLevel
                "\"LAST_UPDATE_TS\" INTEGER NOT NULL );"); // 13: lastUpdateTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_STATUS_CELLULAR\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement using parameter index = ordinal + 1. A null field is simply not
     * bound, so its parameter stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CellularEntity entity) {
        // Statements are reused across entities, so without clearing, a field that is null now
        // would keep the previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite generate a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean networkConnected = entity.getNetworkConnected();
        if (networkConnected != null) {
            // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(2, networkConnected ? 1L: 0L);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(3, networkType);
        }
 
        Boolean mobileNetworkConnected = entity.getMobileNetworkConnected();
        if (mobileNetworkConnected != null) {
            stmt.bindLong(4, mobileNetworkConnected ? 1L: 0L);
        }
 
        String mobileNetworkType = entity.getMobileNetworkType();
        if (mobileNetworkType != null) {
            stmt.bindString(5, mobileNetworkType);
        }
 
        String mobileNetworkOperator = entity.getMobileNetworkOperator();
        if (mobileNetworkOperator != null) {
            stmt.bindString(6, mobileNetworkOperator);
        }
 
        Boolean mobileNetworkRoaming = entity.getMobileNetworkRoaming();
        if (mobileNetworkRoaming != null) {
            stmt.bindLong(7, mobileNetworkRoaming ? 1L: 0L);
        }
 
        String mcc = entity.getMcc();
        if (mcc != null) {
            stmt.bindString(8, mcc);
        }
 
        String mnc = entity.getMnc();
        if (mnc != null) {
            stmt.bindString(9, mnc);
        }
 
        Integer cid = entity.getCid();
        if (cid != null) {
            // The Integer is unboxed and widened to long for bindLong, so a cid of 12345 is bound
            // as 12345L; a null Integer never reaches the unboxing because of the check.
            stmt.bindLong(10, cid);
        }
 
        Integer lac = entity.getLac();
        if (lac != null) {
            stmt.bindLong(11, lac);
        }
 
        Integer signalRssi = entity.getSignalRssi();
        if (signalRssi != null) {
            stmt.bindLong(12, signalRssi);
        }
 
        Integer signalLevel = entity.getSignalLevel();
        if (signalLevel != null) {
            stmt.bindLong(13, signalLevel);
        }
        // This is bound unconditionally, since the primitive long cannot be null and the column
        // rejects NULL.
        stmt.bindLong(14, entity.getLastUpdateTimestamp());
    }

    /**
     * This binds exactly as the DatabaseStatement overload does, but on a raw Android
     * SQLiteStatement. Both bodies must be changed together, or the two statement paths will write
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CellularEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean networkConnected = entity.getNetworkConnected();
        if (networkConnected != null) {
            stmt.bindLong(2, networkConnected ? 1L: 0L);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(3, networkType);
        }
 
        Boolean mobileNetworkConnected = entity.getMobileNetworkConnected();
        if (mobileNetworkConnected != null) {
            stmt.bindLong(4, mobileNetworkConnected ? 1L: 0L);
        }
 
        String mobileNetworkType = entity.getMobileNetworkType();
        if (mobileNetworkType != null) {
            stmt.bindString(5, mobileNetworkType);
        }
 
        String mobileNetworkOperator = entity.getMobileNetworkOperator();
        if (mobileNetworkOperator != null) {
            stmt.bindString(6, mobileNetworkOperator);
        }
 
        Boolean mobileNetworkRoaming = entity.getMobileNetworkRoaming();
        if (mobileNetworkRoaming != null) {
            stmt.bindLong(7, mobileNetworkRoaming ? 1L: 0L);
        }
 
        String mcc = entity.getMcc();
        if (mcc != null) {
            stmt.bindString(8, mcc);
        }
 
        String mnc = entity.getMnc();
        if (mnc != null) {
            stmt.bindString(9, mnc);
        }
 
        Integer cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(10, cid);
        }
 
        Integer lac = entity.getLac();
        if (lac != null) {
            stmt.bindLong(11, lac);
        }
 
        Integer signalRssi = entity.getSignalRssi();
        if (signalRssi != null) {
            stmt.bindLong(12, signalRssi);
        }
 
        Integer signalLevel = entity.getSignalLevel();
        if (signalLevel != null) {
            stmt.bindLong(13, signalLevel);
        }
        stmt.bindLong(14, entity.getLastUpdateTimestamp());
    }

    /**
     * Reads only the _id column at the given offset and returns null for a NULL value.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CellularEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so with offset 3 the id
        // comes from column 3 and lastUpdateTimestamp from column 16. Each nullable column is
        // checked with isNull first so that SQL NULL becomes Java null. For Boolean columns,
        // getShort != 0 maps a stored 1 to true and 0 to false.
        CellularEntity entity = new CellularEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // networkConnected
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // networkType
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // mobileNetworkConnected
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobileNetworkType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobileNetworkOperator
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // mobileNetworkRoaming
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mcc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mnc
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // cid
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // lac
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // signalRssi
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // signalLevel
            cursor.getLong(offset + 13) // lastUpdateTimestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CellularEntity entity, int offset) {
        // Refills an existing object in place, using the same offset mapping as the constructor
        // form. Every field is overwritten, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNetworkConnected(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setNetworkType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobileNetworkConnected(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMobileNetworkType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobileNetworkOperator(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobileNetworkRoaming(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMcc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMnc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCid(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLac(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSignalRssi(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSignalLevel(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Read without a NULL check, matching the NOT NULL column and the primitive setter.
        entity.setLastUpdateTimestamp(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CellularEntity entity, long rowId) {
        // rowId is the key SQLite produced for the new row. Storing it means later getKey and
        // hasKey calls on the same object see it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CellularEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CellularEntity entity) {
        // Unlike getKey, this dereferences entity directly, so passing null throws
        // NullPointerException. It returns true whenever an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports true to the base class for every entity of this type, with no per-instance
        // check.
        return true;
    }
    
}
