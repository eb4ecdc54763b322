/*
 * Keeps an outbound packet queue and a packet history in greenDAO tables, and logs connection
 * activity and sessions in two more tables. Rows enter the queue as 1-PENDING through
 * saveReportingMessage. getNextMessage first sweeps timed-out rows, then picks one row or a batch
 * of three, marks them 2-SENDING and wraps them in an OutboundMessage. The update methods then
 * move rows to 3-SENT, back to 1-PENDING, or into history through backupMessage. hasPendingMessage
 * runs the same sweep and priority order but only reports whether a row would be chosen. The DAO
 * fields stay null until the factory calls notify, so every queue operation relies on that
 * callback having run.
 */
package com.bridetix.dao.manager;

import android.util.Log;

import com.bridetix.dao.DaoAccessorFactory;
import com.bridetix.dao.DaoAccessorListener;
import com.bridetix.dao.entity.comm.ConnectionActivityEntity;
import com.bridetix.dao.entity.comm.ConnectionSessionEntity;
import com.bridetix.dao.entity.comm.PacketHistoryEntity;
import com.bridetix.dao.entity.comm.PacketQueueEntity;
import com.bridetix.dao.sqlite.ConnectionActivityEntityDao;
import com.bridetix.dao.sqlite.ConnectionSessionEntityDao;
import com.bridetix.dao.sqlite.PacketHistoryEntityDao;
import com.bridetix.dao.sqlite.PacketQueueEntityDao;
import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.common.entity.message.MessageStatistics;
import com.obmevia.bridetix.common.entity.message.OutboundMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Until the setters run, the int settings are 0. That makes every new timeout equal to the current
 * time, and every retry limit counts as reached at retry 0.
 */
public class MessageDataManager implements DaoAccessorListener {

    /**
     * Single log tag used by every Log call in this class.
     */
    private static final String tag = "Srv_BGate";

    /**
     * When true, rows with event id "000D" are only sent in batches of exactly three, merged into
     * one composite message.
     */
    private boolean compositeEnable;
    /**
     * Milliseconds added to the current time to get the timeout of a row without the ack flag.
     */
    private int messageTimeout;
    /**
     * Retry limit for rows without the ack flag: once retry reaches it, a failure or a retry
     * archives the row as 4-RETRY_FAILED.
     */
    private int messageRetryTimes;
    /**
     * Milliseconds added to the current time to get the timeout of a row with the ack flag.
     */
    private int ackTimeout;
    /**
     * Retry limit for rows with the ack flag, checked with >= just like messageRetryTimes.
     */
    private int ackThreshold;

    private PacketQueueEntityDao packetQueueEntityDao;
    private PacketHistoryEntityDao packetHistoryEntityDao;
    private ConnectionActivityEntityDao connectionActivityEntityDao;
    private ConnectionSessionEntityDao connectionSessionEntityDao;

    public MessageDataManager() {
        // Only registers the listener; the four DAO fields are filled when the factory later calls
        // notify on this instance.
        com.bridetix.dao.DaoAccessorFactory.registerListener(this);
    }

    /**
     * set is composite message
     *
     * @param compositeEnable boolean
     */
    public void setCompositeEnable(boolean compositeEnable) {
        // Read on each hasPendingMessage and getNextMessage call, so a change takes effect on the
        // next selection.
        this.compositeEnable = compositeEnable;
    }

    /**
     * set message timeout
     *
     * @param messageTimeout int
     */
    public void setMessageTimeout(int messageTimeout) {
        this.messageTimeout = messageTimeout;
    }

    /**
     * set message retry times
     *
     * @param messageRetryTimes Integer
     */
    public void setMessageRetryTimes(Integer messageRetryTimes) {
        // The Integer is unboxed on assignment, so passing null throws NullPointerException here.
        this.messageRetryTimes = messageRetryTimes;
    }

    /**
     * set ack timeout
     *
     * @param ackTimeout int
     */
    public void setAckTimeout(int ackTimeout) {
        this.ackTimeout = ackTimeout;
    }

    /**
     * set ack threshold
     *
     * @param ackThreshold Integer
     */
    public void setAckThreshold(Integer ackThreshold) {
        // The Integer is unboxed on assignment, so passing null throws NullPointerException here.
        this.ackThreshold = ackThreshold;
    }

    // ---------------------------------------------------------------------
    // Interface Functions

    /**
     * used to get packetQueue, etc dao
     *
     * @param daoAccessorFactory DaoAccessorFactory
     */
    public void notify(com.bridetix.dao.DaoAccessorFactory daoAccessorFactory) {
        // Every call replaces all four DAOs, so after a later notify all methods use the new
        // factory's tables.
        packetQueueEntityDao = daoAccessorFactory.getPacketQueueEntityDao();
        packetHistoryEntityDao = daoAccessorFactory.getPacketHistoryEntityDao();
        connectionActivityEntityDao = daoAccessorFactory.getConnectionActivityEntityDao();
        connectionSessionEntityDao = daoAccessorFactory.getConnectionSessionEntityDao();
    }

