/*
 * Abstract database type with a shared volatile INSTANCE slot, a VERSION value and an accessor for
 * its log-item DAO.
 */
package com.vv.log.data.db;

import app.host.LitDao;

import di.DependencyContainer;

import shared.SharedCompanion;

public abstract class LogItemDb extends DependencyContainer {

    public static volatile LogItemDb INSTANCE;
   public static final SharedCompanion VERSION = new SharedCompanion(23, 0);

   public abstract LitDao getLogItemDao();
}
