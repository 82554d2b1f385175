package com.vv.log.data.db;

import database.BaseDatabase;

import logdao.LogItemDao;

import shared.SharedCompanion;

/**
 * Subclasses supply the DAO; INSTANCE is volatile for cross-thread reads.
 */
public abstract class LogItemDb extends BaseDatabase {

    public static volatile LogItemDb INSTANCE;
   public static final SharedCompanion VERSION = new SharedCompanion(23, 0);

   public abstract LogItemDao getLogItemDao();
}
