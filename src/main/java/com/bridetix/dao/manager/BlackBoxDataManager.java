/*
 * Keeps a position black box made of two tables. One is a history table of every saved fix. The
 * other is a special-position table that saveLatestFixByStatus keeps to one row per status label:
 * latest cell, valid, known and guard fix. The DAOs arrive through DaoAccessorFactory's listener
 * callback, so notify must run before any read or write. Saves and special-position reads catch
 * and log any exception, while the history queries let exceptions reach the caller. Fixes go in
 * and come out as LocationFix, converted through ObjectConvertUtils.
 */
package com.bridetix.dao.manager;

import android.location.Location;
import android.util.Log;

import com.bridetix.dao.DaoAccessorFactory;
import com.bridetix.dao.DaoAccessorListener;
import com.bridetix.dao.entity.position.PositionEntity;
import com.bridetix.dao.entity.position.SpecialPositionEntity;
import com.bridetix.dao.helper.ObjectConvertUtils;
import com.bridetix.dao.sqlite.PositionEntityDao;
import com.bridetix.dao.sqlite.SpecialPositionEntityDao;
import com.obmevia.bridetix.common.entity.gps.LocationFix;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class BlackBoxDataManager implements DaoAccessorListener{

    private PositionEntityDao positionEntityDao;
    private SpecialPositionEntityDao specialPositionEntityDao;

    /**
     * Registering in the constructor means the DAO fields stay null until the factory calls
     * notify.
     */
    public BlackBoxDataManager(){
        DaoAccessorFactory.registerListener(this);
    }

    @Override
    public void notify(DaoAccessorFactory daoAccessorFactory) {
        positionEntityDao = daoAccessorFactory.getPositionEntityDao();
        specialPositionEntityDao = daoAccessorFactory.getSpecialPositionEntityDao();
    }

    /**
     * Finds the row with the given status label. It counts first and reads only when a match
     * exists, so no match gives null rather than an index error; with several matches, the first
     * one in query order wins. Any failure, including a null DAO, is logged and also gives null.
     */
    private SpecialPositionEntity getLatestData(String statusType){
        SpecialPositionEntity entity = null;
        try {
            if(specialPositionEntityDao.queryBuilder().where(SpecialPositionEntityDao.Properties.StatusType.eq(statusType)).count() > 0){
                entity = specialPositionEntityDao.queryBuilder().where(SpecialPositionEntityDao.Properties.StatusType.eq(statusType)).list().get(0);
            }
        } catch (Exception e){
            Log.e("A1000_DB", "Put data to black box failed", e);
        }
        return entity;
    }

    public LocationFix getLatestCellData(){
        LocationFix gpsFix = null;
        // Unlike the other three readers, the cell fix keeps its stored speed.
        SpecialPositionEntity entity = getLatestData("LATEST_CELL");
        if(entity != null){
            gpsFix = ObjectConvertUtils.createLocationFix(entity);
        }
        return gpsFix;
    }

    public LocationFix getLatestValidData(){
        LocationFix gpsFix = null;
        SpecialPositionEntity entity = getLatestData("LATEST_VALID");
        if(entity != null){
            // Speed is zeroed on the loaded object only and is not saved, so the returned fix
            // reports no movement while the stored row keeps its speed.
            entity.setSpeedKPH(0);
            entity.setSpeedMPS(0);
            gpsFix = ObjectConvertUtils.createLocationFix(entity);
        }
        return gpsFix;
    }

    public LocationFix getLatestKnownData(){
        LocationFix gpsFix = null;
        SpecialPositionEntity entity = getLatestData("LATEST_KNOWN");
        if(entity != null){
            entity.setSpeedKPH(0);
            entity.setSpeedMPS(0);
            gpsFix = ObjectConvertUtils.createLocationFix(entity);
        }
        return gpsFix;
    }

    public LocationFix getLatestGuard(){
        LocationFix gpsFix = null;
        SpecialPositionEntity entity = getLatestData("LATEST_GUARD");
        if(entity != null){
            entity.setSpeedKPH(0);
            entity.setSpeedMPS(0);
            gpsFix = ObjectConvertUtils.createLocationFix(entity);
        }
        return gpsFix;
    }


    public void saveLatestGuard(LocationFix gpsFix){
        SpecialPositionEntity spEntity = ObjectConvertUtils.createSpecialPositionEntity(gpsFix);
        saveLatestFixByStatus(spEntity, "LATEST_GUARD");
    }


    public void saveLatestCellData(LocationFix gpsFix){
        SpecialPositionEntity spEntity = ObjectConvertUtils.createSpecialPositionEntity(gpsFix);
        saveLatestFixByStatus(spEntity, "LATEST_CELL");
    }

    public void saveLatestValidData(LocationFix gpsFix){
        SpecialPositionEntity spEntity = ObjectConvertUtils.createSpecialPositionEntity(gpsFix);
        saveLatestFixByStatus(spEntity, "LATEST_VALID");
    }

    public void saveLatestKnownData(LocationFix gpsFix){
        SpecialPositionEntity spEntity = ObjectConvertUtils.createSpecialPositionEntity(gpsFix);
        saveLatestFixByStatus(spEntity, "LATEST_KNOWN");
    }

    /**
     * Upserts the single row for status. With no match, the new entity is saved as is. Otherwise
     * the first matching row takes the new values through updateSpecialPositionEntity and keeps
     * its id, so save updates it instead of adding a second row. Errors are logged and swallowed.
     */
    private void saveLatestFixByStatus(SpecialPositionEntity spEntity, String status){
        try {
            if(specialPositionEntityDao.queryBuilder().where(SpecialPositionEntityDao.Properties.StatusType.eq(status)).count() == 0){
                spEntity.setStatusType(status);
                specialPositionEntityDao.save(spEntity);
            } else {
                SpecialPositionEntity spEntityDB = specialPositionEntityDao.queryBuilder().where(SpecialPositionEntityDao.Properties.StatusType.eq(status)).list().get(0);
                ObjectConvertUtils.updateSpecialPositionEntity(spEntityDB, spEntity);
                spEntityDB.setStatusType(status);
                specialPositionEntityDao.save(spEntityDB);
            }
        } catch (Exception e){
            Log.e("A1000_DB", "Put data to black box failed", e);
        }
    }

    /**
     * Appends one history row per call; a failure is only logged, so the caller cannot tell that
     * the fix was dropped.
     */
    public void saveGpsFix(LocationFix gpsFix){
        try {
            positionEntityDao.save(ObjectConvertUtils.createPositionEntity(gpsFix));
        } catch (Exception e){
            Log.e("A1000_DB", "Put data to black box failed", e);
        }
    }

    /**
     * Both bounds are inclusive, and rows come back in insertion order by id, not sorted by
     * timestamp.
     */
    public List<PositionEntity> queryGpsFixes(long startTime, long endTime){
        WhereCondition startCondition = PositionEntityDao.Properties.SystemTimestamp.ge(startTime);
        WhereCondition endCondition = PositionEntityDao.Properties.SystemTimestamp.le(endTime);
        return positionEntityDao.queryBuilder().orderAsc(PositionEntityDao.Properties.Id).where(startCondition, endCondition).list();
    }

    public LocationFix queryLocationFix(long startTime, long endTime){
        WhereCondition startCondition = PositionEntityDao.Properties.SystemTimestamp.ge(startTime);
        WhereCondition endCondition = PositionEntityDao.Properties.SystemTimestamp.le(endTime);
        // Descending id makes the first element the most recently inserted row in range; an empty
        // range gives null.
        List<PositionEntity> entities = positionEntityDao.queryBuilder().orderDesc(PositionEntityDao.Properties.Id).where(startCondition, endCondition).list();
        if(entities != null && entities.size() > 0){
            return ObjectConvertUtils.createLocationFix(entities.get(0));
        }
        return  null;
    }

    /**
     * Sums straight-line distances in meters between consecutive history rows in range, truncating
     * each leg to an int before adding. For legs of 10.7 m and 5.9 m, the total is 10 + 5 = 15,
     * not 16. Zero or one row gives 0.
     */
    public int queryTraveledDistance(long startTime, long endTime){
        PositionEntity prevTimeStampEntity = null;
        int totalDistance = 0;
        for(PositionEntity entity : queryGpsFixes(startTime, endTime)){
            if(prevTimeStampEntity != null){
                PositionEntity currTimeStampEntity = entity;
                float[] distanceValue = new float[1];
                Location.distanceBetween(prevTimeStampEntity.getLatitude(), prevTimeStampEntity.getLongitude(), currTimeStampEntity.getLatitude(), currTimeStampEntity.getLongitude(), distanceValue);
                totalDistance += (int)(distanceValue[0]);
            }
            prevTimeStampEntity = entity;
        }
        return  totalDistance;
    }
}
