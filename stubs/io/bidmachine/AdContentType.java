// Stands in for BidMachine's AdContentType (an SDK not served): which creatives a request accepts.
package io.bidmachine;

public enum AdContentType {
    All, Static, Video
}
