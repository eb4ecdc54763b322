/*
 * Acts as the schema root at version 3 for eight entity DAOs, tied to a database connection.
 * createAllTables and dropAllTables call each DAO's static createTable or dropTable, and the
 * constructor registers every DAO class so the base class can build the shared DaoConfig map that
 * newSession hands to each DaoSession. OpenHelper creates all tables when a database file is first
 * created, and DevOpenHelper handles any version change by dropping and recreating every table,
 * which erases all stored rows. Adding an entity means adding its DAO to the create list, the drop
 * list and the registration list.
 */
package com.bridetix.dao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helpers and to the base class; raising it makes an existing database
     * at a lower version go through onUpgrade when next opened, which under DevOpenHelper wipes
     * every table.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one by one with no foreign keys declared in the shown DDL, so the
        // order here only matters for which statement fails first on an error.
        NMEALogEntityDao.createTable(db, ifNotExists);
        SpecialPositionEntityDao.createTable(db, ifNotExists);
        PositionEntityDao.createTable(db, ifNotExists);
        CellularEntityDao.createTable(db, ifNotExists);
        ConnectionSessionEntityDao.createTable(db, ifNotExists);
        PacketQueueEntityDao.createTable(db, ifNotExists);
        ConnectionActivityEntityDao.createTable(db, ifNotExists);
        PacketHistoryEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Dropping with ifExists false fails on the first table that is missing; onUpgrade passes
        // true to avoid that.
        NMEALogEntityDao.dropTable(db, ifExists);
        SpecialPositionEntityDao.dropTable(db, ifExists);
        PositionEntityDao.dropTable(db, ifExists);
        CellularEntityDao.dropTable(db, ifExists);
        ConnectionSessionEntityDao.dropTable(db, ifExists);
        PacketQueueEntityDao.dropTable(db, ifExists);
        ConnectionActivityEntityDao.dropTable(db, ifExists);
        PacketHistoryEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named database file, running onCreate or onUpgrade as
        // the stored version requires, before the master and its session are built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a native Android SQLiteDatabase in greenDAO's StandardDatabase so the rest of the code
     * works against the Database abstraction.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass call lets the base class build the DaoConfig for that DAO and put
        // it in daoConfigMap, which every new DaoSession later reads; a DAO missing here cannot be
        // used by a session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(NMEALogEntityDao.class);
        registerDaoClass(SpecialPositionEntityDao.class);
        registerDaoClass(PositionEntityDao.class);
        registerDaoClass(CellularEntityDao.class);
        registerDaoClass(ConnectionSessionEntityDao.class);
        registerDaoClass(PacketQueueEntityDao.class);
        registerDaoClass(ConnectionActivityEntityDao.class);
        registerDaoClass(PacketHistoryEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so within one session loading the
        // same key again returns the cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose the identity scope, for example IdentityScopeType.None to skip
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Abstract, so a concrete subclass such as DevOpenHelper supplies the upgrade behaviour.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a freshly created database where none of
            // the tables can exist yet.
            createAllTables(db, false);
        }
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change, up or down by any amount, takes this path, e.g. from 2 to 3, and
            // every row in every table is lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with IF EXISTS tolerates tables that an older schema never had, and
            // onCreate then rebuilds all tables at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
