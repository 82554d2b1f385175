// Stands in for BidMachine's TargetingParams (an SDK not served): a request's targeting, none here.
package io.bidmachine;

public final class TargetingParams {
}
