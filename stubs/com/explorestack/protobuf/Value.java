// Stands in for the protobuf well-known type Value as an ad SDK shades it under
// com.explorestack.protobuf (not served under that name): a string, number or boolean.
package com.explorestack.protobuf;

public final class Value {
    private final Object value;

    private Value(final Object value) {
        this.value = value;
    }

    /** The held value: a String, a Double or a Boolean. */
    public Object getValue() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Object value = "";

        public Builder setStringValue(final String value) {
            this.value = value;
            return this;
        }

        public Builder setNumberValue(final double value) {
            this.value = value;
            return this;
        }

        public Builder setBoolValue(final boolean value) {
            this.value = value;
            return this;
        }

        public Value build() {
            return new Value(value);
        }
    }
}