    // ---------------------------------------------------------------------
    // Query Functions

    /**
     * save outbound message
     *
     * @param eventId   String
     * @param payload   String
     * @param messageId Integer
     * @param ackEnable boolean
     */
    public void saveReportingMessage(String eventId, String payload, Integer messageId, boolean ackEnable) {
        // New rows start at retry 0 in 1-PENDING with no timeout timestamp; buildMessage fills the
        // timeout when the row is first picked for sending.
        PacketQueueEntity entity = new PacketQueueEntity();
        entity.setEventId(eventId);
        // The message id is stored as given; uniqueness is not checked here, and the update
        // methods match on it by taking the lowest Id.
        entity.setMessageId(messageId);
        entity.setPayload(payload);
        entity.setAck(ackEnable);
        entity.setRetry(0);
        entity.setStatus("1-PENDING");
        entity.setCreatedTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
        // insert
        try {
            // Any insert failure, including a null DAO before notify, is logged and swallowed, so
            // the caller gets no signal that the message was not queued.
            packetQueueEntityDao.insert(entity);
            Log.d(tag, "<save-reporting-msg> ID: " + entity.getMessageId() + ", ack: " + ackEnable);
        } catch (Exception e) {
            Log.e(tag, "Put packet to deliver queue failed.", e);
        }
    }

    /**
     * save discard message
     *
     * @param eventId String
     * @param payload String
     */
    public void saveDiscardMessage(String eventId, String payload) {
        // insert packet history
        try {
            // Discarded payloads skip the queue entirely and go straight to history as 0-IGNORED.
            PacketHistoryEntity entity = new PacketHistoryEntity();
            entity.setEventId(eventId);
            // Message id 0 keeps these rows from raising the maximum that getMaxMessageId reports.
            entity.setMessageId(0);
            entity.setAck(false);
            entity.setPayload(payload);
            entity.setRetry(0);
            entity.setFailed(0);
            entity.setCreatedTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
            entity.setStatus("0-IGNORED");
            packetHistoryEntityDao.insert(entity);
        } catch (Exception e) {
            Log.e(tag, "Put packet to deliver queue failed.", e);
        }
    }

    /**
     * return max message id
     *
     * @return int
     */
    public int getMaxMessageId() {
        try {
            // Takes the highest message id across both tables, because delivered or failed rows
            // leave the queue but keep their ids in history.
            PacketQueueEntity packetQueueEntity =
                    packetQueueEntityDao
                            .queryBuilder()
                            .orderDesc(PacketQueueEntityDao.Properties.MessageId)
                            .limit(1)
                            .unique();
            Integer maxMessageId1 = packetQueueEntity != null ? packetQueueEntity.getMessageId() : 0;
            PacketHistoryEntity packetHistoryEntity =
                    packetHistoryEntityDao
                            .queryBuilder()
                            .orderDesc(PacketHistoryEntityDao.Properties.MessageId)
                            .limit(1)
                            .unique();
            Integer maxMessageId2 = packetHistoryEntity != null ? packetHistoryEntity.getMessageId() : 0;
            // Example: queue max 12 and history max 40 give 40; two empty tables give 0 + 0 → 0;
            // any query failure also yields 0.
            return Math.max(maxMessageId1, maxMessageId2);
        } catch (Exception e) {
            Log.e(tag, "Query max message id failed.", e);
            return 0;
        }
    }

    /**
     * return true when not has sending or sent confirm messages
     *
     * @return boolean
     */
    public boolean noConfirmMessageDelivering() {
        try {
            // Only rows with the ack flag are counted: a non-ack row in 2-SENDING or 3-SENT does
            // not block this check.
            WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("2-SENDING");
            WhereCondition q2 = PacketQueueEntityDao.Properties.Status.eq("3-SENT");
            WhereCondition f1 = PacketQueueEntityDao.Properties.Ack.eq(true);
            long count1 = packetQueueEntityDao.queryBuilder().where(q1, f1).count();
            long count2 = packetQueueEntityDao.queryBuilder().where(q2, f1).count();
            // True only when both counts are zero, for example 0 sending and 1 sent gives false.
            return count1 == 0 && count2 == 0;
        } catch (Exception e) {
            Log.e(tag, "check there is no sending or sent ACK message failed.", e);
        }
        // Also reached when a query throws, so a failure is reported as true, the same as an empty
        // queue.
        return true;
    }

