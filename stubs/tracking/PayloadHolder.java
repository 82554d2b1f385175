// Stands in for an ad-measurement SDK's renamed view-hierarchy payload holder (not served): the last
// payload that was sent.
package tracking;

public class PayloadHolder {
    public Object lastPayload;
}
