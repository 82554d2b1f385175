/*
 * Pairs its own FlowState with the injected DependencyContainer and a HostLambda built from this
 * host with tag 4. getDb returns the container.
 */
package app.host;

import di.DependencyContainer;

import flowstate.FlowState;

public final class StreamHost {
    public final FlowState flow = new FlowState();
    public final DependencyContainer service;
    public final HostLambda listener;

    public StreamHost(final DependencyContainer service) {
        this.service = service;
        this.listener = new HostLambda(this, 4);
    }

    public DependencyContainer getDb() {
        return service;
    }
}
