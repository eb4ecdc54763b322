/*
 * Holds one process-wide database session and hands out its greenDAO accessors for the entity
 * tables. initializeAppDb must run first: it opens the writable database, builds a session and
 * caches each accessor through updateAppDatabase. Until then every getter returns null. Listeners
 * registered through registerListener are stored and called back at once with the shared instance,
 * so they may run before or after initialization.
 */
package com.bridetix.dao;

import android.content.Context;

import com.bridetix.dao.helper.AppDatabaseOpenHelper;
import com.bridetix.dao.sqlite.CellularEntityDao;
import com.bridetix.dao.sqlite.ConnectionActivityEntityDao;
import com.bridetix.dao.sqlite.ConnectionSessionEntityDao;
import com.bridetix.dao.sqlite.DaoMaster;
import com.bridetix.dao.sqlite.DaoSession;
import com.bridetix.dao.sqlite.PacketHistoryEntityDao;
import com.bridetix.dao.sqlite.PacketQueueEntityDao;
import com.bridetix.dao.sqlite.PositionEntityDao;
import com.bridetix.dao.sqlite.SpecialPositionEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoAccessorFactory {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static DaoAccessorFactory INSTANCE = new DaoAccessorFactory();

    private List<DaoAccessorListener> listeners = new ArrayList<>();

    private Database appDatabase;

    private DaoSession appSession;

    private PacketQueueEntityDao packetQueueEntityDao;
    private PacketHistoryEntityDao packetHistoryEntityDao;
    private SpecialPositionEntityDao specialPositionEntityDao;
    private PositionEntityDao positionEntityDao;

    private ConnectionActivityEntityDao connectionActivityEntityDao;
    private ConnectionSessionEntityDao connectionSessionEntityDao;

    private CellularEntityDao cellularEntityDao;

    private DaoAccessorFactory() {
    }

    /**
     * Calls the listener synchronously with the shared instance right after adding it; registering
     * the same listener twice stores it twice.
     */
    public static void registerListener(DaoAccessorListener listener) {
        INSTANCE.listeners.add(listener);
        listener.notify(INSTANCE);
    }

    public static DaoAccessorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Each call opens a new writable database and session and replaces the cached accessors, so
     * accessors fetched earlier keep pointing at the previous session.
     */
    public void initializeAppDb(Context context) {
        appDatabase = new AppDatabaseOpenHelper(context).getWritableDb();
        // With no identity scope, greenDAO does not cache loaded entities, so each query returns
        // fresh objects.
        appSession = new DaoMaster(appDatabase).newSession(IdentityScopeType.None);
        updateAppDatabase();
    }

    /**
     * Must run after appSession is set, otherwise the first getter call throws a
     * NullPointerException.
     */
    private void updateAppDatabase() {
        cellularEntityDao = appSession.getCellularEntityDao();
        connectionActivityEntityDao = appSession.getConnectionActivityEntityDao();
        connectionSessionEntityDao = appSession.getConnectionSessionEntityDao();
        packetQueueEntityDao = appSession.getPacketQueueEntityDao();
        packetHistoryEntityDao = appSession.getPacketHistoryEntityDao();
        positionEntityDao = appSession.getPositionEntityDao();
        specialPositionEntityDao = appSession.getSpecialPositionEntityDao();
    }

    public PacketQueueEntityDao getPacketQueueEntityDao() {
        return packetQueueEntityDao;
    }

    public PacketHistoryEntityDao getPacketHistoryEntityDao() {
        return packetHistoryEntityDao;
    }

    public SpecialPositionEntityDao getSpecialPositionEntityDao() {
        return specialPositionEntityDao;
    }

    public PositionEntityDao getPositionEntityDao() {
        return positionEntityDao;
    }

    public ConnectionActivityEntityDao getConnectionActivityEntityDao() {
        return connectionActivityEntityDao;
    }

    public ConnectionSessionEntityDao getConnectionSessionEntityDao() {
        return connectionSessionEntityDao;
    }

    public CellularEntityDao getCellularEntityDao() {
        return cellularEntityDao;
    }
}
