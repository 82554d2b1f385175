// Stands in for an ad-measurement SDK's renamed ad view state (not served).
package ad.measurement;

public enum AdViewState {
    AD_STATE_IDLE, AD_STATE_VISIBLE, AD_STATE_NOTVISIBLE
}
