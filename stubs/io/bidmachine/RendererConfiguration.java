// Stands in for BidMachine's RendererConfiguration (an SDK not served): how a full-screen ad is
// rendered; the Ad Manager ads render themselves.
package io.bidmachine;

public final class RendererConfiguration {
}
