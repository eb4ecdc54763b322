/*
 * Copies GPS fix fields one by one between the shared LocationFix type and the two stored position
 * entities, in both directions. It also copies one entity into another when an existing row is
 * overwritten. BlackBoxDataManager converts each incoming fix with these methods before saving,
 * and converts loaded rows back before returning them. No method checks for null input, and none
 * copies the row id or the status type; callers handle those themselves.
 */
package com.bridetix.dao.helper;

import com.bridetix.dao.entity.position.PositionEntity;
import com.bridetix.dao.entity.position.SpecialPositionEntity;
import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * Static methods only; no instance of this abstract class is created directly.
 */
public abstract class ObjectConvertUtils {

    /**
     * Builds an unsaved special-position row from a fix; unit id and status type stay unset, and
     * BlackBoxDataManager sets the status type just before saving.
     */
    public static SpecialPositionEntity createSpecialPositionEntity(LocationFix gpsFix){
        SpecialPositionEntity entity = new SpecialPositionEntity();
        entity.setUnitStatus(gpsFix.getUnitStatus());
        entity.setValid(gpsFix.isValid());
        entity.setCellId(gpsFix.getCellID());
        entity.setLac(gpsFix.getLac());
        entity.setRoaming(gpsFix.isRoaming());
        entity.setRssiValue(gpsFix.getRssiValue());
        entity.setSpeedKPH(gpsFix.getSpeedKPH());
        entity.setSpeedMPS(gpsFix.getSpeedMPS());
        // The fix type is stored in the entity's data type column; createPositionEntity has no
        // such step.
        entity.setDataType(gpsFix.getType());
        entity.setD2d3(gpsFix.getD2d3());
        entity.setNumberOfSatellite(gpsFix.getNumberOfSatellite());
        entity.setHdop(gpsFix.getHdop());
        entity.setBearing(gpsFix.getBearing());
        entity.setLatitude(gpsFix.getLatitude());
        entity.setLongitude(gpsFix.getLongitude());
        entity.setAltitude(gpsFix.getAltitude());
        entity.setGpsTimestampStr(gpsFix.getGpsTimestampStr());
        entity.setSystemTimestamp(gpsFix.getSystemTimestamp());
        entity.setSystemTimestampStr(gpsFix.getSystemTimestampStr());
        return entity;
    }


    /**
     * Reverse of createSpecialPositionEntity over the same nineteen fields, so a fix that goes
     * through both keeps those values.
     */
    public static LocationFix createLocationFix(SpecialPositionEntity entity){
        LocationFix gpsFix = new LocationFix();
        gpsFix.setUnitStatus(entity.getUnitStatus());
        gpsFix.setValid(entity.getValid());
        gpsFix.setCellID(entity.getCellId());
        gpsFix.setLac(entity.getLac());
        gpsFix.setRoaming(entity.getRoaming());
        gpsFix.setRssiValue(entity.getRssiValue());
        gpsFix.setSpeedKPH(entity.getSpeedKPH());
        gpsFix.setSpeedMPS(entity.getSpeedMPS());
        gpsFix.setType(entity.getDataType());
        gpsFix.setD2d3(entity.getD2d3());
        gpsFix.setNumberOfSatellite(entity.getNumberOfSatellite());
        gpsFix.setHdop(entity.getHdop());
        gpsFix.setBearing(entity.getBearing());
        gpsFix.setLatitude(entity.getLatitude());
        gpsFix.setLongitude(entity.getLongitude());
        gpsFix.setAltitude(entity.getAltitude());
        gpsFix.setGpsTimestampStr(entity.getGpsTimestampStr());
        gpsFix.setSystemTimestamp(entity.getSystemTimestamp());
        gpsFix.setSystemTimestampStr(entity.getSystemTimestampStr());
        return gpsFix;
    }

