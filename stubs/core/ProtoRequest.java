// Stands in for BidMachine's renamed protobuf request base and its request context (not served): a
// request sets its headers, writes its body and reads its result from the answer's bytes.
package core;

import com.explorestack.protobuf.InvalidProtocolBufferException;
import java.net.URLConnection;

public abstract class ProtoRequest {
    public abstract Object createSuccessResult(RequestContext requestContext, URLConnection connection, byte[] data) throws InvalidProtocolBufferException;

    public abstract byte[] obtainData(RequestContext requestContext, URLConnection connection, Object request);

    public abstract void prepareHeaders(RequestContext requestContext, URLConnection connection);
}
