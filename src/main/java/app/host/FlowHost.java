/*
 * Pairs a fresh FlowState with the injected DependencyContainer and a HostLambda built from this
 * host with tag 2. getDb returns the container.
 */
package app.host;

import di.DependencyContainer;

import flowstate.FlowState;

public final class FlowHost {
    public final FlowState flow = new FlowState();
    public final DependencyContainer service;
    public final HostLambda listener;

    public FlowHost(final DependencyContainer service) {
        this.service = service;
        this.listener = new HostLambda(this, 2);
    }

    public DependencyContainer getDb() {
        return service;
    }
}
