package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * 
 * <p>
 * Position storage controller - Интерфейс для сохранения и получения данных о позиционировании
 * <p>
 * 
 */
public interface PositionStorageController {
	
	/**
	 * Сохранение последних достоверных данных о местоположении
	 * Save last valid location data
	 * @param data
	 */
	void saveLatestValidData(LocationFix data);
	
	/**
	 * Возвращение последних достоверных данных о местоположении
	 * @return
	 */
	LocationFix getLatestValidData();
	
	/**
	 * Сохранение последних любых данных о местоположении
	 * @param data
	 */
	void saveLatestKnownData(LocationFix data);
	
	/**
	 * Возвращение последних любых данных о местоположении
	 * @return
	 */
	LocationFix getLatestKnownData();
	
	/**
	 * Сохранение последних данных GSM о местоположении
	 * Save last GSM location data
	 * @param data
	 */
	void saveLatestCellData(LocationFix data);
	
	/**
	 * Возвращение последних данных GSM местоположении
	 * @return
	 */
	LocationFix getLatestCellData();
	
	/**
	 * Return latest guard point
	 * @return
	 */
	LocationFix getLatestGuardPoint();
}
