/*
 * Opens the app's greenDAO database under the name from DataStorageConstants and builds eight
 * entity tables through each DAO's createTable when the database is first created. onOpen only
 * defers to DevOpenHelper, so whatever the parent does on open still runs.
 */
package com.bridetix.dao.helper;

import android.content.Context;

import com.bridetix.dao.sqlite.CellularEntityDao;
import com.bridetix.dao.sqlite.ConnectionActivityEntityDao;
import com.bridetix.dao.sqlite.ConnectionSessionEntityDao;
import com.bridetix.dao.sqlite.DaoMaster;
import com.bridetix.dao.sqlite.NMEALogEntityDao;
import com.bridetix.dao.sqlite.PacketHistoryEntityDao;
import com.bridetix.dao.sqlite.PacketQueueEntityDao;
import com.bridetix.dao.sqlite.PositionEntityDao;
import com.bridetix.dao.sqlite.SpecialPositionEntityDao;

import org.greenrobot.greendao.database.Database;

public class AppDatabaseOpenHelper extends DaoMaster.DevOpenHelper{
    public AppDatabaseOpenHelper(Context context) {
        super(context, DataStorageConstants.APP_DB_NAME);
    }

    @Override
    public void onCreate(Database db) {
        // Passing false omits IF NOT EXISTS, so these statements assume a fresh database; a table
        // that already exists would make onCreate fail partway through.
        CellularEntityDao.createTable(db, false);
        NMEALogEntityDao.createTable(db, false);
        PositionEntityDao.createTable(db, false);
        SpecialPositionEntityDao.createTable(db, false);
        ConnectionActivityEntityDao.createTable(db, false);
        ConnectionSessionEntityDao.createTable(db, false);
        PacketQueueEntityDao.createTable(db, false);
        PacketHistoryEntityDao.createTable(db, false);
    }

    @Override
    public void onOpen(Database db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

    }
}
