/*
 * Declares the shared database through five abstract DAO getters, which CommonDb_Impl implements.
 */
package com.vv.common.data.db

import app.host.ServiceHost
import app.host.ChannelHost
import app.host.FlowHost
import app.host.LitDao
import app.host.StreamHost
import storage.BaseDatabase

abstract class CommonDb : BaseDatabase() {
    abstract fun getGuidDao(): ChannelHost
    abstract fun getVcDao(): StreamHost
    abstract fun getLvcDao(): FlowHost
    abstract fun getLitDao(): LitDao
    abstract fun getConOryDao(): ServiceHost
}
