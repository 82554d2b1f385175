// Stands in for the protobuf well-known type UInt32Value as an ad SDK shades it under
// com.explorestack.protobuf (not served under that name): a wrapped unsigned 32-bit number.
package com.explorestack.protobuf;

public final class UInt32Value {
    private final int value;

    private UInt32Value(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int value = 0;

        public Builder setValue(final int value) {
            this.value = value;
            return this;
        }

        public UInt32Value build() {
            return new UInt32Value(value);
        }
    }
}
