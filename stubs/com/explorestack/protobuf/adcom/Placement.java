// Stands in for the AdCOM Placement protobuf message that BidMachine shades (not served): whether
// it is rewarded, and its display and video parts (the default instance when absent).
package com.explorestack.protobuf.adcom;

public final class Placement {
    private final boolean reward;
    private final DisplayPlacement display;
    private final VideoPlacement video;

    /**
     * A null part becomes the default instance, unlike generated protobuf builders, whose setters
     * throw a NullPointerException on null.
     */
    public Placement(final boolean reward, final DisplayPlacement display, final VideoPlacement video) {
        this.reward = reward;
        this.display = display == null ? DisplayPlacement.getDefaultInstance() : display;
        this.video = video == null ? VideoPlacement.getDefaultInstance() : video;
    }

    public boolean getReward() {
        return reward;
    }

    public DisplayPlacement getDisplay() {
        return display;
    }

    public VideoPlacement getVideo() {
        return video;
    }

    public static final class DisplayPlacement {
        private static final DisplayPlacement DEFAULT = new DisplayPlacement(false);
        private final boolean instl;
        private final int w;
        private final int h;

        public DisplayPlacement(final boolean instl) {
            this(instl, 0, 0);
        }

        public DisplayPlacement(final boolean instl, final int w, final int h) {
            this.instl = instl;
            this.w = w;
            this.h = h;
        }

        public boolean getInstl() {
            return instl;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }

        public static DisplayPlacement getDefaultInstance() {
            return DEFAULT;
        }
    }

    public static final class VideoPlacement {
        private static final VideoPlacement DEFAULT = new VideoPlacement();

        public static VideoPlacement getDefaultInstance() {
            return DEFAULT;
        }
    }
}
