// Stands in for BidMachine's RendererConfiguration (not served): how a fullscreen ad is rendered.
package io.bidmachine;

public final class RendererConfiguration {
}
