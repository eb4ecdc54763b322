/*
 * Keeps the current network and cellular state in a one-row table and answers status requests from
 * it. Every update method loads that row through queryCellularEntity, which inserts a default row
 * when the table is empty. It then changes a few fields, stamps the time and writes the row back.
 * Neighboring cells are not stored; they live in memory and are attached only when
 * getConnectivityStatus builds its result. The DAO comes from DaoAccessorFactory's listener
 * callback.
 */
package com.bridetix.dao.manager;

import android.util.Log;

import com.bridetix.dao.DaoAccessorFactory;
import com.bridetix.dao.DaoAccessorListener;
import com.bridetix.dao.entity.comm.CellularEntity;
import com.bridetix.dao.sqlite.CellularEntityDao;
import com.obmevia.bridetix.common.entity.network.ConnectivityStatus;
import com.obmevia.bridetix.common.entity.network.NeighboringCellStatus;

import java.util.ArrayList;
import java.util.List;

public class CellularDataManager implements DaoAccessorListener {

    private CellularEntityDao cellularEntityDao;
    /**
     * In-memory neighbor list, replaced wholesale by updateNeighboringCellStatus and lost when
     * this object goes away.
     */
    private List<NeighboringCellStatus> cachedNeighboringCells = new ArrayList<>();

    public CellularDataManager(){
        DaoAccessorFactory.registerListener(this);
    }

    @Override
    public void notify(DaoAccessorFactory daoAccessorFactory) {
        cellularEntityDao = daoAccessorFactory.getCellularEntityDao();
    }

    /**
     * If the row cannot be read, covertCellularEntity returns an empty status, so this still
     * returns a status object with only the neighbor list set.
     */
    public ConnectivityStatus getConnectivityStatus(){
        ConnectivityStatus status = covertCellularEntity(queryCellularEntity());
        status.setNeighboringCells(cachedNeighboringCells);
        return ConnectivityStatus.cloneConnectivityStatus(status);
    }

    /**
     * Mobile network type is always written as GSM here, whatever the inputs.
     */
    public void updateMobileNetworkInfo(String mobileNetworkOperator, String mcc, String mnc, boolean mobileNetworkRoaming) {
        CellularEntity entity = queryCellularEntity();
        // A null entity means the read failed and was already logged, so the update is skipped
        // without any signal to the caller.
        if (entity != null) {
            entity.setMobileNetworkOperator(mobileNetworkOperator);
            entity.setMcc(mcc);
            entity.setMnc(mnc);
            entity.setMobileNetworkRoaming(mobileNetworkRoaming);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            entity.setMobileNetworkType("GSM");
            cellularEntityDao.update(entity);
        }
    }

    public void updateMobileNetworkLocation(int cid, int lac){
        CellularEntity entity = queryCellularEntity();
        if (entity != null) {
            entity.setCid(cid);
            entity.setLac(lac);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            cellularEntityDao.update(entity);
        }
    }

    public void updateSignalStrength(int rssi, int level){
        CellularEntity entity = queryCellularEntity();
        if(entity != null){
            entity.setSignalRssi(rssi);
            entity.setSignalLevel(level);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            cellularEntityDao.update(entity);
        }
    }

    /**
     * A mobile connection sets both the general and mobile connected flags; wifiConnected sets the
     * general flag but clears the mobile one.
     */
    public void mobileNetworkConnected(){
        CellularEntity entity = queryCellularEntity();
        if (entity != null) {
            entity.setNetworkConnected(true);
            entity.setNetworkType("Mobile");
            entity.setMobileNetworkConnected(true);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            cellularEntityDao.update(entity);
        }
    }

    public void mobileNetworkDisconnected(){
        CellularEntity entity = queryCellularEntity();
        if (entity != null) {
            entity.setNetworkConnected(false);
            entity.setNetworkType("NONE");
            entity.setMobileNetworkConnected(false);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            cellularEntityDao.update(entity);
        }
    }

    public void wifiConnected(){
        CellularEntity entity = queryCellularEntity();
        if (entity != null) {
            entity.setNetworkConnected(true);
            entity.setNetworkType("WIFI");
            entity.setMobileNetworkConnected(false);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            cellularEntityDao.update(entity);
        }
    }

    /**
     * wifiDisconnected, mobileNetworkDisconnected and networkDisconnected write the same three
     * values, so the stored state does not record which link went down.
     */
    public void wifiDisconnected(){
        CellularEntity entity = queryCellularEntity();
        if (entity != null) {
            entity.setNetworkConnected(false);
            entity.setNetworkType("NONE");
            entity.setMobileNetworkConnected(false);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            cellularEntityDao.update(entity);
        }
    }

    public void networkDisconnected(){
        CellularEntity entity = queryCellularEntity();
        if (entity != null) {
            entity.setNetworkConnected(false);
            entity.setNetworkType("NONE");
            entity.setMobileNetworkConnected(false);
            entity.setLastUpdateTimestamp(System.currentTimeMillis());
            cellularEntityDao.update(entity);
        }
    }

    /**
     * The caller's list itself is kept, not a copy, so later changes to it show in the next
     * getConnectivityStatus; a null list is stored as given.
     */
    public void updateNeighboringCellStatus(List<NeighboringCellStatus> cachedNeighboringCells){
        this.cachedNeighboringCells = cachedNeighboringCells;
    }

    /**
     * Copies the row into a fresh status; signal level and last update time are not carried over.
     */
    private ConnectivityStatus covertCellularEntity(CellularEntity entity){
        ConnectivityStatus status = new ConnectivityStatus();
        if(entity == null) return status;
        status.setNetworkConnected(entity.getNetworkConnected());
        status.setNetworkType(entity.getNetworkType());
        status.setMobileNetworkConnected(entity.getMobileNetworkConnected());
        status.setMobileNetworkType(entity.getMobileNetworkType());
        status.setOperator(entity.getMobileNetworkOperator());
        status.setRoaming(entity.getMobileNetworkRoaming());

        //Set cellular parameter
        status.setMcc(entity.getMcc());
        status.setMnc(entity.getMnc());
        status.setCellId(entity.getCid());
        status.setLac(entity.getLac());
        status.setSignalStrength(entity.getSignalRssi());
        return status;
    }

    /**
     * Returns the single cellular row, creating it with disconnected defaults on first use so
     * every caller finds one. The count and the list are separate queries, and the first row of an
     * unordered list is taken. Any exception, including a null DAO before notify, is logged and
     * gives null.
     */
    private CellularEntity queryCellularEntity(){
        try {
            if (cellularEntityDao.queryBuilder().count() == 0) {
                CellularEntity entity = new CellularEntity();
                entity.setNetworkConnected(false);
                entity.setNetworkType("NONE");
                entity.setMobileNetworkConnected(false);
                entity.setMobileNetworkType("NONE");
                entity.setMobileNetworkRoaming(false);
                entity.setMcc("");
                entity.setMnc("");
                entity.setCid(0);
                entity.setLac(0);
                entity.setSignalRssi(13);
                entity.setLastUpdateTimestamp(System.currentTimeMillis());
                cellularEntityDao.insert(entity);
            }
            return cellularEntityDao.queryBuilder().list().get(0);
        } catch (Exception e){
            Log.e("A1000_DB", "Query cellular entity failed", e);
            return null;
        }
    }
}
