/*
 * Maps PacketQueueEntity to the T_PACKET_QUEUE table for greenDAO. Properties gives each field a
 * column index and name, and createTable and dropTable manage the table. bindValues writes an
 * entity into an insert or update statement, and readKey and readEntity build values from a cursor
 * row. All of them share one column order, id at 0 through timeoutTimestamp at 11. To add or move
 * a column, change Properties, the CREATE statement, both bindValues methods, both readEntity
 * methods and the entity constructor together.
 */
package com.bridetix.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridetix.dao.entity.comm.PacketQueueEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "T_PACKET_QUEUE". Rows are updated and deleted by their "_id" key.
*/
public class PacketQueueEntityDao extends AbstractDao<PacketQueueEntity, Long> {

    public static final String TABLENAME = "T_PACKET_QUEUE";

    /**
     * Properties of entity PacketQueueEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index. readEntity uses it as the cursor
         * offset, and bindValues uses index plus one as the statement slot. The last argument is
         * the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property MessageId = new Property(2, Integer.class, "messageId", false, "MSG_ID");
        public final static Property Ack = new Property(3, Boolean.class, "ack", false, "ACK_ENABLED");
        public final static Property Payload = new Property(4, String.class, "payload", false, "PAYLOAD");
        public final static Property Retry = new Property(5, Integer.class, "retry", false, "RETRY_TIMES");
        public final static Property Failed = new Property(6, Integer.class, "failed", false, "FAILED_TIMES");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS_TYPE");
        public final static Property CreatedTimestampStr = new Property(8, String.class, "createdTimestampStr", false, "CREATED_TS");
        public final static Property SendingTimestampStr = new Property(9, String.class, "sendingTimestampStr", false, "SENDING_TS");
        public final static Property SentTimestampStr = new Property(10, String.class, "sentTimestampStr", false, "SENT_TS");
        /**
         * long.class marks timeoutTimestamp as a primitive, which matches its NOT NULL column.
         */
        public final static Property TimeoutTimestamp = new Property(11, long.class, "timeoutTimestamp", false, "TIMEOUT_TS");
    }


    public PacketQueueEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PacketQueueEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns _id when it is inserted as NULL
        // and never gives out a deleted row's key again. With rows 1 to 5 and row 5 deleted, the
        // next insert gets 6. TIMEOUT_TS is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"T_PACKET_QUEUE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"MSG_ID\" INTEGER," + // 2: messageId
                "\"ACK_ENABLED\" INTEGER," + // 3: ack
                "\"PAYLOAD\" TEXT," + // 4: payload
                "\"RETRY_TIMES\" INTEGER," + // 5: retry
                "\"FAILED_TIMES\" INTEGER," + // 6: failed
                "\"STATUS_TYPE\" TEXT," + // 7: status
                "\"CREATED_TS\" TEXT," + // 8: createdTimestampStr
                "\"SENDING_TS\" TEXT," + // 9: sendingTimestampStr
                "\"SENT_TS\" TEXT," + // 10: sentTimestampStr
                "\"TIMEOUT_TS\" INTEGER NOT NULL );"); // 11: timeoutTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_PACKET_QUEUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PacketQueueEntity entity) {
        // Clearing first matters because the statement is reused: a slot left unbound below must
        // be NULL, not the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, one more than the Property index. A null id leaves slot 1 NULL,
            // so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        Boolean ack = entity.getAck();
        if (ack != null) {
            // The Boolean is written as 1 for true and 0 for false.
            stmt.bindLong(4, ack ? 1L: 0L);
        }
 
        String payload = entity.getPayload();
        if (payload != null) {
            stmt.bindString(5, payload);
        }
 
        Integer retry = entity.getRetry();
        if (retry != null) {
            stmt.bindLong(6, retry);
        }
 
        Integer failed = entity.getFailed();
        if (failed != null) {
            stmt.bindLong(7, failed);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String createdTimestampStr = entity.getCreatedTimestampStr();
        if (createdTimestampStr != null) {
            stmt.bindString(9, createdTimestampStr);
        }
 
        String sendingTimestampStr = entity.getSendingTimestampStr();
        if (sendingTimestampStr != null) {
            stmt.bindString(10, sendingTimestampStr);
        }
 
        String sentTimestampStr = entity.getSentTimestampStr();
        if (sentTimestampStr != null) {
            stmt.bindString(11, sentTimestampStr);
        }
        // timeoutTimestamp is a primitive, so it is always bound; it is 0 for an entity whose
        // timeout was never set.
        stmt.bindLong(12, entity.getTimeoutTimestamp());
    }

    /**
     * Binds the same values in the same slots as the DatabaseStatement version, but on Android's
     * SQLiteStatement. The two methods must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PacketQueueEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        Boolean ack = entity.getAck();
        if (ack != null) {
            stmt.bindLong(4, ack ? 1L: 0L);
        }
 
        String payload = entity.getPayload();
        if (payload != null) {
            stmt.bindString(5, payload);
        }
 
        Integer retry = entity.getRetry();
        if (retry != null) {
            stmt.bindLong(6, retry);
        }
 
        Integer failed = entity.getFailed();
        if (failed != null) {
            stmt.bindLong(7, failed);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String createdTimestampStr = entity.getCreatedTimestampStr();
        if (createdTimestampStr != null) {
            stmt.bindString(9, createdTimestampStr);
        }
 
        String sendingTimestampStr = entity.getSendingTimestampStr();
        if (sendingTimestampStr != null) {
            stmt.bindString(10, sendingTimestampStr);
        }
 
        String sentTimestampStr = entity.getSentTimestampStr();
        if (sentTimestampStr != null) {
            stmt.bindString(11, sentTimestampStr);
        }
        stmt.bindLong(12, entity.getTimeoutTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PacketQueueEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so each value is read at
        // offset plus its Property index. Each column but TIMEOUT_TS is checked for NULL first, so
        // a NULL becomes null rather than 0. TIMEOUT_TS is NOT NULL and is read directly. ack is
        // true for any nonzero value.
        PacketQueueEntity entity = new PacketQueueEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // messageId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // ack
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // payload
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // retry
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // failed
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdTimestampStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sendingTimestampStr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sentTimestampStr
            cursor.getLong(offset + 11) // timeoutTimestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PacketQueueEntity entity, int offset) {
        // Fills an existing entity in place from the same columns and overwrites every field, id
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAck(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setPayload(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRetry(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFailed(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedTimestampStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendingTimestampStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSentTimestampStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimeoutTimestamp(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PacketQueueEntity entity, long rowId) {
        // rowId is the row ID SQLite returned for the insert. For an INTEGER PRIMARY KEY column
        // this equals _id, so after this the entity holds its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PacketQueueEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PacketQueueEntity entity) {
        // Unlike getKey, this throws NullPointerException for a null entity. It gives false for an
        // entity whose id is still null, such as a new one before its insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table in place by their key.
        return true;
    }
    
}
