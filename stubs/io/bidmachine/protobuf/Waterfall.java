// Stands in for BidMachine's generated protobuf message Waterfall (an SDK not served), with the
// fields that the network adapter reads and writes: a request (the Result of a waterfall: its
// estimated price) and a response (the Configuration: its ad units with id and price). Encodes and
// decodes them with protobuf-java's wire format.
package io.bidmachine.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DoubleValue;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.StringValue;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Waterfall {
    private final Result request;
    private final Configuration response;

    private Waterfall(final Result request, final Configuration response) {
        this.request = request;
        this.response = response;
    }

    public Result getRequest() {
        return request;
    }

    public Configuration getResponse() {
        return response;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        return encode(out -> {
            if (request != null) out.writeByteArray(1, request.toByteArray());
            if (response != null) out.writeByteArray(2, response.toByteArray());
        });
    }

    public static Waterfall parseFrom(final byte[] data) throws com.explorestack.protobuf.InvalidProtocolBufferException {
        try {
            final CodedInputStream in = CodedInputStream.newInstance(data);
            Result request = null;
            Configuration response = null;
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 1) request = Result.parseFrom(in.readByteArray());
                else if (tag >>> 3 == 2) response = Configuration.parseFrom(in.readByteArray());
                else in.skipField(tag);
            }
            return new Waterfall(request, response);
        } catch (IOException e) {
            throw new com.explorestack.protobuf.InvalidProtocolBufferException(e);
        }
    }

    public static final class Builder {
        private Result request;
        private Configuration response;

        public Builder setRequest(final Result request) {
            this.request = request;
            return this;
        }

        public Builder setResponse(final Configuration response) {
            this.response = response;
            return this;
        }

        public Waterfall build() {
            return new Waterfall(request, response);
        }
    }

    /** The outcome of a waterfall that the adapter reports: its estimated price. */
    public static final class Result {
        private final EstimatedPrice estimatedPrice;

        public Result(final EstimatedPrice estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
        }

        public EstimatedPrice getEstimatedPrice() {
            return estimatedPrice;
        }

        byte[] toByteArray() {
            return encode(out -> {
                if (estimatedPrice != null) out.writeByteArray(1, estimatedPrice.toByteArray());
            });
        }

        static Result parseFrom(final byte[] data) throws IOException {
            final CodedInputStream in = CodedInputStream.newInstance(data);
            EstimatedPrice price = null;
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 1) price = EstimatedPrice.parseFrom(in.readByteArray());
                else in.skipField(tag);
            }
            return new Result(price);
        }

        /** A price with its currency and how precise it is. */
        public static final class EstimatedPrice {
            private final DoubleValue value;
            private final StringValue currency;
            private final StringValue precision;

            public EstimatedPrice(final double value, final String currency, final String precision) {
                this.value = DoubleValue.of(value);
                this.currency = StringValue.of(currency);
                this.precision = StringValue.of(precision);
            }

            public DoubleValue getValue() {
                return value;
            }

            public StringValue getCurrency() {
                return currency;
            }

            public StringValue getPrecision() {
                return precision;
            }

            byte[] toByteArray() {
                return encode(out -> {
                    out.writeDouble(1, value.getValue());
                    out.writeString(2, currency.getValue());
                    out.writeString(3, precision.getValue());
                });
            }

            static EstimatedPrice parseFrom(final byte[] data) throws IOException {
                final CodedInputStream in = CodedInputStream.newInstance(data);
                double value = 0;
                String currency = "";
                String precision = "";
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (tag >>> 3) {
                        case 1: value = in.readDouble(); break;
                        case 2: currency = in.readString(); break;
                        case 3: precision = in.readString(); break;
                        default: in.skipField(tag);
                    }
                }
                return new EstimatedPrice(value, currency, precision);
            }
        }
    }

    /** The waterfall that the server hands out: its ad units in order. */
    public static final class Configuration {
        private final List<AdUnit> adUnits;

        public Configuration(final List<AdUnit> adUnits) {
            this.adUnits = adUnits;
        }

        public List<AdUnit> getAdUnitsList() {
            return adUnits;
        }

        byte[] toByteArray() {
            return encode(out -> {
                for (AdUnit unit : adUnits) out.writeByteArray(1, unit.toByteArray());
            });
        }

        static Configuration parseFrom(final byte[] data) throws IOException {
            final CodedInputStream in = CodedInputStream.newInstance(data);
            final List<AdUnit> units = new ArrayList<>();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 1) units.add(AdUnit.parseFrom(in.readByteArray()));
                else in.skipField(tag);
            }
            return new Configuration(units);
        }

        /** One ad unit: its id and its price. */
        public static final class AdUnit {
            private final String adUnitId;
            private final double price;

            public AdUnit(final String adUnitId, final double price) {
                this.adUnitId = adUnitId;
                this.price = price;
            }

            public String getAdUnitId() {
                return adUnitId;
            }

            public double getPrice() {
                return price;
            }

            byte[] toByteArray() {
                return encode(out -> {
                    out.writeString(1, adUnitId);
                    out.writeDouble(2, price);
                });
            }

            static AdUnit parseFrom(final byte[] data) throws IOException {
                final CodedInputStream in = CodedInputStream.newInstance(data);
                String id = "";
                double price = 0;
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    if (tag >>> 3 == 1) id = in.readString();
                    else if (tag >>> 3 == 2) price = in.readDouble();
                    else in.skipField(tag);
                }
                return new AdUnit(id, price);
            }
        }
    }

    interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    static byte[] encode(final Writer writer) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
