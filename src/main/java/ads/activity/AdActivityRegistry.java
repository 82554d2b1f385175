/*
 * Holds the list of activity Class objects that the shared activity listener is built with, filled
 * once when the class loads.
 */
package ads.activity;

import java.util.ArrayList;

import zo.n_2;

public abstract class AdActivityRegistry {
    /**
     * Each entry is produced by i.a_2.o from a fully qualified activity class name and passed to
     * n_2.arrayListOf in this order.
     */
    public static final ArrayList ACTIVITY_CLASS_NAMES = n_2.arrayListOf(new Class[]{i.a_2.o("com.explorestack.iab.vast.activity.VastActivity"),
            i.a_2.o("com.explorestack.iab.mraid.MraidActivity"),
            i.a_2.o("com.mbridge.msdk.reward.player.MBRewardVideoActivity"),
            i.a_2.o("com.vungle.ads.internal.ui.VungleActivity"),
            i.a_2.o("com.unity3d.services.ads.adunit.AdUnitActivity")});
}