    /**
     * return has pending message to deliver
     *
     * @return boolean
     */
    public boolean hasPendingMessage() {
        // Not read-only: before answering it reverts timed-out sending rows and retries timed-out
        // sent ack rows, exactly as getNextMessage does.
        try {
            // Candidates are ordered by the row Id, not by MessageId, so insertion order decides
            // which pending row comes first.
            Property msgId = PacketQueueEntityDao.Properties.Id;
            WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("1-PENDING");
            WhereCondition q2 = PacketQueueEntityDao.Properties.Status.eq("2-SENDING");
            WhereCondition q3 = PacketQueueEntityDao.Properties.Status.eq("3-SENT");
            WhereCondition f1 = PacketQueueEntityDao.Properties.Ack.eq(false);
            WhereCondition f2 = PacketQueueEntityDao.Properties.Ack.eq(true);
            WhereCondition f3 = PacketQueueEntityDao.Properties.EventId.eq("000D");
            WhereCondition f4 = PacketQueueEntityDao.Properties.EventId.notEq("000D");
            long countSendingNoAck = packetQueueEntityDao
                    .queryBuilder()
                    .where(q2, f1)
                    .count();
            long countSendingAck = packetQueueEntityDao
                    .queryBuilder()
                    .where(q2, f2)
                    .count();
            long countSentAck = packetQueueEntityDao
                    .queryBuilder()
                    .where(q3, f2)
                    .count();
            // check timeout
            if (countSendingNoAck > 0) {
                // Every non-ack sending row past its timeout goes back to pending with failed
                // raised by one; retry is not touched.
                List<PacketQueueEntity> packetQueueEntities = packetQueueEntityDao
                        .queryBuilder()
                        .where(q2, f1)
                        .list();
                for (PacketQueueEntity packetQueueEntity : packetQueueEntities) {
                    if (System.currentTimeMillis() > packetQueueEntity.getTimeoutTimestamp()) {
                        revertToPendingMessage(packetQueueEntity);
                    }
                }
            }
            // check timeout
            if (countSendingAck > 0) {
                // Only one ack row in 2-SENDING is fetched and checked; if it timed out, the count
                // is zeroed so ack rows may be picked again below.
                PacketQueueEntity packetQueueEntity = packetQueueEntityDao
                        .queryBuilder()
                        .where(q2, f2)
                        .limit(1)
                        .unique();
                if (System.currentTimeMillis() > packetQueueEntity.getTimeoutTimestamp()) {
                    revertToPendingMessage(packetQueueEntity);
                    countSendingAck = 0;
                }
            }
            // check timeout
            if (countSentAck > 0) {
                // Each timed-out sent ack row is either re-queued with retry raised or archived by
                // retryMessage, and either way it leaves 3-SENT, so the count drops by one.
                List<PacketQueueEntity> sentAckEntities = packetQueueEntityDao
                        .queryBuilder()
                        .where(q3, f2)
                        .list();
                for (PacketQueueEntity packetQueueEntity : sentAckEntities) {
                    if (System.currentTimeMillis() > packetQueueEntity.getTimeoutTimestamp()) {
                        retryMessage(packetQueueEntity);
                        // Example: two sent ack rows with one timed out leave countSentAck at 1,
                        // so noAckToDeliver stays false and ack candidates are skipped.
                        countSentAck--;
                    }
                }
            }
            // check there has any ack message in sending or sent status
            boolean noAckToDeliver = countSendingAck == 0 && countSentAck == 0;
            // check pending message to deliver
            PacketQueueEntity packetQueueEntity;
            // Priority order: "000D" non-ack, then "000D" ack, then other non-ack rows, then other
            // ack rows; ack candidates are considered only when noAckToDeliver holds.
            if (!compositeEnable) {
                // P_1.1 - pending, NON-CON, POSITION
                packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(q1, f3, f1)
                                .orderAsc(msgId)
                                .limit(1)
                                .unique();
                if (packetQueueEntity != null) {
                    Log.d(tag, "<query-pending> P_1.1 - pending, NON-CON, POSITION");
                    return true;
                }
                // P_1.2 - pending, CON, POSITION
                if (noAckToDeliver) {
                    packetQueueEntity =
                            packetQueueEntityDao
                                    .queryBuilder()
                                    .where(q1, f3, f2)
                                    .orderAsc(msgId)
                                    .limit(1)
                                    .unique();
                    if (packetQueueEntity != null) {
                        Log.d(tag, "<query-pending> P_1.2 - pending, CON, POSITION");
                        return true;
                    }
                }
            } else {
                // In composite mode, single "000D" rows are never reported; fewer than three such
                // rows leave those rows waiting and fall through to the other event ids.
                List<PacketQueueEntity> packetQueueEntities;
                // P_1.3 - pending, NON-CON, COMPOSITE POSITION
                packetQueueEntities =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(q1, f3, f1)
                                .orderAsc(msgId)
                                .limit(3)
                                .list();
                // The limit of 3 means a size of 3 stands for "at least three"; with two pending
                // rows the size is 2 and this branch is skipped.
                if (packetQueueEntities.size() == 3) {
                    Log.d(tag, "<query-pending> P_1.3 - pending, NON-CON, COMPOSITE POSITION");
                    return true;
                }
                // P_1.4 - pending, CON, COMPOSITE POSITION
                if (noAckToDeliver) {
                    packetQueueEntities =
                            packetQueueEntityDao
                                    .queryBuilder()
                                    .where(q1, f3, f2)
                                    .orderAsc(msgId)
                                    .limit(3)
                                    .list();
                    if (packetQueueEntities.size() == 3) {
                        Log.d(tag, "<query-pending> P_1.4 - pending, CON, COMPOSITE POSITION");
                        return true;
                    }
                }
            }
            // P2 - pending, NON-CON, NON-POSITION
            packetQueueEntity =
                    packetQueueEntityDao
                            .queryBuilder()
                            .where(q1, f4, f1)
                            .orderAsc(msgId)
                            .limit(1)
                            .unique();
            if (packetQueueEntity != null) {
                Log.d(tag, "<query-pending> P2 - pending, NON-CON, NON-POSITION");
                return true;
            }
            // P3 - pending, CON, NON-POSITION
            if (noAckToDeliver) {
                packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(q1, f4, f2)
                                .orderAsc(msgId)
                                .limit(1)
                                .unique();
                if (packetQueueEntity != null) {
                    Log.d(tag, "<query-pending> P3 - pending, CON, NON-POSITION");
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(tag, "Query next deliver package failed.", e);
        }
        // Returned both when nothing qualifies and when any query or update throws.
        return false;
    }

    /**
     * return outbound message
     *
     * @return OutboundMessage
     */
    public OutboundMessage getNextMessage() {
        // Uses the same conditions, sweep and priority order as hasPendingMessage, so a true from
        // that method normally means this one returns a message unless rows change in between.
        PacketQueueEntity packetQueueEntity;
        try {
            Property msgId = PacketQueueEntityDao.Properties.Id;
            WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("1-PENDING");
            WhereCondition q2 = PacketQueueEntityDao.Properties.Status.eq("2-SENDING");
            WhereCondition q3 = PacketQueueEntityDao.Properties.Status.eq("3-SENT");
            WhereCondition f1 = PacketQueueEntityDao.Properties.Ack.eq(false);
            WhereCondition f2 = PacketQueueEntityDao.Properties.Ack.eq(true);
            WhereCondition f3 = PacketQueueEntityDao.Properties.EventId.eq("000D");
            WhereCondition f4 = PacketQueueEntityDao.Properties.EventId.notEq("000D");
            // check status
            long countSendingNoAck = packetQueueEntityDao
                    .queryBuilder()
                    .where(q2, f1)
                    .count();
            long countSendingAck = packetQueueEntityDao
                    .queryBuilder()
                    .where(q2, f2)
                    .count();
            long countSentAck = packetQueueEntityDao
                    .queryBuilder()
                    .where(q3, f2)
                    .count();
            // check timeout
            if (countSendingNoAck > 0) {
                // Timed-out non-ack sending rows become pending again before selection, so they
                // can be picked in this same call.
                List<PacketQueueEntity> packetQueueEntities = packetQueueEntityDao
                        .queryBuilder()
                        .where(q2, f1)
                        .list();
                for (PacketQueueEntity entity : packetQueueEntities) {
                    if (System.currentTimeMillis() > entity.getTimeoutTimestamp()) {
                        revertToPendingMessage(entity);
                    }
                }
            }
            // check timeout
            if (countSendingAck > 0) {
                PacketQueueEntity entity = packetQueueEntityDao
                        .queryBuilder()
                        .where(q2, f2)
                        .limit(1)
                        .unique();
                // If the single sending ack row timed out, it is reverted and countSendingAck is
                // zeroed, which lets an ack row be selected below, possibly that same row.
                if (System.currentTimeMillis() > entity.getTimeoutTimestamp()) {
                    revertToPendingMessage(entity);
                    countSendingAck = 0;
                }
            }
            // check timeout
            if (countSentAck > 0) {
                List<PacketQueueEntity> sentAckEntities = packetQueueEntityDao
                        .queryBuilder()
                        .where(q3, f2)
                        .list();
                for (PacketQueueEntity entity : sentAckEntities) {
                    if (System.currentTimeMillis() > entity.getTimeoutTimestamp()) {
                        // retryMessage may archive the row instead of re-queuing it; either way
                        // the row no longer counts as sent.
                        retryMessage(entity);
                        countSentAck--;
                    }
                }
            }
            // check there has any ack message in sending or sent status
            boolean noAckToDeliver = countSendingAck == 0 && countSentAck == 0;
            // check pending message to deliver
            if (!compositeEnable) {
                // P_1.1 - pending, NON-CON, POSITION
                packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(q1, f3, f1)
                                .orderAsc(msgId)
                                .limit(1)
                                .unique();
                if (packetQueueEntity != null) {
                    Log.d(tag, "<query-next> P_1 - pending, NON-CON, POSITION, MID: " + packetQueueEntity.getMessageId());
                    // buildMessage writes the row as 2-SENDING before returning, so the next call
                    // will not pick it again until it is reverted or updated.
                    return buildMessage(packetQueueEntity);
                }
                // P_1.2 - pending, CON, POSITION
                if (noAckToDeliver) {
                    packetQueueEntity =
                            packetQueueEntityDao
                                    .queryBuilder()
                                    .where(q1, f3, f2)
                                    .orderAsc(msgId)
                                    .limit(1)
                                    .unique();
                    if (packetQueueEntity != null) {
                        Log.d(tag, "<query-next> P_1.2 - pending, CON, POSITION, MID: " + packetQueueEntity.getMessageId());
                        return buildMessage(packetQueueEntity);
                    }
                }
            } else {
                List<PacketQueueEntity> packetQueueEntities;
                // P_1.3 - pending, NON-CON, COMPOSITE POSITION
                packetQueueEntities =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(q1, f3, f1)
                                .orderAsc(msgId)
                                .limit(3)
                                .list();
                if (packetQueueEntities.size() == 3) {
                    // All three rows share the event id and the ack flag through the query
                    // filters, so the merged message has consistent header fields.
                    OutboundMessage outboundMessage = buildMessage(packetQueueEntities);
                    Log.d(tag, "<query-next> P_1.3 - pending, NON-CON, COMPOSITE POSITION, MID: " + outboundMessage.getMessageIds());
                    return outboundMessage;
                }
                // P_1.4 - pending, CON, COMPOSITE POSITION
                if (noAckToDeliver) {
                    packetQueueEntities =
                            packetQueueEntityDao
                                    .queryBuilder()
                                    .where(q1, f3, f2)
                                    .orderAsc(msgId)
                                    .limit(3)
                                    .list();
                    if (packetQueueEntities.size() == 3) {
                        OutboundMessage outboundMessage = buildMessage(packetQueueEntities);
                        Log.d(tag, "<query-next> P_1.4 - pending, CON, COMPOSITE POSITION, MID: " + outboundMessage.getMessageIds());
                        return outboundMessage;
                    }
                }
            }
            // P2 - pending, NON-CON, NON-POSITION
            packetQueueEntity =
                    packetQueueEntityDao
                            .queryBuilder()
                            .where(q1, f4, f1)
                            .orderAsc(msgId)
                            .limit(1)
                            .unique();
            if (packetQueueEntity != null) {
                Log.d(tag, "<query-next> P2 - pending, NON-CON, NON-POSITION, MID: " + packetQueueEntity.getMessageId());
                return buildMessage(packetQueueEntity);
            }
            // P3 - pending, CON, NON-POSITION
            if (noAckToDeliver) {
                packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(q1, f4, f2)
                                .orderAsc(msgId)
                                .limit(1)
                                .unique();
                if (packetQueueEntity != null) {
                    Log.d(tag, "<query-next> P3 - pending, CON, NON-POSITION, MID: " + packetQueueEntity.getMessageId());
                    return buildMessage(packetQueueEntity);
                }
            }
        } catch (Exception e) {
            Log.e(tag, "Query next deliver package failed.", e);
        }
        // Null means nothing to send or a failure. If buildMessage throws midway through a batch,
        // rows already updated stay in 2-SENDING until their timeout sweeps them back.
        return null;
    }

    /**
     * build message to send out
     *
     * @param packetQueueEntity PacketQueueEntity
     * @return OutboundMessage
     */
    private OutboundMessage buildMessage(PacketQueueEntity packetQueueEntity) {
        // update status to sending
        if (packetQueueEntity.getAck()) {
            // Ack rows get ackTimeout and others get messageTimeout, both in milliseconds.
            // Example: ackTimeout 30000 at time T gives a deadline of T + 30000.
            packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + ackTimeout);
        } else {
            packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + messageTimeout);
        }
        packetQueueEntity.setStatus("2-SENDING");
        packetQueueEntity.setSendingTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
        // The row is persisted as sending before the message object is built, so a failure here
        // leaves the row pending and throws to the caller's catch.
        packetQueueEntityDao.update(packetQueueEntity);
        // build message
        OutboundMessage outboundMessage = new OutboundMessage();
        outboundMessage.setMessageId(packetQueueEntity.getMessageId());
        outboundMessage.setEventId(packetQueueEntity.getEventId());
        outboundMessage.setAckEnable(packetQueueEntity.getAck());
        outboundMessage.setPayload(packetQueueEntity.getPayload());
        return outboundMessage;
    }