    /**
     * Builds an unsaved row for the position history table. It maps eighteen fields, the same as
     * the special-position version minus the data type, so a fix read back through
     * createLocationFix(PositionEntity) never has its type set.
     */
    public static PositionEntity createPositionEntity(LocationFix gpsFix){
        PositionEntity entity = new PositionEntity();
        entity.setUnitStatus(gpsFix.getUnitStatus());
        entity.setValid(gpsFix.isValid());
        entity.setCellId(gpsFix.getCellID());
        entity.setLac(gpsFix.getLac());
        entity.setRoaming(gpsFix.isRoaming());
        entity.setRssiValue(gpsFix.getRssiValue());
        entity.setSpeedKPH(gpsFix.getSpeedKPH());
        entity.setSpeedMPS(gpsFix.getSpeedMPS());
        entity.setD2d3(gpsFix.getD2d3());
        entity.setNumberOfSatellite(gpsFix.getNumberOfSatellite());
        entity.setHdop(gpsFix.getHdop());
        entity.setBearing(gpsFix.getBearing());
        entity.setLatitude(gpsFix.getLatitude());
        entity.setLongitude(gpsFix.getLongitude());
        entity.setAltitude(gpsFix.getAltitude());
        entity.setGpsTimestampStr(gpsFix.getGpsTimestampStr());
        // The numeric system timestamp set here is the column that BlackBoxDataManager's range
        // queries compare against, inclusive at both ends.
        entity.setSystemTimestamp(gpsFix.getSystemTimestamp());
        entity.setSystemTimestampStr(gpsFix.getSystemTimestampStr());
        return entity;
    }

    /**
     * BlackBoxDataManager.queryLocationFix uses this method to turn the newest matching history
     * row into a fix.
     */
    public static LocationFix createLocationFix(PositionEntity entity){
        LocationFix gpsFix = new LocationFix();
        gpsFix.setUnitStatus(entity.getUnitStatus());
        gpsFix.setValid(entity.getValid());
        gpsFix.setCellID(entity.getCellId());
        gpsFix.setLac(entity.getLac());
        gpsFix.setRoaming(entity.getRoaming());
        gpsFix.setRssiValue(entity.getRssiValue());
        gpsFix.setSpeedKPH(entity.getSpeedKPH());
        gpsFix.setSpeedMPS(entity.getSpeedMPS());
        gpsFix.setD2d3(entity.getD2d3());
        gpsFix.setNumberOfSatellite(entity.getNumberOfSatellite());
        gpsFix.setHdop(entity.getHdop());
        gpsFix.setBearing(entity.getBearing());
        gpsFix.setLatitude(entity.getLatitude());
        gpsFix.setLongitude(entity.getLongitude());
        gpsFix.setAltitude(entity.getAltitude());
        gpsFix.setGpsTimestampStr(entity.getGpsTimestampStr());
        gpsFix.setSystemTimestamp(entity.getSystemTimestamp());
        gpsFix.setSystemTimestampStr(entity.getSystemTimestampStr());
        return gpsFix;
    }

    /**
     * Overwrites spEntity in place with every field of source, including unit id, but not the row
     * id or status type. spEntity therefore keeps its database identity, and saving it afterwards
     * rewrites the same row.
     */
    public static void updateSpecialPositionEntity(SpecialPositionEntity spEntity, SpecialPositionEntity source){
        spEntity.setUnitId(source.getUnitId());
        spEntity.setUnitStatus(source.getUnitStatus());
        spEntity.setValid(source.getValid());
        spEntity.setCellId(source.getCellId());
        spEntity.setLac(source.getLac());
        spEntity.setRoaming(source.getRoaming());
        spEntity.setRssiValue(source.getRssiValue());
        spEntity.setSpeedKPH(source.getSpeedKPH());
        spEntity.setSpeedMPS(source.getSpeedMPS());
        spEntity.setDataType(source.getDataType());
        spEntity.setD2d3(source.getD2d3());
        spEntity.setNumberOfSatellite(source.getNumberOfSatellite());
        spEntity.setHdop(source.getHdop());
        spEntity.setBearing(source.getBearing());
        spEntity.setLatitude(source.getLatitude());
        spEntity.setLongitude(source.getLongitude());
        spEntity.setAltitude(source.getAltitude());
        spEntity.setGpsTimestampStr(source.getGpsTimestampStr());
        spEntity.setSystemTimestamp(source.getSystemTimestamp());
        spEntity.setSystemTimestampStr(source.getSystemTimestampStr());

    }
}
