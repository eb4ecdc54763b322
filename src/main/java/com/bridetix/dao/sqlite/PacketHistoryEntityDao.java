/*
 * Maps PacketHistoryEntity objects to rows of the SQLite table T_PACKET_HISTORY through greenDAO's
 * AbstractDao, with Void as the key type. The table declares no primary key, and every key method
 * here returns null or false. Four things must line up: the column order in createTable, the
 * Property ordinals 0 to 11, the bind positions 1 to 12 and the cursor offsets. The Boolean ack is
 * stored as INTEGER 1 or 0 and read back as true for any nonzero value. Null fields are stored as
 * SQL NULL and come back as null.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.comm.PacketHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "T_PACKET_HISTORY".
*/
public class PacketHistoryEntityDao extends AbstractDao<PacketHistoryEntity, Void> {

    /**
     * Must equal the quoted table name written separately in createTable and dropTable.
     */
    public static final String TABLENAME = "T_PACKET_HISTORY";

    /**
     * Properties of entity PacketHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. None of
         * the twelve properties is flagged as a key, which is why the DAO's key type is Void. A
         * property with ordinal n is bound at position n + 1 and read at offset + n.
         */
        public final static Property EventId = new Property(0, String.class, "eventId", false, "EVENT_ID");
        public final static Property MessageId = new Property(1, Integer.class, "messageId", false, "MSG_ID");
        /**
         * Ack is a Boolean in Java but an INTEGER column, so the binders and readers below convert
         * it in each direction.
         */
        public final static Property Ack = new Property(2, Boolean.class, "ack", false, "ACK_ENABLED");
        public final static Property Payload = new Property(3, String.class, "payload", false, "PAYLOAD");
        public final static Property Retry = new Property(4, Integer.class, "retry", false, "RETRY_TIMES");
        public final static Property Failed = new Property(5, Integer.class, "failed", false, "FAILED_TIMES");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS_TYPE");
        /**
         * The five timestamp columns are TEXT only. The DAO stores and returns these strings
         * exactly as the entity holds them, without parsing or formatting them.
         */
        public final static Property CreatedTimestampStr = new Property(7, String.class, "createdTimestampStr", false, "CREATED_TS");
        public final static Property SendingTimestampStr = new Property(8, String.class, "sendingTimestampStr", false, "SENDING_TS");
        public final static Property SentTimestampStr = new Property(9, String.class, "sentTimestampStr", false, "SENT_TS");
        public final static Property FailedTimestampStr = new Property(10, String.class, "failedTimestampStr", false, "FAILED_TS");
        public final static Property DeliverTimestampStr = new Property(11, String.class, "deliverTimestampStr", false, "DELIVER_TS");
    }


    public PacketHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PacketHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creating the table a second time makes SQLite reject the
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE clause, so the table accepts several rows with the
        // same EVENT_ID and MSG_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"T_PACKET_HISTORY\" (" +
                "\"EVENT_ID\" TEXT," + // 0: eventId
                "\"MSG_ID\" INTEGER," + // 1: messageId
                "\"ACK_ENABLED\" INTEGER," + // 2: ack
                "\"PAYLOAD\" TEXT," + // 3: payload
                "\"RETRY_TIMES\" INTEGER," + // 4: retry
                "\"FAILED_TIMES\" INTEGER," + // 5: failed
                "\"STATUS_TYPE\" TEXT," + // 6: status
                "\"CREATED_TS\" TEXT," + // 7: createdTimestampStr
                "\"SENDING_TS\" TEXT," + // 8: sendingTimestampStr
                "\"SENT_TS\" TEXT," + // 9: sentTimestampStr
                "\"FAILED_TS\" TEXT," + // 10: failedTimestampStr
                "\"DELIVER_TS\" TEXT);"); // 11: deliverTimestampStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes SQLite reject the
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_PACKET_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PacketHistoryEntity entity) {
        // Clearing comes first because only non-null fields are rebound below. Without it, a
        // reused statement would carry the previous entity's value into a field that is null now.
        stmt.clearBindings();
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(1, eventId);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            // The Integer is widened to long for bindLong. For example, message id 7 is stored as
            // INTEGER 7.
            stmt.bindLong(2, messageId);
        }
 
        Boolean ack = entity.getAck();
        if (ack != null) {
            // A Boolean maps to three states: true binds 1, false binds 0, and null leaves
            // position 3 unbound so the column is NULL.
            stmt.bindLong(3, ack ? 1L: 0L);
        }
 
        // The remaining fields follow the same rule: each is bound only when non-null, at its
        // ordinal plus one. For example, status (ordinal 6) is bound at 7, and deliverTimestampStr
        // (ordinal 11) at 12.
        String payload = entity.getPayload();
        if (payload != null) {
            stmt.bindString(4, payload);
        }
 
        Integer retry = entity.getRetry();
        if (retry != null) {
            stmt.bindLong(5, retry);
        }
 
        Integer failed = entity.getFailed();
        if (failed != null) {
            stmt.bindLong(6, failed);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String createdTimestampStr = entity.getCreatedTimestampStr();
        if (createdTimestampStr != null) {
            stmt.bindString(8, createdTimestampStr);
        }
 
        String sendingTimestampStr = entity.getSendingTimestampStr();
        if (sendingTimestampStr != null) {
            stmt.bindString(9, sendingTimestampStr);
        }
 
        String sentTimestampStr = entity.getSentTimestampStr();
        if (sentTimestampStr != null) {
            stmt.bindString(10, sentTimestampStr);
        }
 
        String failedTimestampStr = entity.getFailedTimestampStr();
        if (failedTimestampStr != null) {
            stmt.bindString(11, failedTimestampStr);
        }
 
        String deliverTimestampStr = entity.getDeliverTimestampStr();
        if (deliverTimestampStr != null) {
            stmt.bindString(12, deliverTimestampStr);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement. Both overloads must
     * keep identical positions and conversions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PacketHistoryEntity entity) {
        stmt.clearBindings();
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(1, eventId);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(2, messageId);
        }
 
        Boolean ack = entity.getAck();
        if (ack != null) {
            stmt.bindLong(3, ack ? 1L: 0L);
        }
 
        String payload = entity.getPayload();
        if (payload != null) {
            stmt.bindString(4, payload);
        }
 
        Integer retry = entity.getRetry();
        if (retry != null) {
            stmt.bindLong(5, retry);
        }
 
        Integer failed = entity.getFailed();
        if (failed != null) {
            stmt.bindLong(6, failed);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String createdTimestampStr = entity.getCreatedTimestampStr();
        if (createdTimestampStr != null) {
            stmt.bindString(8, createdTimestampStr);
        }
 
        String sendingTimestampStr = entity.getSendingTimestampStr();
        if (sendingTimestampStr != null) {
            stmt.bindString(9, sendingTimestampStr);
        }
 
        String sentTimestampStr = entity.getSentTimestampStr();
        if (sentTimestampStr != null) {
            stmt.bindString(10, sentTimestampStr);
        }
 
        String failedTimestampStr = entity.getFailedTimestampStr();
        if (failedTimestampStr != null) {
            stmt.bindString(11, failedTimestampStr);
        }
 
        String deliverTimestampStr = entity.getDeliverTimestampStr();
        if (deliverTimestampStr != null) {
            stmt.bindString(12, deliverTimestampStr);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PacketHistoryEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through its 12-argument constructor in ordinal order. Ack is read
        // with getShort and compared with 0, so a stored 1 becomes true, 0 becomes false, and NULL
        // stays null. With offset 2, eventId comes from cursor column 2.
        PacketHistoryEntity entity = new PacketHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // eventId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // ack
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // payload
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // retry
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // failed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdTimestampStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sendingTimestampStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sentTimestampStr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // failedTimestampStr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // deliverTimestampStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PacketHistoryEntity entity, int offset) {
        // Refreshes an existing entity in place, using the same offsets and conversions as the
        // constructor-based readEntity, so the two methods must change together.
        entity.setEventId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAck(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setPayload(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRetry(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFailed(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedTimestampStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendingTimestampStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSentTimestampStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFailedTimestampStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeliverTimestampStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(PacketHistoryEntity entity, long rowId) {
        // The table has no primary key, so there is nothing to update
        return null;
    }
    
    /**
     * Returns null for every entity, including a null one, because the entity carries no key
     * field.
     */
    @Override
    public Void getKey(PacketHistoryEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(PacketHistoryEntity entity) {
        // Reports false for every entity, so greenDAO never treats a PacketHistoryEntity as
        // already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
