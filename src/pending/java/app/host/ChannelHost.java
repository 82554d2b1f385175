package app.host;

import di.DependencyContainer;

public final class ChannelHost {
    public final DependencyContainer service;
    public final HostLambda listener;

    public ChannelHost(final DependencyContainer service) {
        this.service = service;
        // Passes itself as owner with index 1.
        this.listener = new HostLambda(this, 1);
    }
}
