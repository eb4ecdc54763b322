/*
 * Maps SpecialPositionEntity objects to rows of the T_STATUS_POSITION SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id. The Properties ordinals, the CREATE TABLE column
 * order, the 1-based bind positions and the 0-based cursor offsets all follow one column order, so
 * a new column must go at the same place in each. On insert greenDAO fills a prepared statement
 * through bindValues, and updateKeyAfterInsert then writes the generated row id back into the
 * entity. On load, readKey and readEntity read from a cursor starting at the offset of this
 * table's first column. Booleans are stored as 0/1 integers, and only the id and the four text
 * columns may hold NULL.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.position.SpecialPositionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SpecialPositionEntityDao extends AbstractDao<SpecialPositionEntity, Long>{
    /**
     * Table name shared by createTable, dropTable and the superclass's generated SQL.
     */
    public static final String TABLENAME = "T_STATUS_POSITION";
    
    /**
     * Each Property gives the column ordinal, Java type, entity field name, primary-key flag and
     * column name; the ordinal equals the cursor offset and is one less than the bind position,
     * e.g. Latitude is ordinal 4, bound at position 5 and read from offset + 4.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set, and it is the only Long (nullable) key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StatusType = new Property(1, String.class, "statusType", false, "STATUS_TYPE");
        public final static Property DataType = new Property(2, int.class, "dataType", false, "DATA_TYPE");
        public final static Property GpsTimestampStr = new Property(3, String.class, "gpsTimestampStr", false, "GPS_TIMESTAMP");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, double.class, "longitude", false, "LONGITUDE");
        /**
         * Stored as an INTEGER column and read back with getShort, so values outside the short
         * range would not round-trip.
         */
        public final static Property D2d3 = new Property(6, short.class, "d2d3", false, "D2D3");
        public final static Property Hdop = new Property(7, float.class, "hdop", false, "HDOP");
        public final static Property SpeedKPH = new Property(8, float.class, "speedKPH", false, "SPEED_KPH");
        public final static Property SpeedMPS = new Property(9, float.class, "speedMPS", false, "SPEED_MPS");
        /**
         * Kept separately from SystemTimestamp below: this is a nullable text form, while
         * SYS_TIMESTAMP is a NOT NULL integer.
         */
        public final static Property SystemTimestampStr = new Property(10, String.class, "systemTimestampStr", false, "SYS_TIMESTAMP_STR");
        public final static Property SystemTimestamp = new Property(11, long.class, "systemTimestamp", false, "SYS_TIMESTAMP");

        public final static Property CellId = new Property(12, int.class, "cellId", false, "CELL_ID");
        public final static Property Lac = new Property(13, int.class, "lac", false, "LAC");
        /**
         * Java booleans are stored as INTEGER 1 or 0 here and in Valid.
         */
        public final static Property Roaming = new Property(14, boolean.class, "roaming", false, "ROAMING");
        public final static Property RssiValue = new Property(15, int.class, "rssiValue", false, "RSSI_VALUE");

        public final static Property Altitude = new Property(16, double.class, "altitude", false, "ALTITUDE");
        public final static Property Bearing = new Property(17, float.class, "bearing", false, "BEARING");
        public final static Property NumberOfSatellite = new Property(18, short.class, "numberOfSatellite", false, "NUM_SV");
        public final static Property UnitId = new Property(19, String.class, "unitId", false, "UNIT_ID");
        public final static Property UnitStatus = new Property(20, short.class, "unitStatus", false, "UNIT_STATUS");
        public final static Property Valid = new Property(21, boolean.class, "valid", false, "VALID");
    }

    public SpecialPositionEntityDao(DaoConfig config) {
        super(config);
    }
    /**
     * Passes the session on to AbstractDao along with the config.
     */
    public SpecialPositionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * With ifNotExists false, running this on a database that already has the table makes SQLite
     * raise an error; true adds IF NOT EXISTS so the call is a no-op instead. Columns for
     * primitive fields are NOT NULL because bindValues always binds them.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"STATUS_TYPE\" TEXT," +
                "\"DATA_TYPE\" INTEGER NOT NULL ," +
                "\"GPS_TIMESTAMP\" TEXT," +
                "\"LATITUDE\" REAL NOT NULL ," +
                "\"LONGITUDE\" REAL NOT NULL ," +
                "\"D2D3\" INTEGER NOT NULL ," +
                "\"HDOP\" REAL NOT NULL ," +
                "\"SPEED_KPH\" REAL NOT NULL ," +
                "\"SPEED_MPS\" REAL NOT NULL ," +
                "\"SYS_TIMESTAMP_STR\" TEXT," +
                "\"SYS_TIMESTAMP\" INTEGER NOT NULL ," +
                "\"CELL_ID\" INTEGER NOT NULL ," +
                "\"LAC\" INTEGER NOT NULL ," +
                "\"ROAMING\" INTEGER NOT NULL ," +
                "\"RSSI_VALUE\" INTEGER NOT NULL ," +
                "\"ALTITUDE\" REAL NOT NULL ," +
                "\"BEARING\" REAL NOT NULL ," +
                "\"NUM_SV\" INTEGER NOT NULL ," +
                "\"UNIT_ID\" TEXT," +
                "\"UNIT_STATUS\" INTEGER NOT NULL ," +
                "\"VALID\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that does not exist makes SQLite raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialPositionEntity entity) {
        // The statement is reused across entities, so bindings are cleared first; otherwise a null
        // string field, which is skipped below, would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so NULL is inserted and SQLite assigns a new row id
        // for the INTEGER PRIMARY KEY AUTOINCREMENT column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String statusType = entity.getStatusType();
        if (statusType != null) {
            stmt.bindString(2, statusType);
        }
        stmt.bindLong(3, entity.getDataType());
        String gpsTimestampStr = entity.getGpsTimestampStr();
        if (gpsTimestampStr != null) {
            stmt.bindString(4, gpsTimestampStr);
        }
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindLong(7, entity.getD2d3());
        stmt.bindDouble(8, entity.getHdop());
        stmt.bindDouble(9, entity.getSpeedKPH());
        stmt.bindDouble(10, entity.getSpeedMPS());
        String systemTimestampStr = entity.getSystemTimestampStr();
        if (systemTimestampStr != null) {
            stmt.bindString(11, systemTimestampStr);
        }
        stmt.bindLong(12, entity.getSystemTimestamp());
        stmt.bindLong(13, entity.getCellId());
        stmt.bindLong(14, entity.getLac());
        // true becomes 1 and false 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(15, entity.getRoaming() ? 1L : 0L);
        stmt.bindLong(16, entity.getRssiValue());
        stmt.bindDouble(17, entity.getAltitude());
        stmt.bindDouble(18, entity.getBearing());
        stmt.bindLong(19, entity.getNumberOfSatellite());
        String unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindString(20, unitId);
        }
        stmt.bindLong(21, entity.getUnitStatus());
        stmt.bindLong(22, entity.getValid() ? 1L : 0L);
    }
    
    /**
     * Same bindings for Android's own SQLiteStatement; both overloads must stay identical in
     * positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialPositionEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String statusType = entity.getStatusType();
        if (statusType != null) {
            stmt.bindString(2, statusType);
        }
        stmt.bindLong(3, entity.getDataType());
        String gpsTimestampStr = entity.getGpsTimestampStr();
        if (gpsTimestampStr != null) {
            stmt.bindString(4, gpsTimestampStr);
        }
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindLong(7, entity.getD2d3());
        stmt.bindDouble(8, entity.getHdop());
        stmt.bindDouble(9, entity.getSpeedKPH());
        stmt.bindDouble(10, entity.getSpeedMPS());
        String systemTimestampStr = entity.getSystemTimestampStr();
        if (systemTimestampStr != null) {
            stmt.bindString(11, systemTimestampStr);
        }
        stmt.bindLong(12, entity.getSystemTimestamp());
        stmt.bindLong(13, entity.getCellId());
        stmt.bindLong(14, entity.getLac());
        stmt.bindLong(15, entity.getRoaming() ? 1L : 0L);
        stmt.bindLong(16, entity.getRssiValue());
        stmt.bindDouble(17, entity.getAltitude());
        stmt.bindDouble(18, entity.getBearing());
        stmt.bindLong(19, entity.getNumberOfSatellite());
        String unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindString(20, unitId);
        }
        stmt.bindLong(21, entity.getUnitStatus());
        stmt.bindLong(22, entity.getValid() ? 1L : 0L);
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset + 0 is the _id column; NULL comes back as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    public SpecialPositionEntity readEntity(Cursor cursor, int offset) {
        // Arguments must be in column order; NOT NULL columns are read without null checks, and
        // only the id and text columns map NULL to null.
        SpecialPositionEntity entity = new SpecialPositionEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getDouble(offset + 4),
            cursor.getDouble(offset + 5),
            cursor.getShort(offset + 6),
            cursor.getFloat(offset + 7),
            cursor.getFloat(offset + 8),
            cursor.getFloat(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.getLong(offset + 11),
            cursor.getInt(offset + 12),
            cursor.getInt(offset + 13),
            cursor.getShort(offset + 14) != 0,
            cursor.getInt(offset + 15),
            cursor.getDouble(offset + 16),
            cursor.getFloat(offset + 17),
            cursor.getShort(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
            cursor.getShort(offset + 20),
            cursor.getShort(offset + 21) != 0
        );
        return entity;
    }
         
    /**
     * Fills an existing entity instead of creating one; each setter must read the same offset as
     * the matching constructor argument above.
     */
    @Override
    public void readEntity(Cursor cursor, SpecialPositionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatusType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataType(cursor.getInt(offset + 2));
        entity.setGpsTimestampStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
        entity.setD2d3(cursor.getShort(offset + 6));
        entity.setHdop(cursor.getFloat(offset + 7));
        entity.setSpeedKPH(cursor.getFloat(offset + 8));
        entity.setSpeedMPS(cursor.getFloat(offset + 9));
        entity.setSystemTimestampStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSystemTimestamp(cursor.getLong(offset + 11));
        entity.setCellId(cursor.getInt(offset + 12));
        entity.setLac(cursor.getInt(offset + 13));
        entity.setRoaming(cursor.getShort(offset + 14) != 0);
        entity.setRssiValue(cursor.getInt(offset + 15));
        entity.setAltitude(cursor.getDouble(offset + 16));
        entity.setBearing(cursor.getFloat(offset + 17));
        entity.setNumberOfSatellite(cursor.getShort(offset + 18));
        entity.setUnitId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUnitStatus(cursor.getShort(offset + 20));
        entity.setValid(cursor.getShort(offset + 21) != 0);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(SpecialPositionEntity entity, long rowId) {
        // Stores the database-assigned row id in the entity so later updates and deletes find the
        // row, e.g. the first insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SpecialPositionEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    @Override
    public boolean hasKey(SpecialPositionEntity entity) {
        // Returns false for an entity that has not been inserted yet; unlike getKey it requires a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the superclass update existing rows of this table.
        return true;
    }
}
