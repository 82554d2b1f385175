/*
 * Sends waterfall results as protobuf and reads back the waterfall response. obtainData wraps the
 * Waterfall.Result as the request of a Waterfall message, prepareHeaders sets the matching content
 * type, and createSuccessResult parses the reply bytes as a Waterfall.
 */
package network.bidmachine;

import com.explorestack.protobuf.InvalidProtocolBufferException;

import io.bidmachine.protobuf.Waterfall;

import java.net.URLConnection;

public final class WaterfallRequestEncoder extends core.ProtoRequest {

    @Override
    public final Object createSuccessResult(core.RequestContext requestContext, URLConnection connection, byte[] data) throws InvalidProtocolBufferException {
        // Bytes that do not parse throw InvalidProtocolBufferException instead of giving a result.
        // Only the response part of the parsed message is returned.
        return Waterfall.parseFrom(data).getResponse();
    }

    @Override
    public final byte[] obtainData(core.RequestContext requestContext, URLConnection connection, Object request) {
        // The request object must be a Waterfall.Result, or the cast throws ClassCastException.
        Waterfall.Result result = (Waterfall.Result) request;
        return Waterfall.newBuilder().setRequest(result).build().toByteArray();
    }

    @Override
    public final void prepareHeaders(core.RequestContext requestContext, URLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/x-protobuf");
    }
}
