/*
 * Holds one row of the packet queue as a greenDAO entity, which PacketQueueEntityDao reads and
 * writes. The id is null until the row is inserted; the DAO then stores the new row ID here, and
 * later updates and deletes go by it. Every field but timeoutTimestamp is boxed or a String and
 * may be null. timeoutTimestamp is a primitive long, so it is always present and is 0 in an entity
 * built with the empty constructor.
 */
package com.bridetix.dao.entity.comm;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One outbound message waiting in the deliver queue. timeoutTimestamp is the epoch time in
 * milliseconds after which a sending or sent row is taken as timed out.
 */
@Entity
public class PacketQueueEntity {

    /**
     * This is the auto-incremented key in column _id. Leave it null on a new entity so SQLite
     * assigns it on insert.
     */
    @Id
    private Long id;

    private String eventId;
    private Integer messageId;
    /**
     * The DAO stores ack as 1 or 0, and retry and failed in the RETRY_TIMES and FAILED_TIMES
     * columns.
     */
    private Boolean ack;
    private String payload;
    private Integer retry;
    private Integer failed;
    private String status;
    /**
     * These timestamps are text, unlike timeoutTimestamp, which is a number.
     */
    private String createdTimestampStr;
    private String sendingTimestampStr;
    private String sentTimestampStr;
    private long timeoutTimestamp;

    /**
     * The argument order matches the DAO's column order 0 to 11, and readEntity relies on that
     * order when it builds an entity from a cursor row.
     */
    public PacketQueueEntity(Long id, String eventId, Integer messageId, Boolean ack,
            String payload, Integer retry, Integer failed, String status,
            String createdTimestampStr, String sendingTimestampStr, String sentTimestampStr,
            long timeoutTimestamp) {
        this.id = id;
        this.eventId = eventId;
        this.messageId = messageId;
        this.ack = ack;
        this.payload = payload;
        this.retry = retry;
        this.failed = failed;
        this.status = status;
        this.createdTimestampStr = createdTimestampStr;
        this.sendingTimestampStr = sendingTimestampStr;
        this.sentTimestampStr = sentTimestampStr;
        this.timeoutTimestamp = timeoutTimestamp;
    }

    /**
     * Gives an entity with null id and fields and a timeout of 0.
     */
    public PacketQueueEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Boolean getAck() {
        return ack;
    }

    public void setAck(Boolean ack) {
        this.ack = ack;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Integer getRetry() {
        return retry;
    }

    public void setRetry(Integer retry) {
        this.retry = retry;
    }

    public Integer getFailed() {
        return failed;
    }

    public void setFailed(Integer failed) {
        this.failed = failed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedTimestampStr() {
        return createdTimestampStr;
    }

    public void setCreatedTimestampStr(String createdTimestampStr) {
        this.createdTimestampStr = createdTimestampStr;
    }

    public String getSendingTimestampStr() {
        return sendingTimestampStr;
    }

    public void setSendingTimestampStr(String sendingTimestampStr) {
        this.sendingTimestampStr = sendingTimestampStr;
    }

    public String getSentTimestampStr() {
        return sentTimestampStr;
    }

    public void setSentTimestampStr(String sentTimestampStr) {
        this.sentTimestampStr = sentTimestampStr;
    }

    public long getTimeoutTimestamp() {
        return timeoutTimestamp;
    }

    public void setTimeoutTimestamp(long timeoutTimestamp) {
        this.timeoutTimestamp = timeoutTimestamp;
    }
}
