/*
 * Lifecycle states of an ad, in order. Release checks compare ordinals against Shown.
 */
package network.bidmachine;

public enum AdState {
    Idle,
    Loading,
    Loaded,
    Showing,
    Shown,
    Expired
}
