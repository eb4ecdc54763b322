/*
 * Maps PositionEntity objects to rows of T_POSITION for greenDAO. createTable and dropTable build
 * and remove the table. The two bindValues methods copy the entity's nineteen fields into
 * statement parameters 1 to 19 in column order, and the readEntity methods copy cursor columns
 * offset+0 to offset+18 back in that same order. The Properties ordinals, the CREATE TABLE column
 * list, the bind indexes and the cursor offsets must all agree, so adding or moving a column means
 * changing each of them. After an insert, updateKeyAfterInsert stores the generated row id in the
 * entity, and getKey and hasKey then report it.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.position.PositionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between PositionEntity and table T_POSITION, keyed by the nullable Long id.
 */
public class PositionEntityDao extends AbstractDao<PositionEntity, Long>{
    public static final String TABLENAME = "T_POSITION";

    /**
     * Each ordinal (0 to 18) is the column's cursor offset, and the ordinal plus one is its bind
     * index. The last argument is the SQL column name, which for some fields differs from the
     * field name, such as systemTimestamp stored as SYS_TIMESTAMP and numberOfSatellite as NUM_SV.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GpsTimestampStr = new Property(1, String.class, "gpsTimestampStr", false, "GPS_TIMESTAMP");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property D2d3 = new Property(4, short.class, "d2d3", false, "D2D3");
        public final static Property Hdop = new Property(5, float.class, "hdop", false, "HDOP");
        public final static Property SpeedKPH = new Property(6, float.class, "speedKPH", false, "SPEED_KPH");
        public final static Property SpeedMPS = new Property(7, float.class, "speedMPS", false, "SPEED_MPS");
        public final static Property SystemTimestampStr = new Property(8, String.class, "systemTimestampStr", false, "SYS_TIMESTAMP_STR");
        public final static Property SystemTimestamp = new Property(9, long.class, "systemTimestamp", false, "SYS_TIMESTAMP");
        public final static Property CellId = new Property(10, int.class, "cellId", false, "CELL_ID");
        public final static Property Lac = new Property(11, int.class, "lac", false, "LAC");
        /**
         * Booleans are stored as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property Roaming = new Property(12, boolean.class, "roaming", false, "ROAMING");
        public final static Property RssiValue = new Property(13, int.class, "rssiValue", false, "RSSI_VALUE");
        public final static Property Altitude = new Property(14, double.class, "altitude", false, "ALTITUDE");
        public final static Property Bearing = new Property(15, float.class, "bearing", false, "BEARING");
        public final static Property NumberOfSatellite = new Property(16, short.class, "numberOfSatellite", false, "NUM_SV");
        public final static Property UnitStatus = new Property(17, short.class, "unitStatus", false, "UNIT_STATUS");
        public final static Property Valid = new Property(18, boolean.class, "valid", false, "VALID");
    }

    public PositionEntityDao(DaoConfig config) {
        super(config);
    }
    public PositionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "T_POSITION" (...),
        // so calling it when the table exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT primary key, so SQLite assigns the id when none is bound. Apart
        // from _id, only GPS_TIMESTAMP and SYS_TIMESTAMP_STR lack NOT NULL, matching the null
        // checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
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
                "\"UNIT_STATUS\" INTEGER NOT NULL ," +
                "\"VALID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "T_POSITION", which does not fail
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement with the same bindings as the SQLiteStatement overload
     * below, so any column change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PositionEntity entity) {
        // Clearing first matters because a null id or timestamp string is skipped, not bound.
        // Without it, that slot would keep a value from an earlier use of the statement instead of
        // being NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gpsTimestampStr = entity.getGpsTimestampStr();
        if (gpsTimestampStr != null) {
            stmt.bindString(2, gpsTimestampStr);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        // Short and int getters widen to long for bindLong, and float getters widen to double for
        // bindDouble.
        stmt.bindLong(5, entity.getD2d3());
        stmt.bindDouble(6, entity.getHdop());
        stmt.bindDouble(7, entity.getSpeedKPH());
        stmt.bindDouble(8, entity.getSpeedMPS());
        String systemTimestampStr = entity.getSystemTimestampStr();
        if (systemTimestampStr != null) {
            stmt.bindString(9, systemTimestampStr);
        }
        stmt.bindLong(10, entity.getSystemTimestamp());
        stmt.bindLong(11, entity.getCellId());
        stmt.bindLong(12, entity.getLac());
        // true binds as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(13, entity.getRoaming() ? 1L : 0L);
        stmt.bindLong(14, entity.getRssiValue());
        stmt.bindDouble(15, entity.getAltitude());
        stmt.bindDouble(16, entity.getBearing());
        stmt.bindLong(17, entity.getNumberOfSatellite());
        stmt.bindLong(18, entity.getUnitStatus());
        stmt.bindLong(19, entity.getValid() ? 1L : 0L);
    }

    /**
     * Same nineteen bindings as the DatabaseStatement overload above, for the platform
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PositionEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gpsTimestampStr = entity.getGpsTimestampStr();
        if (gpsTimestampStr != null) {
            stmt.bindString(2, gpsTimestampStr);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindLong(5, entity.getD2d3());
        stmt.bindDouble(6, entity.getHdop());
        stmt.bindDouble(7, entity.getSpeedKPH());
        stmt.bindDouble(8, entity.getSpeedMPS());
        String systemTimestampStr = entity.getSystemTimestampStr();
        if (systemTimestampStr != null) {
            stmt.bindString(9, systemTimestampStr);
        }
        stmt.bindLong(10, entity.getSystemTimestamp());
        stmt.bindLong(11, entity.getCellId());
        stmt.bindLong(12, entity.getLac());
        stmt.bindLong(13, entity.getRoaming() ? 1L : 0L);
        stmt.bindLong(14, entity.getRssiValue());
        stmt.bindDouble(15, entity.getAltitude());
        stmt.bindDouble(16, entity.getBearing());
        stmt.bindLong(17, entity.getNumberOfSatellite());
        stmt.bindLong(18, entity.getUnitStatus());
        stmt.bindLong(19, entity.getValid() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first keeps a NULL _id as a null key rather than reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Argument order follows the PositionEntity constructor parameters.
     */
    @Override
    public PositionEntity readEntity(Cursor cursor, int offset) {
        // The offset shifts every index, so the nineteen columns can start anywhere in the cursor
        // row. For example, with offset 0, column 12 (ROAMING) holding 1 gives roaming true, and a
        // NULL in column 8 gives a null systemTimestampStr.
        PositionEntity entity = new PositionEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getDouble(offset + 2),
            cursor.getDouble(offset + 3),
            cursor.getShort(offset + 4),
            cursor.getFloat(offset + 5),
            cursor.getFloat(offset + 6),
            cursor.getFloat(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getLong(offset + 9),
            cursor.getInt(offset + 10),
            cursor.getInt(offset + 11),
            cursor.getShort(offset + 12) != 0,
            cursor.getInt(offset + 13),
            cursor.getDouble(offset + 14),
            cursor.getFloat(offset + 15),
            cursor.getShort(offset + 16),
            cursor.getShort(offset + 17),
            cursor.getShort(offset + 18) != 0
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same offsets and null
     * handling as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, PositionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGpsTimestampStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setD2d3(cursor.getShort(offset + 4));
        entity.setHdop(cursor.getFloat(offset + 5));
        entity.setSpeedKPH(cursor.getFloat(offset + 6));
        entity.setSpeedMPS(cursor.getFloat(offset + 7));
        entity.setSystemTimestampStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSystemTimestamp(cursor.getLong(offset + 9));
        entity.setCellId(cursor.getInt(offset + 10));
        entity.setLac(cursor.getInt(offset + 11));
        entity.setRoaming(cursor.getShort(offset + 12) != 0);
        entity.setRssiValue(cursor.getInt(offset + 13));
        entity.setAltitude(cursor.getDouble(offset + 14));
        entity.setBearing(cursor.getFloat(offset + 15));
        entity.setNumberOfSatellite(cursor.getShort(offset + 16));
        entity.setUnitStatus(cursor.getShort(offset + 17));
        entity.setValid(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(PositionEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it makes hasKey true and getKey return
        // it, so the entity now refers to that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PositionEntity entity) {
        // A null entity yields a null key; hasKey below calls entity.getId() directly and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PositionEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table by their key.
        return true;
    }
}