    /**
     * build composite message
     *
     * @param packetQueueEntityList List<PacketQueueEntity>
     * @return OutboundMessage
     */
    private OutboundMessage buildMessage(List<PacketQueueEntity> packetQueueEntityList) {
        OutboundMessage outboundMessage = new OutboundMessage();
        // Composite messages report every row's id through addMessageId, rather than the single
        // message id set by the other overload.
        outboundMessage.setComposite(true);
        StringBuffer payLoad = new StringBuffer();
        // Rows are processed in the list order, which is ascending Id from the caller, so payload
        // order matches queue order.
        for (PacketQueueEntity entity : packetQueueEntityList) {
            // update status to sending
            if (entity.getAck()) {
                entity.setTimeoutTimestamp(System.currentTimeMillis() + ackTimeout);
            } else {
                entity.setTimeoutTimestamp(System.currentTimeMillis() + messageTimeout);
            }
            entity.setStatus("2-SENDING");
            entity.setSendingTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
            // Each row is updated separately; an exception after the first update leaves earlier
            // rows in 2-SENDING.
            packetQueueEntityDao.update(entity);
            // add to message
            outboundMessage.setAckEnable(entity.getAck());
            outboundMessage.setEventId(entity.getEventId());
            outboundMessage.addMessageId(entity.getMessageId());
            // Payloads are concatenated with no separator. Example: "A", "B", "C" becomes "ABC".
            payLoad.append(entity.getPayload());
        }
        outboundMessage.setPayload(payLoad.toString());
        return outboundMessage;
    }

