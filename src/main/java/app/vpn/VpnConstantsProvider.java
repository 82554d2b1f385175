/*
 * Exposes the VpnConstants singleton as a constant to any implementing class.
 */
package app.vpn;

import java.io.Serializable;

public interface VpnConstantsProvider extends Serializable {
    VpnConstants CONSTANTS = VpnConstants.INSTANCE;
}
