package com.bridetix.dao.entity.comm;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ConnectionSessionEntity {

    @Id
    private Long id;

    private String bootstrap;
    private String session;
    private String peer;
    private String activatedTimestampStr;
    private String destroyedTimestampStr;
    private long readBytes;
    private long writtenBytes;
    private long readMessages;
    private long writtenMessages;
    private String lastReadTimestampStr;
    private String lastWriteTimestampStr;
    private String lastBothIdleTime;

    @Generated(hash = 2134706576)
    public ConnectionSessionEntity(Long id, String bootstrap, String session, String peer, String activatedTimestampStr, String destroyedTimestampStr, long readBytes, long writtenBytes, long readMessages, long writtenMessages, String lastReadTimestampStr, String lastWriteTimestampStr, String lastBothIdleTime) {
        this.id = id;
        this.bootstrap = bootstrap;
        this.session = session;
        this.peer = peer;
        this.activatedTimestampStr = activatedTimestampStr;
        this.destroyedTimestampStr = destroyedTimestampStr;
        this.readBytes = readBytes;
        this.writtenBytes = writtenBytes;
        this.readMessages = readMessages;
        this.writtenMessages = writtenMessages;
        this.lastReadTimestampStr = lastReadTimestampStr;
        this.lastWriteTimestampStr = lastWriteTimestampStr;
        this.lastBothIdleTime = lastBothIdleTime;
    }

    @Generated(hash = 1859058314)
    public ConnectionSessionEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBootstrap() {
        return bootstrap;
    }

    public void setBootstrap(String bootstrap) {
        this.bootstrap = bootstrap;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getActivatedTimestampStr() {
        return activatedTimestampStr;
    }

    public void setActivatedTimestampStr(String activatedTimestampStr) {
        this.activatedTimestampStr = activatedTimestampStr;
    }

    public String getDestroyedTimestampStr() {
        return destroyedTimestampStr;
    }

    public void setDestroyedTimestampStr(String destroyedTimestampStr) {
        this.destroyedTimestampStr = destroyedTimestampStr;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public void setReadBytes(long readBytes) {
        this.readBytes = readBytes;
    }

    public long getWrittenBytes() {
        return writtenBytes;
    }

    public void setWrittenBytes(long writtenBytes) {
        this.writtenBytes = writtenBytes;
    }

    public long getReadMessages() {
        return readMessages;
    }

    public void setReadMessages(long readMessages) {
        this.readMessages = readMessages;
    }

    public long getWrittenMessages() {
        return writtenMessages;
    }

    public void setWrittenMessages(long writtenMessages) {
        this.writtenMessages = writtenMessages;
    }

    public String getLastReadTimestampStr() {
        return lastReadTimestampStr;
    }

    public void setLastReadTimestampStr(String lastReadTimestampStr) {
        this.lastReadTimestampStr = lastReadTimestampStr;
    }

    public String getLastWriteTimestampStr() {
        return lastWriteTimestampStr;
    }

    public void setLastWriteTimestampStr(String lastWriteTimestampStr) {
        this.lastWriteTimestampStr = lastWriteTimestampStr;
    }

    public String getLastBothIdleTime() {
        return lastBothIdleTime;
    }

    public void setLastBothIdleTime(String lastBothIdleTime) {
        this.lastBothIdleTime = lastBothIdleTime;
    }
}
