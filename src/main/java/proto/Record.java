/*
 * Protocol buffer message with an optional string name (field 1), an optional integer value (field
 * 2) and repeated Entry messages (field 15). Whether name and value are present is tracked in
 * bitField0 bits 1 and 2. The stream constructor sets those bits, and getSerializedSize, writeTo,
 * equals and hashCode all check the same bits. Size, hash and initialization results are cached
 * after their first use, so a message is not meant to change once built.
 */
package proto;

import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.MessageLite;
import com.explorestack.protobuf.MessageOrBuilder;
import com.explorestack.protobuf.a0_2;
import com.explorestack.protobuf.c9_2;
import com.explorestack.protobuf.d5_2;
import com.explorestack.protobuf.e5_2;
import com.explorestack.protobuf.f5_2;
import com.explorestack.protobuf.f9_2;
import com.explorestack.protobuf.n4_2;
import com.explorestack.protobuf.o4_2;
import com.explorestack.protobuf.r3_2;
import com.explorestack.protobuf.s5_2;
import com.explorestack.protobuf.s7_2;
import com.explorestack.protobuf.u_2;

import hashing.HashCodes;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Record extends f5_2 implements MessageOrBuilder {
    /**
     * Shared empty message returned by both getDefaultInstanceForType methods; toBuilder treats it
     * as a special case.
     */
    public static final Record defaultInstance = new Record();
    public static final RecordParser parser = new RecordParser();
    /**
     * Bit 1 means name was present and bit 2 means value was present; a field whose bit is clear
     * is skipped when writing, sizing, comparing and hashing.
     */
    public int bitField0;
    /**
     * -1 means not yet checked, 0 means false, 1 means true; see isInitialized.
     */
    public byte memoizedIsInitialized;
    /**
     * Holds either a String or the raw ByteString read by the parsing constructor; getName turns
     * the bytes into a String.
     */
    public volatile Serializable name;
    /**
     * Starts as the shared immutable empty list; the parsing constructor replaces it with its own
     * list and then wraps that list as unmodifiable.
     */
    public List items;
    public long value;

    public Record() {
        memoizedIsInitialized = -1;
        name = "";
        items = Collections.EMPTY_LIST;
    }

    /**
     * Returns the same flag as alwaysUseBuilders.
     */
    public static boolean access$5000() {
        return f5_2.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUseBuilders() {
        return f5_2.alwaysUseFieldBuilders;
    }

    public static f9_2 unknownFieldsOf(Record record) {
        return record.unknownFields;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        // Objects that are not Records are left to the superclass comparison.
        if (!(obj instanceof Record)) {
            return super.equals(obj);
        }
        Record record = (Record) obj;
        boolean z2 = true;
        boolean z3 = (this.bitField0 & 1) != 0;
        if ((record.bitField0 & 1) != 0) {
            z = true;
        } else {
            z = false;
        }
        // The messages are unequal when name presence differs, names differ while present, value
        // presence differs, or values differ while present; items and unknown fields are compared
        // only if all of those match.
        if (z3 != z || (((this.bitField0 & 1) != 0 && !getName().equals(record.getName())) || hasValue() != record.hasValue() || (hasValue() && this.value != record.value))) {
            z2 = false;
        } else if (!this.items.equals(record.items) || !this.unknownFields.equals(record.unknownFields)) {
            return false;
        }
        return z2;
    }

    public final String getName() {
        Serializable serializable = this.name;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        ByteString byteString = (ByteString) serializable;
        String byteString2 = byteString.toStringUtf8();
        // The decoded String is cached back into name only when the bytes are valid UTF-8, so
        // invalid input is decoded again on every call.
        if (byteString.isValidUtf8()) {
            this.name = byteString2;
        }
        return byteString2;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final s7_2 getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size that has not been computed yet; once computed, the total is reused on
        // later calls.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeStringSize = (this.bitField0 & 1) != 0 ? f5_2.computeStringSize(1, this.name) : 0;
        if ((this.bitField0 & 2) != 0) {
            computeStringSize += a0_2.v(2, this.value);
        }
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            computeStringSize += a0_2.o(15, (MessageLite) this.items.get(i2));
        }
        // Unknown fields kept from parsing are counted, matching writeTo, which also writes them.
        int serializedSize = this.unknownFields.getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final f9_2 getUnknownFields() {
        return this.unknownFields;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 2) != 0;
    }

    @Override
    public final int hashCode() {
        // 0 marks a hash that is not cached, so a computed hash that happens to be 0 is recomputed
        // on each call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Each present field folds its field number (1, 2 or 15) and its value hash into the
        // running total, so an absent field and a present field holding a default value hash
        // differently.
        int hashCode = FirebaseIdProvider.descriptor.hashCode() + 779;
        if ((this.bitField0 & 1) != 0) {
            hashCode = HashCodes.combine(hashCode, 37, 1, 53) + getName().hashCode();
        }
        if (hasValue()) {
            hashCode = HashCodes.combine(hashCode, 37, 2, 53) + s5_2.d(this.value);
        }
        if (this.items.size() > 0) {
            hashCode = HashCodes.combine(hashCode, 37, 15, 53) + this.items.hashCode();
        }
        int hashCode2 = this.unknownFields.b.hashCode() + (hashCode * 29);
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public final RecordBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned without a
        // merge.
        if (this == defaultInstance) {
            return new RecordBuilder();
        }
        RecordBuilder builder = new RecordBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final d5_2 internalGetFieldAccessorTable() {
        d5_2 table = FirebaseIdProvider.fieldAccessorTable;
        table.c(Record.class, RecordBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so an unchecked message is marked initialized; the method returns
        // true unless the cached byte is 0.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Object newInstance(e5_2 unused) {
        return new Record();
    }

    @Override
    public final void writeTo(a0_2 output) throws IOException {
        if ((this.bitField0 & 1) != 0) {
            f5_2.writeString(output, 1, this.name);
        }
        if ((this.bitField0 & 2) != 0) {
            output.V(2, this.value);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.M(15, (MessageLite) this.items.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return defaultInstance;
    }

    @Override
    public final Message.Builder newBuilderForType(o4_2 parent) {
        RecordBuilder builder = new RecordBuilder(parent);
        // Builders start with the same defaults as a new Record: an empty name and the shared
        // empty list.
        builder.name = "";
        builder.items = Collections.EMPTY_LIST;
        if (alwaysUseBuilders()) {
            builder.initFieldBuilders();
        }
        return builder;
    }

    /**
     * Decodes a message from the stream, reading tags until a 0 tag or a tag that
     * parseUnknownField rejects.
     */
    public Record(u_2 input, r3_2 extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException before anything is read.
        Objects.requireNonNull(extensionRegistry);
        c9_2 unknownFieldsBuilder = f9_2.b();
        boolean done = false;
        boolean mutableItems = false;
        try {
            while (!done) {
                int tag = input.F();
                // A tag is field number * 8 + wire type: 10 = 1*8+2 (length-delimited name), 16 =
                // 2*8+0 (varint value), 122 = 15*8+2 (length-delimited Entry).
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // The name is kept as raw bytes; UTF-8 decoding is put off until getName.
                        ByteString bytes = input.m();
                        this.bitField0 |= 1;
                        this.name = bytes;
                        break;
                    }
                    case 16:
                        this.bitField0 |= 2;
                        this.value = input.H();
                        break;
                    case 122:
                        // The first item replaces the immutable empty list with a growable one,
                        // and mutableItems records this so the finally block knows to wrap it.
                        if (!mutableItems) {
                            this.items = new ArrayList<>();
                            mutableItems = true;
                        }
                        this.items.add(input.v(Entry.parser, extensionRegistry));
                        break;
                    default:
                        // Any other tag is kept in the unknown-field set; a false return ends the
                        // loop.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can see what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message ends with an
            // unmodifiable items list and built unknown fields.
            if (mutableItems) {
                this.items = Collections.unmodifiableList(this.items);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Builds from a builder and resets the initialization cache to unchecked.
     */
    public Record(n4_2 builder) {
        super(builder);
        memoizedIsInitialized = -1;
    }
}
