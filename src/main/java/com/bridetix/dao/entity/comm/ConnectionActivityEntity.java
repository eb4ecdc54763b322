package com.bridetix.dao.entity.comm;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ConnectionActivityEntity {

    @Id
    private Long id;

    private String bootstrap;
    private String logEntity;
    private String status;
    private String timestampStr;

    @Generated(hash = 82129608)
    public ConnectionActivityEntity(Long id, String bootstrap, String logEntity,
            String status, String timestampStr) {
        this.id = id;
        this.bootstrap = bootstrap;
        this.logEntity = logEntity;
        this.status = status;
        this.timestampStr = timestampStr;
    }

    @Generated(hash = 1403239270)
    public ConnectionActivityEntity() {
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

    public String getLogEntity() {
        return logEntity;
    }

    public void setLogEntity(String logEntity) {
        this.logEntity = logEntity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestampStr() {
        return timestampStr;
    }

    public void setTimestampStr(String timestampStr) {
        this.timestampStr = timestampStr;
    }
}
