package app.host;

import di.DependencyContainer;

public final class DefaultHost implements LitDao {
    public final DependencyContainer service;
    public final HostLambda listener;

    public DefaultHost(final DependencyContainer service) {
        this.service = service;
        // Unlike the other hosts, no owner is passed, only the index 3.
        this.listener = new HostLambda(3);
    }

    public DependencyContainer getDb() {
        return service;
    }
}