    // ---------------------------------------------------------------------
    // Update Functions

    /**
     * set messages status to sent
     *
     * @param messageIds List<Integer>
     */
    public void updateMessageSent(List<Integer> messageIds) {
        // Each id is handled in its own try, so one failing id does not stop the rest; a null list
        // throws before the loop starts.
        for (Integer obj : messageIds) {
            try {
                // query packet
                WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("2-SENDING");
                WhereCondition f1 = PacketQueueEntityDao.Properties.MessageId.eq(obj);
                WhereCondition f2 = PacketQueueEntityDao.Properties.Ack.eq(true);
                // Only ack rows still in 2-SENDING move to 3-SENT. Non-ack ids, unknown ids or
                // rows already moved are logged as not found and skipped.
                PacketQueueEntity packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(f1, f2, q1)
                                .orderAsc(PacketQueueEntityDao.Properties.Id)
                                .limit(1)
                                .unique();
                // update status
                if (packetQueueEntity == null) {
                    Log.d(tag, "update sending -> sent, not found, ID: " + obj);
                    continue;
                }
                // A sent ack row keeps the timeout set by buildMessage, so the sweep in
                // getNextMessage retries it if no acknowledgement arrives by then.
                packetQueueEntity.setStatus("3-SENT");
                packetQueueEntity.setSentTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
                packetQueueEntityDao.update(packetQueueEntity);
            } catch (Exception e) {
                Log.e(tag, "update sending -> sent failed, " + e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * put messages to backup
     *
     * @param messageIds List<Integer>
     */
    public void updateMessageDelivered(List<Integer> messageIds) {
        for (Integer obj : messageIds) {
            try {
                // query packet
                WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("2-SENDING");
                WhereCondition f1 = PacketQueueEntityDao.Properties.Ack.eq(false);
                WhereCondition f2 = PacketQueueEntityDao.Properties.MessageId.eq(obj);
                // Only non-ack rows in 2-SENDING are archived here; ack rows finish through
                // updateAckMessageDelivered after reaching 3-SENT.
                PacketQueueEntity packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(f2, f1, q1)
                                .orderAsc(PacketQueueEntityDao.Properties.Id)
                                .limit(1)
                                .unique();
                // update status
                if (packetQueueEntity == null) {
                    Log.d(tag, "update sending -> deliver, not found, ID: " + obj);
                    continue;
                }
                // move to history
                backupMessage(packetQueueEntity, "4-DELIVER");
            } catch (Exception e) {
                Log.e(tag, "update sending -> deliver failed, " + e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * update messages to pending
     *
     * @param messageIds List<Integer>
     */
    public void updateMessagePending(List<Integer> messageIds) {
        for (Integer obj : messageIds) {
            try {
                // query packet
                WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("2-SENDING");
                WhereCondition f1 = PacketQueueEntityDao.Properties.MessageId.eq(obj);
                // Matches any sending row regardless of the ack flag, and does not check retry
                // limits, so repeated calls keep re-queuing the row.
                PacketQueueEntity packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(f1, q1)
                                .orderAsc(PacketQueueEntityDao.Properties.Id)
                                .limit(1)
                                .unique();
                // update status
                if (packetQueueEntity == null) {
                    Log.d(tag, "update sending -> pending, not found, ID: " + obj);
                    continue;
                }
                packetQueueEntity.setStatus("1-PENDING");
                // Raises retry but not failed, and leaves the old timeout; getRetry() is unboxed
                // here, so a null retry throws and is logged.
                packetQueueEntity.setRetry(packetQueueEntity.getRetry() + 1);
                packetQueueEntityDao.update(packetQueueEntity);
            } catch (Exception e) {
                Log.e(tag, "update sending -> pending failed, " + e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * put sent ack messages to backup
     *
     * @return List<Long> delivered message ids
     */
    public List<Long> updateAckMessageDelivered() {
        // Delivered ids are returned as Long values, collected in ascending Id order.
        List<Long> messages = new ArrayList<>();
        try {
            // query packet
            WhereCondition f1 = PacketQueueEntityDao.Properties.Ack.eq(true);
            WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("3-SENT");
            long count = packetQueueEntityDao.queryBuilder().where(q1, f1).count();
            // update status
            if (count == 1 || count == 3) {
                List<PacketQueueEntity> packetQueueEntities = packetQueueEntityDao
                        .queryBuilder()
                        .where(q1, f1)
                        .orderAsc(PacketQueueEntityDao.Properties.Id)
                        .list();
                for (PacketQueueEntity packetQueueEntity : packetQueueEntities) {
                    // move to history
                    backupMessage(packetQueueEntity, "4-DELIVER");
                    // If a later row fails, the rows already archived stay in history and their
                    // ids are still returned.
                    messages.add(packetQueueEntity.getMessageId().longValue());
                }
            } else {
                Log.d(tag, "update sent -> delivered / ack received, msg not found");
            }
        } catch (Exception e) {
            Log.e(tag, "Update message to delivered failed, " + e.getLocalizedMessage(), e);
        }
        return messages;
    }

    /**
     * update message to failed
     *
     * @param messageIds List<Integer>
     */
    public void updateMessageFailed(List<Integer> messageIds) {
        for (Integer obj : messageIds) {
            try {
                // query packet
                WhereCondition q1 = PacketQueueEntityDao.Properties.Status.eq("2-SENDING");
                WhereCondition f1 = PacketQueueEntityDao.Properties.MessageId.eq(obj);
                // Only a row still in 2-SENDING is handled; an unknown id is skipped without a log
                // line.
                PacketQueueEntity packetQueueEntity =
                        packetQueueEntityDao
                                .queryBuilder()
                                .where(f1, q1)
                                .orderAsc(PacketQueueEntityDao.Properties.Id)
                                .limit(1)
                                .unique();
                // update packet
                if (packetQueueEntity == null) {
                    continue;
                }
                if (packetQueueEntity.getAck()) {
                    // The limit check is >=. Example with messageRetryTimes = 3: retry
                    // goes 0→1→2→3 over three failures. The fourth failure finds retry == 3 and
                    // archives the row, so it was attempted four times. The retry count is read
                    // and unboxed here before the null defaults further down.
                    if (packetQueueEntity.getRetry() >= ackThreshold) {
                        backupMessage(packetQueueEntity, "4-RETRY_FAILED");
                        continue;
                    }
                } else {
                    if (packetQueueEntity.getRetry() >= messageRetryTimes) {
                        backupMessage(packetQueueEntity, "4-RETRY_FAILED");
                        continue;
                    }
                }
                // The row is re-queued with a fresh deadline, raised retry and raised failed; the
                // limit check above decides whether it gets here at all.
                if (packetQueueEntity.getAck()) {
                    packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + ackTimeout);
                } else {
                    packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + messageTimeout);
                }
                // The null defaults only matter for failed, since a null retry would already have
                // thrown in the limit check.
                int retry = packetQueueEntity.getRetry() == null ? 0 : packetQueueEntity.getRetry();
                int failed = packetQueueEntity.getFailed() == null ? 0 : packetQueueEntity.getFailed();
                packetQueueEntity.setRetry(retry + 1);
                packetQueueEntity.setFailed(failed + 1);
                packetQueueEntity.setStatus("1-PENDING");
                packetQueueEntityDao.update(packetQueueEntity);
            } catch (Exception e) {
                Log.e(tag, "Update message to failed, " + e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * revert sending timeout packet to able to deliver again
     *
     * @param packetQueueEntity PacketQueueEntity
     */
    private void revertToPendingMessage(PacketQueueEntity packetQueueEntity) {
        // A timeout in 2-SENDING raises only failed, so such reverts never use up the retry budget
        // checked by updateMessageFailed and retryMessage.
        if (packetQueueEntity.getAck()) {
            packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + ackTimeout);
        } else {
            packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + messageTimeout);
        }
        int failed = packetQueueEntity.getFailed() == null ? 0 : packetQueueEntity.getFailed();
        packetQueueEntity.setFailed(failed + 1);
        packetQueueEntity.setStatus("1-PENDING");
        // The row is pending again right away, and the selection step that follows in the same
        // call may pick it again.
        packetQueueEntityDao.update(packetQueueEntity);
    }

    /**
     * retry send message
     *
     * @param packetQueueEntity PacketQueueEntity
     */
    private void retryMessage(PacketQueueEntity packetQueueEntity) {
        // Used for sent ack rows whose acknowledgement timed out. Unlike revertToPendingMessage,
        // this raises retry and can archive the row once retry reaches ackThreshold or
        // messageRetryTimes.
        if (packetQueueEntity.getAck()) {
            // Example: ackThreshold 3 and retry 3 gives 3 >= 3, so the row is archived; retry 2
            // would be re-queued with retry 3.
            if (packetQueueEntity.getRetry() >= ackThreshold) {
                backupMessage(packetQueueEntity, "4-RETRY_FAILED");
                return;
            }
        } else {
            if (packetQueueEntity.getRetry() >= messageRetryTimes) {
                backupMessage(packetQueueEntity, "4-RETRY_FAILED");
                return;
            }
        }
        if (packetQueueEntity.getAck()) {
            packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + ackTimeout);
        } else {
            packetQueueEntity.setTimeoutTimestamp(System.currentTimeMillis() + messageTimeout);
        }
        // Unlike updateMessageFailed, failed is not raised here, so history rows can show retries
        // higher than failures.
        int retry = packetQueueEntity.getRetry() == null ? 0 : packetQueueEntity.getRetry();
        packetQueueEntity.setRetry(retry + 1);
        packetQueueEntity.setStatus("1-PENDING");
        packetQueueEntityDao.update(packetQueueEntity);
    }

    /**
     * move message from queue table to history table
     *
     * @param packetQueueEntity PacketQueueEntity
     * @param status            String
     */
    private void backupMessage(PacketQueueEntity packetQueueEntity, String status) {
        // Copies every tracked field to a new history row, then removes the queue row, so a
        // message lives in exactly one table once this completes.
        PacketHistoryEntity packetHistoryEntity = new PacketHistoryEntity();
        packetHistoryEntity.setEventId(packetQueueEntity.getEventId());
        packetHistoryEntity.setMessageId(packetQueueEntity.getMessageId());
        packetHistoryEntity.setAck(packetQueueEntity.getAck());
        packetHistoryEntity.setPayload(packetQueueEntity.getPayload());
        packetHistoryEntity.setRetry(packetQueueEntity.getRetry());
        packetHistoryEntity.setFailed(packetQueueEntity.getFailed());
        packetHistoryEntity.setCreatedTimestampStr(packetQueueEntity.getCreatedTimestampStr());
        packetHistoryEntity.setSendingTimestampStr(packetQueueEntity.getSendingTimestampStr());
        packetHistoryEntity.setSentTimestampStr(packetQueueEntity.getSentTimestampStr());
        // history status
        packetHistoryEntity.setStatus(status);
        // Status "4-DELIVER" gets a deliver time; any other status, here only 4-RETRY_FAILED, gets
        // a failed time.
        if (status.equals("4-DELIVER")) {
            packetHistoryEntity.setDeliverTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
        } else {
            packetHistoryEntity.setFailedTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
        }
        // insert and delete
        packetHistoryEntityDao.insert(packetHistoryEntity);
        packetQueueEntityDao.delete(packetQueueEntity);
    }

    // ---------------------------------------------------------------------
    // Activity Log Functions

    /**
     * save connection status log
     *
     * @param logEntity String
     * @param status    String
     */
    public void saveConnectionStatus(String logEntity, String status) {
        // insert activity
        ConnectionActivityEntity entity = new ConnectionActivityEntity();
        // Each activity row is tagged with the static DeviceInfo.BOOTSTRAP value.
        entity.setBootstrap(DeviceInfo.BOOTSTRAP);
        entity.setLogEntity(logEntity);
        entity.setStatus(status);
        entity.setTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
        // Before notify has run, the entry is silently dropped rather than throwing.
        if (connectionActivityEntityDao != null) {
            connectionActivityEntityDao.insert(entity);
        }
    }

    /**
     * save activated connection session
     *
     * @param remotePartner String
     * @param session       long
     */
    public void saveConnectionActivated(String remotePartner, long session) {
        // insert session
        ConnectionSessionEntity entity = new ConnectionSessionEntity();
        entity.setBootstrap(DeviceInfo.BOOTSTRAP);
        entity.setPeer(remotePartner);
        // The session number is stored as its decimal string. Example: 42 becomes "42".
        entity.setSession(String.valueOf(session));
        entity.setActivatedTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
        if (connectionSessionEntityDao != null) {
            connectionSessionEntityDao.insert(entity);
        }
    }

    /**
     * update connection session
     *
     * @param stats MessageStatistics
     */
    public void saveConnectionDestroyed(MessageStatistics stats) {
        // Without a session DAO there is nothing to close, so the statistics are dropped.
        if (connectionSessionEntityDao == null) {
            return;
        }
        // Only the newest session row by Id is closed, on the assumption that
        // saveConnectionActivated created it.
        ConnectionSessionEntity entity = connectionSessionEntityDao
                .queryBuilder()
                .orderDesc(ConnectionSessionEntityDao.Properties.Id)
                .limit(1)
                .unique();
        // A missing row or one already carrying a destroyed time ends the call, so repeated calls
        // close a session at most once.
        if (entity == null || entity.getDestroyedTimestampStr() != null) {
            return;
        }
        entity.setDestroyedTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date()));
        entity.setReadBytes(stats.getReadBytes());
        entity.setWrittenBytes(stats.getWrittenBytes());
        entity.setReadMessages(stats.getReadMessages());
        entity.setWrittenMessages(stats.getWrittenMessages());
        // The statistics times are epoch milliseconds turned into Date; a value of 0 is formatted
        // as the epoch start, not left empty.
        entity.setLastReadTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date(stats.getLastReadTime())));
        entity.setLastWriteTimestampStr(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date(stats.getLastWriteTime())));
        entity.setLastBothIdleTime(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date(stats.getLastBothIdleTime())));
        // None of this method is inside a try, so a null stats object or a DAO failure throws to
        // the caller.
        connectionSessionEntityDao.update(entity);
    }
}
