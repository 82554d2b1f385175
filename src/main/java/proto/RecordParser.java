/*
 * Parser stored as Record.parser; parsePartialFrom passes the stream and extension registry to the
 * Record decoding constructor.
 */
package proto;

import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.d_2;
import com.explorestack.protobuf.r3_2;
import com.explorestack.protobuf.u_2;

public final class RecordParser extends d_2 {
    @Override
    public final Object parsePartialFrom(u_2 codedInputStream, r3_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        return new Record(codedInputStream, extensionRegistryLite);
    }
}
