// Stands in for the protobuf well-known type DoubleValue as an ad SDK shades it under
// com.explorestack.protobuf (not served under that name): a wrapped double.
package com.explorestack.protobuf;

public final class DoubleValue {
    private final double value;

    private DoubleValue(final double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private double value = 0;

        public Builder setValue(final double value) {
            this.value = value;
            return this;
        }

        public DoubleValue build() {
            return new DoubleValue(value);
        }
    }
}
