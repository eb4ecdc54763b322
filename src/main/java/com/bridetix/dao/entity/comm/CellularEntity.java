package com.bridetix.dao.entity.comm;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

@Entity(
        indexes = {
                @Index(value = "lastUpdateTimestamp", unique = false)
        }
)
public class CellularEntity {

    @Id
    private Long id;

    private Boolean networkConnected;
    private String networkType;
    private Boolean mobileNetworkConnected;
    private String mobileNetworkType;
    private String mobileNetworkOperator;
    private Boolean mobileNetworkRoaming;
    private String mcc;
    private String mnc;
    private Integer cid;
    private Integer lac;
    private Integer signalRssi;
    private Integer signalLevel;
    private long lastUpdateTimestamp;

    @Generated(hash = 1361487104)
    public CellularEntity(Long id, Boolean networkConnected,
            String networkType, Boolean mobileNetworkConnected,
            String mobileNetworkType, String mobileNetworkOperator,
            Boolean mobileNetworkRoaming, String mcc, String mnc, Integer cid,
            Integer lac, Integer signalRssi, Integer signalLevel,
            long lastUpdateTimestamp) {
        this.id = id;
        this.networkConnected = networkConnected;
        this.networkType = networkType;
        this.mobileNetworkConnected = mobileNetworkConnected;
        this.mobileNetworkType = mobileNetworkType;
        this.mobileNetworkOperator = mobileNetworkOperator;
        this.mobileNetworkRoaming = mobileNetworkRoaming;
        this.mcc = mcc;
        this.mnc = mnc;
        this.cid = cid;
        this.lac = lac;
        this.signalRssi = signalRssi;
        this.signalLevel = signalLevel;
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Generated(hash = 1553937030)
    public CellularEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getNetworkConnected() {
        return networkConnected;
    }

    public void setNetworkConnected(Boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public Boolean getMobileNetworkConnected() {
        return mobileNetworkConnected;
    }

    public void setMobileNetworkConnected(Boolean mobileNetworkConnected) {
        this.mobileNetworkConnected = mobileNetworkConnected;
    }

    public String getMobileNetworkType() {
        return mobileNetworkType;
    }

    public void setMobileNetworkType(String mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public String getMobileNetworkOperator() {
        return mobileNetworkOperator;
    }

    public void setMobileNetworkOperator(String mobileNetworkOperator) {
        this.mobileNetworkOperator = mobileNetworkOperator;
    }

    public Boolean getMobileNetworkRoaming() {
        return mobileNetworkRoaming;
    }

    public void setMobileNetworkRoaming(Boolean mobileNetworkRoaming) {
        this.mobileNetworkRoaming = mobileNetworkRoaming;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getLac() {
        return lac;
    }

    public void setLac(Integer lac) {
        this.lac = lac;
    }

    public Integer getSignalRssi() {
        return signalRssi;
    }

    public void setSignalRssi(Integer signalRssi) {
        this.signalRssi = signalRssi;
    }

    public Integer getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(Integer signalLevel) {
        this.signalLevel = signalLevel;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
