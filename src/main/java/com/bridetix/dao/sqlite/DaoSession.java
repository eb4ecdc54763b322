/*
 * Holds one DAO per entity type for a single unit of work, each with its own identity scope. The
 * constructor clones the shared DaoConfig for every DAO from the master's map, sets its identity
 * scope to the requested type, builds the DAO around that clone and this session, and registers it
 * under its entity class so generic base-class operations given only an entity can find the right
 * DAO. Cached entities live in the cloned configs, so sessions never share caches with each other;
 * clear empties all eight caches at once.
 */
package com.bridetix.dao.sqlite;

import com.bridetix.dao.entity.comm.CellularEntity;
import com.bridetix.dao.entity.comm.ConnectionActivityEntity;
import com.bridetix.dao.entity.comm.ConnectionSessionEntity;
import com.bridetix.dao.entity.comm.PacketHistoryEntity;
import com.bridetix.dao.entity.comm.PacketQueueEntity;
import com.bridetix.dao.entity.position.NMEALogEntity;
import com.bridetix.dao.entity.position.PositionEntity;
import com.bridetix.dao.entity.position.SpecialPositionEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one owns the identity scope, the entity
     * cache, for its DAO.
     */
    private final DaoConfig nMEALogEntityDaoConfig;
    private final DaoConfig specialPositionEntityDaoConfig;
    private final DaoConfig positionEntityDaoConfig;
    private final DaoConfig cellularEntityDaoConfig;
    private final DaoConfig connectionSessionEntityDaoConfig;
    private final DaoConfig packetQueueEntityDaoConfig;
    private final DaoConfig connectionActivityEntityDaoConfig;
    private final DaoConfig packetHistoryEntityDaoConfig;

    private final NMEALogEntityDao nMEALogEntityDao;
    private final SpecialPositionEntityDao specialPositionEntityDao;
    private final PositionEntityDao positionEntityDao;
    private final CellularEntityDao cellularEntityDao;
    private final ConnectionSessionEntityDao connectionSessionEntityDao;
    private final PacketQueueEntityDao packetQueueEntityDao;
    private final ConnectionActivityEntityDao connectionActivityEntityDao;
    private final PacketHistoryEntityDao packetHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the master's map and from
        // other sessions; each DAO class must be registered in the map, otherwise get returns null
        // and clone throws a NullPointerException.
        nMEALogEntityDaoConfig = daoConfigMap.get(NMEALogEntityDao.class).clone();
        nMEALogEntityDaoConfig.initIdentityScope(type);

        specialPositionEntityDaoConfig = daoConfigMap.get(SpecialPositionEntityDao.class).clone();
        specialPositionEntityDaoConfig.initIdentityScope(type);

        positionEntityDaoConfig = daoConfigMap.get(PositionEntityDao.class).clone();
        positionEntityDaoConfig.initIdentityScope(type);

        cellularEntityDaoConfig = daoConfigMap.get(CellularEntityDao.class).clone();
        cellularEntityDaoConfig.initIdentityScope(type);

        connectionSessionEntityDaoConfig = daoConfigMap.get(ConnectionSessionEntityDao.class).clone();
        connectionSessionEntityDaoConfig.initIdentityScope(type);

        packetQueueEntityDaoConfig = daoConfigMap.get(PacketQueueEntityDao.class).clone();
        packetQueueEntityDaoConfig.initIdentityScope(type);

        connectionActivityEntityDaoConfig = daoConfigMap.get(ConnectionActivityEntityDao.class).clone();
        connectionActivityEntityDaoConfig.initIdentityScope(type);

        packetHistoryEntityDaoConfig = daoConfigMap.get(PacketHistoryEntityDao.class).clone();
        packetHistoryEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope set, and each receives
        // this session so it can reach the other DAOs.
        nMEALogEntityDao = new NMEALogEntityDao(nMEALogEntityDaoConfig, this);
        specialPositionEntityDao = new SpecialPositionEntityDao(specialPositionEntityDaoConfig, this);
        positionEntityDao = new PositionEntityDao(positionEntityDaoConfig, this);
        cellularEntityDao = new CellularEntityDao(cellularEntityDaoConfig, this);
        connectionSessionEntityDao = new ConnectionSessionEntityDao(connectionSessionEntityDaoConfig, this);
        packetQueueEntityDao = new PacketQueueEntityDao(packetQueueEntityDaoConfig, this);
        connectionActivityEntityDao = new ConnectionActivityEntityDao(connectionActivityEntityDaoConfig, this);
        packetHistoryEntityDao = new PacketHistoryEntityDao(packetHistoryEntityDaoConfig, this);

        // Maps each entity class to its DAO so base-class methods that take only an entity, such
        // as insert or delete, can dispatch to the matching DAO.
        registerDao(NMEALogEntity.class, nMEALogEntityDao);
        registerDao(SpecialPositionEntity.class, specialPositionEntityDao);
        registerDao(PositionEntity.class, positionEntityDao);
        registerDao(CellularEntity.class, cellularEntityDao);
        registerDao(ConnectionSessionEntity.class, connectionSessionEntityDao);
        registerDao(PacketQueueEntity.class, packetQueueEntityDao);
        registerDao(ConnectionActivityEntity.class, connectionActivityEntityDao);
        registerDao(PacketHistoryEntity.class, packetHistoryEntityDao);
    }
    
    /**
     * Only empties the cached entities; database rows are untouched, and later loads read fresh
     * objects from the database instead of returning previously cached instances.
     */
    public void clear() {
        nMEALogEntityDaoConfig.clearIdentityScope();
        specialPositionEntityDaoConfig.clearIdentityScope();
        positionEntityDaoConfig.clearIdentityScope();
        cellularEntityDaoConfig.clearIdentityScope();
        connectionSessionEntityDaoConfig.clearIdentityScope();
        packetQueueEntityDaoConfig.clearIdentityScope();
        connectionActivityEntityDaoConfig.clearIdentityScope();
        packetHistoryEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO instance on every call for the lifetime of this session; the other
     * getters below behave the same way for their entity types.
     */
    public NMEALogEntityDao getNMEALogEntityDao() {
        return nMEALogEntityDao;
    }

    public SpecialPositionEntityDao getSpecialPositionEntityDao() {
        return specialPositionEntityDao;
    }

    public PositionEntityDao getPositionEntityDao() {
        return positionEntityDao;
    }

    public CellularEntityDao getCellularEntityDao() {
        return cellularEntityDao;
    }

    public ConnectionSessionEntityDao getConnectionSessionEntityDao() {
        return connectionSessionEntityDao;
    }

    public PacketQueueEntityDao getPacketQueueEntityDao() {
        return packetQueueEntityDao;
    }

    public ConnectionActivityEntityDao getConnectionActivityEntityDao() {
        return connectionActivityEntityDao;
    }

    public PacketHistoryEntityDao getPacketHistoryEntityDao() {
        return packetHistoryEntityDao;
    }

}
