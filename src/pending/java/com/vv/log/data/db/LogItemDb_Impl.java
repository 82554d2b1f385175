/*
 * Concrete database for the log-item store. It builds a table tracker for the "lit" table, a
 * schema open helper, and a LogItemDao created lazily and then shared by all callers. No
 * auto-migrations or migration specs are declared.
 */
package com.vv.log.data.db;

import database.DatabaseConfig;
import database.SchemaOpenHelper;
import database.TableTracker;

import sqlhelper.HelperConfig;
import sqlhelper.SqlOpenHelper;

import dbcallback.SchemaCallback;

import dbadapter.InsertAdapter;
import dbadapter.UpdateAdapter;

import dbconfig.HelperConfigs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logdao.DaoStatement;
import logdao.LogItemDao;

public final class LogItemDb_Impl extends LogItemDb {

   public static final int DEFAULT_VALUE = 0;

   public volatile LogItemDao logItemDao;

    @Override
    public final TableTracker createTableTracker() {
        HashMap componentHashMap = new HashMap(0);
        HashMap componentHashMap2 = new HashMap(0);
        // Both maps are empty, so only the single table name is registered.
        return new TableTracker(this, componentHashMap, componentHashMap2, "lit");
    }

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfig configuration) {
        // The helper built here becomes the callback of the open-helper config, so schema opening
        // goes through it.
        SchemaOpenHelper openHelper = new SchemaOpenHelper(configuration, new SchemaCallback(this,4 , 3) , "d9806c830844d03ce093175a1806079c", "68d3e372250f116be74153053e42eaff");
        HelperConfig builder = HelperConfigs.builder(configuration.context);
        builder.name = configuration.name;
        builder.callback = openHelper;
        HelperConfig helperConfig = builder.build();
        // The configuration's own factory builds the final helper, using the configuration's name.
        return configuration.helperFactory.create(helperConfig);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // A new empty list on each call: no automatic migrations.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap m_hashmap = new HashMap();
        // LogItemDao is listed with no converters required.
        m_hashmap.put(LogItemDao.class, Collections.emptyList());
        return m_hashmap;
    }

    @Override
    public final LogItemDao getLogItemDao() {
        // The fast path reads the volatile field without locking; the lock is taken only while the
        // field is still null.
        if (this.logItemDao != null) {
            return this.logItemDao;
        } else {
            synchronized (this) {
                // Checked again inside the lock, so two racing threads build only one DAO.
                if (this.logItemDao == null) {
                    LogItemDao dao = new LogItemDao();
                    dao.database = this;
                    dao.insertAdapter = new InsertAdapter(dao, this, 15);
                    dao.updateAdapter = new UpdateAdapter(dao, this, 3);
                    dao.clearStatement = new DaoStatement(this, 0);
                    dao.pruneStatement = new DaoStatement(this, 1);
                    // Assigned only after every adapter and statement is set, so readers of the
                    // volatile field never see a partly wired DAO.
                    this.logItemDao = dao;
                }

                return this.logItemDao;
            }
        }
    }
}
