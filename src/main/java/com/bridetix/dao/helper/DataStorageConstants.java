/*
 * Holds the database name that AppDatabaseOpenHelper hands to greenDAO.
 */
package com.bridetix.dao.helper;

public interface DataStorageConstants {

    String APP_DB_NAME = "A1000_APP_DB";
}
