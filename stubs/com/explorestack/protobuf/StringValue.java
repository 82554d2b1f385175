// Stands in for the protobuf well-known type StringValue as an ad SDK shades it under
// com.explorestack.protobuf (not served under that name): a wrapped string.
package com.explorestack.protobuf;

public final class StringValue {
    private final String value;

    private StringValue(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String value = "";

        public Builder setValue(final String value) {
            this.value = value;
            return this;
        }

        public StringValue build() {
            return new StringValue(value);
        }
    }
}
