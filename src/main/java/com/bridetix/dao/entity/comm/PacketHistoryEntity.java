/*
 * Holds one row of the packet history table as a greenDAO entity: plain fields with getters and
 * setters, plus a full constructor and an empty one. It has the same message fields as
 * PacketQueueEntity, without the queue row ID and the timeout, and it adds the failed and
 * delivered timestamps. Every field is a boxed type or a String, so any of them can be null, which
 * stands for an empty column.
 */
package com.bridetix.dao.entity.comm;

import org.greenrobot.greendao.annotation.Entity;

/**
 * One message moved out of the deliver queue, with its final status. The table has no key.
 */
@Entity
public class PacketHistoryEntity {

    private String eventId;
    private Integer messageId;
    /**
     * ack, retry and failed are boxed, so null stays distinct from false or 0.
     */
    private Boolean ack;
    private String payload;
    private Integer retry;
    private Integer failed;
    private String status;
    /**
     * All five timestamps are kept as text in whatever format the writer used; nothing here parses
     * or orders them.
     */
    private String createdTimestampStr;
    private String sendingTimestampStr;
    private String sentTimestampStr;
    private String failedTimestampStr;
    private String deliverTimestampStr;

    /**
     * Sets every field from the arguments in declaration order, and any argument may be null.
     */
    public PacketHistoryEntity(String eventId, Integer messageId, Boolean ack, String payload,
            Integer retry, Integer failed, String status, String createdTimestampStr,
            String sendingTimestampStr, String sentTimestampStr, String failedTimestampStr,
            String deliverTimestampStr) {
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
        this.failedTimestampStr = failedTimestampStr;
        this.deliverTimestampStr = deliverTimestampStr;
    }

    /**
     * Gives an entity with every field null, to be filled through the setters.
     */
    public PacketHistoryEntity() {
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

    public String getFailedTimestampStr() {
        return failedTimestampStr;
    }

    public void setFailedTimestampStr(String failedTimestampStr) {
        this.failedTimestampStr = failedTimestampStr;
    }

    public String getDeliverTimestampStr() {
        return deliverTimestampStr;
    }

    public void setDeliverTimestampStr(String deliverTimestampStr) {
        this.deliverTimestampStr = deliverTimestampStr;
    }
}
