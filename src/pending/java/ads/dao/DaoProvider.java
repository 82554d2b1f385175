/*
 * Supplies a freshly built database-backed object each time it is invoked: index 0 yields an
 * AdDatabase and any other index an EventBatcher, both wrapping the same AdDb_Impl.
 */
package ads.dao;

import app.events.AdDatabase;
import app.events.EventBatcher;

import com.vv.ads.data.db.AdDb_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoProvider implements Function0 {
    public final int index;
    public final AdDb_Impl database;

    public DaoProvider(AdDb_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new AdDatabase(this.database);
            default:
                return new EventBatcher(this.database);
        }
    }
}
