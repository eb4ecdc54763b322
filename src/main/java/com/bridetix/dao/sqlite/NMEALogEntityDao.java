/*
 * Maps NMEALogEntity objects to rows of the SQLite table T_GPS_NMEA through greenDAO's
 * AbstractDao, keyed by a Long id held in the "_id" column. The static createTable and dropTable
 * manage the schema. Its column order must match four other things: the Property ordinals 0 to 16
 * in Properties, the 1-based bind positions in both bindValues overloads, and the cursor offsets
 * in readKey and both readEntity methods. On insert greenDAO binds the entity with bindValues,
 * then passes the new row id to updateKeyAfterInsert, which writes it back into the entity.
 * Loading goes through readEntity. A null field is left unbound, so it is stored as SQL NULL, and
 * it is read back as null.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.position.NMEALogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "T_GPS_NMEA".
*/
public class NMEALogEntityDao extends AbstractDao<NMEALogEntity, Long> {

    /**
     * Must equal the quoted table name written separately in createTable and dropTable; renaming
     * the table means changing all three literals.
     */
    public static final String TABLENAME = "T_GPS_NMEA";

    /**
     * Properties of entity NMEALogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name.
         * The ordinal is the column's position in createTable, so a property with ordinal n is
         * bound at position n + 1 and read at cursor offset + n. Id is the only property flagged
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bootstrap = new Property(1, String.class, "bootstrap", false, "BS");
        /**
         * GpsTimestamp and Timestamp are Long values in INTEGER columns, each paired with a String
         * column (ordinals 3 and 16) in TEXT. This DAO stores both forms exactly as the entity
         * holds them and never derives one from the other.
         */
        public final static Property GpsTimestamp = new Property(2, Long.class, "gpsTimestamp", false, "GPS_TIMESTAMP");
        public final static Property GpsTimestampStr = new Property(3, String.class, "gpsTimestampStr", false, "GPS_TIMESTAMP_STR");
        public final static Property Location = new Property(4, String.class, "location", false, "GPS_LOCATION");
        public final static Property Zda = new Property(5, String.class, "zda", false, "ZDA_S");
        public final static Property ZdaDesc = new Property(6, String.class, "zdaDesc", false, "ZDA_D");
        public final static Property Gga = new Property(7, String.class, "gga", false, "GGA_S");
        public final static Property GgaDesc = new Property(8, String.class, "ggaDesc", false, "GGA_D");
        public final static Property Vtg = new Property(9, String.class, "vtg", false, "VTG_S");
        public final static Property VtgDesc = new Property(10, String.class, "vtgDesc", false, "VTG_D");
        public final static Property Rmc = new Property(11, String.class, "rmc", false, "RMC_S");
        public final static Property RmcDesc = new Property(12, String.class, "rmcDesc", false, "RMC_D");
        public final static Property Gsa = new Property(13, String.class, "gsa", false, "GSA_S");
        public final static Property GsaDesc = new Property(14, String.class, "gsaDesc", false, "GSA_D");
        public final static Property Timestamp = new Property(15, Long.class, "timestamp", false, "SYSTEM_TIMESTAMP");
        public final static Property TimestampStr = new Property(16, String.class, "timestampStr", false, "SYSTEM_TIMESTAMP_STR");
    }


    /**
     * Builds the DAO without a session; greenDAO supplies table and column metadata through the
     * config.
     */
    public NMEALogEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also attaches the DaoSession that created this DAO.
     */
    public NMEALogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, calling this on a database that already has the table makes
        // SQLite reject the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" makes SQLite assign each new row an id larger than any used
        // before, so ids from deleted rows are not handed out again. The trailing comments give
        // each column's Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"T_GPS_NMEA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BS\" TEXT," + // 1: bootstrap
                "\"GPS_TIMESTAMP\" INTEGER," + // 2: gpsTimestamp
                "\"GPS_TIMESTAMP_STR\" TEXT," + // 3: gpsTimestampStr
                "\"GPS_LOCATION\" TEXT," + // 4: location
                "\"ZDA_S\" TEXT," + // 5: zda
                "\"ZDA_D\" TEXT," + // 6: zdaDesc
                "\"GGA_S\" TEXT," + // 7: gga
                "\"GGA_D\" TEXT," + // 8: ggaDesc
                "\"VTG_S\" TEXT," + // 9: vtg
                "\"VTG_D\" TEXT," + // 10: vtgDesc
                "\"RMC_S\" TEXT," + // 11: rmc
                "\"RMC_D\" TEXT," + // 12: rmcDesc
                "\"GSA_S\" TEXT," + // 13: gsa
                "\"GSA_D\" TEXT," + // 14: gsaDesc
                "\"SYSTEM_TIMESTAMP\" INTEGER," + // 15: timestamp
                "\"SYSTEM_TIMESTAMP_STR\" TEXT);"); // 16: timestampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes SQLite reject the
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_GPS_NMEA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NMEALogEntity entity) {
        // Clearing comes first because only non-null fields are bound below. If a statement were
        // reused, a field that is null in this entity would otherwise keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so "_id" receives NULL and SQLite chooses the id. A
        // set id, for example 42, is inserted as that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every later field follows the same rule: it is bound only when non-null, at its ordinal
        // plus one. For example, location has ordinal 4 and is bound at position 5, and
        // timestampStr has ordinal 16 and is bound at 17.
        String bootstrap = entity.getBootstrap();
        if (bootstrap != null) {
            stmt.bindString(2, bootstrap);
        }
 
        Long gpsTimestamp = entity.getGpsTimestamp();
        if (gpsTimestamp != null) {
            stmt.bindLong(3, gpsTimestamp);
        }
 
        String gpsTimestampStr = entity.getGpsTimestampStr();
        if (gpsTimestampStr != null) {
            stmt.bindString(4, gpsTimestampStr);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        String zda = entity.getZda();
        if (zda != null) {
            stmt.bindString(6, zda);
        }
 
        String zdaDesc = entity.getZdaDesc();
        if (zdaDesc != null) {
            stmt.bindString(7, zdaDesc);
        }
 
        String gga = entity.getGga();
        if (gga != null) {
            stmt.bindString(8, gga);
        }
 
        String ggaDesc = entity.getGgaDesc();
        if (ggaDesc != null) {
            stmt.bindString(9, ggaDesc);
        }
 
        String vtg = entity.getVtg();
        if (vtg != null) {
            stmt.bindString(10, vtg);
        }
 
        String vtgDesc = entity.getVtgDesc();
        if (vtgDesc != null) {
            stmt.bindString(11, vtgDesc);
        }
 
        String rmc = entity.getRmc();
        if (rmc != null) {
            stmt.bindString(12, rmc);
        }
 
        String rmcDesc = entity.getRmcDesc();
        if (rmcDesc != null) {
            stmt.bindString(13, rmcDesc);
        }
 
        String gsa = entity.getGsa();
        if (gsa != null) {
            stmt.bindString(14, gsa);
        }
 
        String gsaDesc = entity.getGsaDesc();
        if (gsaDesc != null) {
            stmt.bindString(15, gsaDesc);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(16, timestamp);
        }
 
        String timestampStr = entity.getTimestampStr();
        if (timestampStr != null) {
            stmt.bindString(17, timestampStr);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement. greenDAO may call
     * either one, so any column change must be made in both overloads, with identical positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NMEALogEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bootstrap = entity.getBootstrap();
        if (bootstrap != null) {
            stmt.bindString(2, bootstrap);
        }
 
        Long gpsTimestamp = entity.getGpsTimestamp();
        if (gpsTimestamp != null) {
            stmt.bindLong(3, gpsTimestamp);
        }
 
        String gpsTimestampStr = entity.getGpsTimestampStr();
        if (gpsTimestampStr != null) {
            stmt.bindString(4, gpsTimestampStr);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        String zda = entity.getZda();
        if (zda != null) {
            stmt.bindString(6, zda);
        }
 
        String zdaDesc = entity.getZdaDesc();
        if (zdaDesc != null) {
            stmt.bindString(7, zdaDesc);
        }
 
        String gga = entity.getGga();
        if (gga != null) {
            stmt.bindString(8, gga);
        }
 
        String ggaDesc = entity.getGgaDesc();
        if (ggaDesc != null) {
            stmt.bindString(9, ggaDesc);
        }
 
        String vtg = entity.getVtg();
        if (vtg != null) {
            stmt.bindString(10, vtg);
        }
 
        String vtgDesc = entity.getVtgDesc();
        if (vtgDesc != null) {
            stmt.bindString(11, vtgDesc);
        }
 
        String rmc = entity.getRmc();
        if (rmc != null) {
            stmt.bindString(12, rmc);
        }
 
        String rmcDesc = entity.getRmcDesc();
        if (rmcDesc != null) {
            stmt.bindString(13, rmcDesc);
        }
 
        String gsa = entity.getGsa();
        if (gsa != null) {
            stmt.bindString(14, gsa);
        }
 
        String gsaDesc = entity.getGsaDesc();
        if (gsaDesc != null) {
            stmt.bindString(15, gsaDesc);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(16, timestamp);
        }
 
        String timestampStr = entity.getTimestampStr();
        if (timestampStr != null) {
            stmt.bindString(17, timestampStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which comes first in the row at offset. isNull is checked
        // first so that a NULL "_id" becomes null; getLong alone has no way to return NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NMEALogEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through its 17-argument constructor, whose parameter order must
        // match the ordinals. The offset shifts every column: with offset 3, the id comes from
        // cursor column 3 and timestampStr from column 19.
        NMEALogEntity entity = new NMEALogEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bootstrap
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gpsTimestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gpsTimestampStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // zda
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // zdaDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gga
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ggaDesc
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vtg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // vtgDesc
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rmc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rmcDesc
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // gsa
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // gsaDesc
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // timestamp
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // timestampStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NMEALogEntity entity, int offset) {
        // Refreshes an existing entity in place, using the same offsets and null checks as the
        // constructor-based readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBootstrap(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGpsTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGpsTimestampStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZda(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setZdaDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGga(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGgaDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVtg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVtgDesc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRmc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRmcDesc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGsa(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGsaDesc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimestamp(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setTimestampStr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NMEALogEntity entity, long rowId) {
        // greenDAO passes the row id that SQLite assigned on insert. Storing it in the entity
        // makes hasKey true, which lets later update or delete calls on this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NMEALogEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NMEALogEntity entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null. True means
        // the entity already carries an id, whether it was set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to an existing entity back to its row,
        // located by the id.
        return true;
    }
    
}
