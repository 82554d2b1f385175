/*
 * Bundles the injected DependencyContainer with a HostLambda built from this host with tag 0, plus
 * a HostRetry created with 0. getDb returns the container.
 */
package app.host;

import di.DependencyContainer;

public final class ServiceHost {
    public final DependencyContainer service;
    public final HostLambda listener;
    public final HostRetry retry;

    public ServiceHost(final DependencyContainer service) {
        this.service = service;
        this.listener = new HostLambda(this, 0);
        this.retry = new HostRetry(0);
    }

    public DependencyContainer getDb() {
        return service;
    }
}
