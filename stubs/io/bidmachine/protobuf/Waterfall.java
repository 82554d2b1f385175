// Stands in for BidMachine's generated protobuf message Waterfall (an SDK not served), with the
// fields that the network adapter and its waterfall loader read and write: a request (the Result
// of a waterfall pass: its format, id, one result per ad unit with status and error, the cached ad
// units, the estimated price) and a response (the Configuration of a format: its ad units with id,
// price, server params, sleep times and request targeting, its refresh address and how many ads to
// keep), and the Context that holds a network's configurations. Encodes and decodes the request and
// response with protobuf-java's wire format.
package io.bidmachine.protobuf;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.UInt32Value;
import com.explorestack.protobuf.Value;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Waterfall {
    private final Result request;
    private final Configuration response;

    private Waterfall(final Result request, final Configuration response) {
        this.request = request;
        this.response = response;
    }

    /**
     * getRequest gives null when no request was set. A generated protobuf message getter instead
     * gives the field type's default instance and never null. getResponse and the other
     * message-typed getters in this stub do the same.
     */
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
            // Fields with numbers this parser does not know are skipped and dropped.
            // protobuf-java's generated parsers keep such fields as unknown fields and write them
            // back out on serialization.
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

    /** The outcome of a waterfall pass that the adapter reports. */
    public static final class Result {
        private final Builder fields;

        private Result(final Builder fields) {
            this.fields = fields;
        }

        public EstimatedPrice getEstimatedPrice() {
            return fields.estimatedPrice;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        byte[] toByteArray() {
            return encode(out -> {
                if (fields.estimatedPrice != null) out.writeByteArray(1, fields.estimatedPrice.toByteArray());
                writeString(out, 2, fields.format);
                if (fields.waterfallId != null) out.writeString(3, fields.waterfallId);
                for (AdUnit unit : fields.adUnitResults) out.writeByteArray(4, unit.toByteArray());
                for (CachedAdUnit unit : fields.cachedAdUnits) out.writeByteArray(5, unit.toByteArray());
                // Each ext entry goes straight to field 6 as a key and value string pair, with the
                // Value turned to text by String.valueOf. That is not protobuf's Struct wire form,
                // where a Struct is a message holding map<string, Value> at field 1 and each Value
                // is a typed message.
                if (fields.ext != null) {
                    for (Map.Entry<String, Value> entry : fields.ext.getFieldsMap().entrySet()) {
                        out.writeByteArray(6, encode(item -> {
                            item.writeString(1, entry.getKey());
                            item.writeString(2, String.valueOf(entry.getValue().getValue()));
                        }));
                    }
                }
                writeString(out, 7, fields.serverParams);
            });
        }

        static Result parseFrom(final byte[] data) throws IOException {
            final CodedInputStream in = CodedInputStream.newInstance(data);
            final Builder builder = new Builder();
            // Only the estimated price (field 1) and the waterfall id (field 3) are read back. The
            // format, ad unit results, cached ad units, ext and server params that toByteArray
            // writes are all lost. So a Result does not survive a round trip here, unlike a
            // generated message, whose parser restores every field it declares.
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 1) builder.estimatedPrice = EstimatedPrice.parseFrom(in.readByteArray());
                else if (tag >>> 3 == 3) builder.waterfallId = in.readString();
                else in.skipField(tag);
            }
            return builder.build();
        }

        public static final class Builder {
            private EstimatedPrice estimatedPrice;
            private StringValue format;
            private String waterfallId;
            private final List<AdUnit> adUnitResults = new ArrayList<>();
            private final List<CachedAdUnit> cachedAdUnits = new ArrayList<>();
            private Struct ext;
            private StringValue serverParams;

            public Builder setEstimatedPrice(final EstimatedPrice estimatedPrice) {
                this.estimatedPrice = estimatedPrice;
                return this;
            }

            public Builder setFormat(final StringValue format) {
                this.format = format;
                return this;
            }

            public Builder setWaterfallId(final String waterfallId) {
                this.waterfallId = waterfallId;
                return this;
            }

            public Builder addAllAdUnitResults(final Iterable<? extends AdUnit> units) {
                for (AdUnit unit : units) adUnitResults.add(unit);
                return this;
            }

            public Builder addAllCachedAdUnits(final Iterable<? extends CachedAdUnit> units) {
                for (CachedAdUnit unit : units) cachedAdUnits.add(unit);
                return this;
            }

            public Builder setExt(final Struct ext) {
                this.ext = ext;
                return this;
            }

            public Builder setServerParams(final StringValue serverParams) {
                this.serverParams = serverParams;
                return this;
            }

            public Result build() {
                return new Result(this);
            }
        }

        /** A price with its currency and how precise it is. */
        public static final class EstimatedPrice {
            private final DoubleValue value;
            private final StringValue currency;
            private final UInt32Value precision;

            private EstimatedPrice(final Builder builder) {
                this.value = builder.value;
                this.currency = builder.currency;
                this.precision = builder.precision;
            }

            public DoubleValue getValue() {
                return value;
            }

            public StringValue getCurrency() {
                return currency;
            }

            public UInt32Value getPrecision() {
                return precision;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            byte[] toByteArray() {
                return encode(out -> {
                    if (value != null) out.writeDouble(1, value.getValue());
                    writeString(out, 2, currency);
                    if (precision != null) out.writeUInt32(3, precision.getValue());
                });
            }

            static EstimatedPrice parseFrom(final byte[] data) throws IOException {
                final CodedInputStream in = CodedInputStream.newInstance(data);
                final Builder builder = new Builder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (tag >>> 3) {
                        case 1: builder.setValue(DoubleValue.newBuilder().setValue(in.readDouble()).build()); break;
                        case 2: builder.setCurrency(StringValue.newBuilder().setValue(in.readString()).build()); break;
                        case 3: builder.setPrecision(UInt32Value.newBuilder().setValue(in.readUInt32()).build()); break;
                        default: in.skipField(tag);
                    }
                }
                return builder.build();
            }

            public static final class Builder {
                private DoubleValue value;
                private StringValue currency;
                private UInt32Value precision;

                public Builder setValue(final DoubleValue value) {
                    this.value = value;
                    return this;
                }

                public Builder setCurrency(final StringValue currency) {
                    this.currency = currency;
                    return this;
                }

                public Builder setPrecision(final UInt32Value precision) {
                    this.precision = precision;
                    return this;
                }

                public EstimatedPrice build() {
                    return new EstimatedPrice(this);
                }
            }
        }

        /** What became of one ad unit of the pass: its status, and its error or its price. */
        public static final class AdUnit {
            private final Builder fields;

            private AdUnit(final Builder fields) {
                this.fields = fields;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            byte[] toByteArray() {
                return encode(out -> {
                    out.writeEnum(1, fields.status.ordinal());
                    fields.common.writeTo(out);
                    if (fields.error != null) {
                        out.writeByteArray(8, encode(item -> {
                            item.writeInt32(1, fields.error.code);
                            if (fields.error.description != null) item.writeString(2, fields.error.description);
                        }));
                    }
                });
            }

            public enum Status {
                STATUS_UNSPECIFIED, STATUS_SUCCESS, STATUS_ERROR
            }

            public static final class Builder {
                private Status status = Status.STATUS_UNSPECIFIED;
                private final UnitFields common = new UnitFields();
                private Error error;

                public Builder setStatus(final Status status) {
                    this.status = status;
                    return this;
                }

                public Builder setPrice(final double price) {
                    common.price = price;
                    return this;
                }

                public Builder setAdUnitId(final String adUnitId) {
                    common.adUnitId = adUnitId;
                    return this;
                }

                public Builder setServerParams(final StringValue serverParams) {
                    common.serverParams = serverParams;
                    return this;
                }

                public Builder setEstimatedPrice(final EstimatedPrice estimatedPrice) {
                    common.estimatedPrice = estimatedPrice;
                    return this;
                }

                public Builder setAdResponse(final StringValue adResponse) {
                    common.adResponse = adResponse;
                    return this;
                }

                public Builder setError(final Error.Builder error) {
                    this.error = error.build();
                    return this;
                }

                public AdUnit build() {
                    return new AdUnit(this);
                }
            }

            /** Why an ad unit failed: a code and a description. */
            public static final class Error {
                private final int code;
                private final String description;

                private Error(final int code, final String description) {
                    this.code = code;
                    this.description = description;
                }

                public static Builder newBuilder() {
                    return new Builder();
                }

                public static final class Builder {
                    private int code;
                    private String description;

                    public Builder setCode(final int code) {
                        this.code = code;
                        return this;
                    }

                    public Builder setDescription(final String description) {
                        this.description = description;
                        return this;
                    }

                    public Error build() {
                        return new Error(code, description);
                    }
                }
            }
        }

        /** An ad unit that waits loaded in the cache, and whether it is frozen there. */
        public static final class CachedAdUnit {
            private final Builder fields;

            private CachedAdUnit(final Builder fields) {
                this.fields = fields;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            byte[] toByteArray() {
                return encode(out -> {
                    out.writeBool(1, fields.frozen);
                    fields.common.writeTo(out);
                });
            }

            public static final class Builder {
                private boolean frozen;
                private final UnitFields common = new UnitFields();

                public Builder setFrozen(final boolean frozen) {
                    this.frozen = frozen;
                    return this;
                }

                public Builder setPrice(final double price) {
                    common.price = price;
                    return this;
                }

                public Builder setAdUnitId(final String adUnitId) {
                    common.adUnitId = adUnitId;
                    return this;
                }

                public Builder setServerParams(final StringValue serverParams) {
                    common.serverParams = serverParams;
                    return this;
                }

                public Builder setEstimatedPrice(final EstimatedPrice estimatedPrice) {
                    common.estimatedPrice = estimatedPrice;
                    return this;
                }

                public Builder setAdResponse(final StringValue adResponse) {
                    common.adResponse = adResponse;
                    return this;
                }

                public CachedAdUnit build() {
                    return new CachedAdUnit(this);
                }
            }
        }

        /** The fields that a result ad unit and a cached ad unit share, at fields 2 to 6. */
        static final class UnitFields {
            double price;
            String adUnitId;
            StringValue serverParams;
            EstimatedPrice estimatedPrice;
            StringValue adResponse;

            void writeTo(final CodedOutputStream out) throws IOException {
                out.writeDouble(2, price);
                if (adUnitId != null) out.writeString(3, adUnitId);
                writeString(out, 4, serverParams);
                if (estimatedPrice != null) out.writeByteArray(5, estimatedPrice.toByteArray());
                writeString(out, 6, adResponse);
            }
        }
    }

    /** The waterfalls of a network, one per format, and the event configuration that they track by. */
    public static final class Context {
        private final AdExtension.EventConfiguration eventConfig;
        private final List<Configuration> configurations;

        public Context(final AdExtension.EventConfiguration eventConfig, final List<Configuration> configurations) {
            this.eventConfig = eventConfig;
            this.configurations = configurations;
        }

        /**
         * The constructor is public and this getter hands back the very list it was given, so
         * callers can change it. A generated message is made through its builder, and its
         * repeated-field getters give lists that cannot be modified.
         */
        public List<Configuration> getConfigurationsList() {
            return configurations;
        }

        public AdExtension.EventConfiguration getEventConfig() {
            return eventConfig;
        }
    }

    /**
     * The waterfall of a format that the server hands out: its ad units in order, its id, the
     * address that asks for the next one and its timeout in milliseconds, the server's params, and
     * how many loaded ads of the format to keep.
     */
    public static final class Configuration {
        private final List<AdUnit> adUnits;
        private final String format;
        private final String waterfallId;
        private final String refreshUrl;
        private final StringValue serverParams;
        private final long timeout;
        private final int loadCount;

        public Configuration(final List<AdUnit> adUnits) {
            this("", adUnits);
        }

        public Configuration(final String format, final List<AdUnit> adUnits) {
            this(adUnits, format, null, null, null, 0, 1);
        }

        public Configuration(final List<AdUnit> adUnits, final String format, final String waterfallId,
                             final String refreshUrl, final StringValue serverParams, final long timeout,
                             final int loadCount) {
            this.adUnits = adUnits;
            this.format = format;
            this.waterfallId = waterfallId;
            this.refreshUrl = refreshUrl;
            this.serverParams = serverParams;
            this.timeout = timeout;
            this.loadCount = loadCount;
        }

        public List<AdUnit> getAdUnitsList() {
            return adUnits;
        }

        public String getFormat() {
            return format;
        }

        public String getWaterfallId() {
            return waterfallId;
        }

        /**
         * getRefreshUrl and getWaterfallId give null when the field was never set. A generated
         * string getter gives an empty string and never null.
         */
        public String getRefreshUrl() {
            return refreshUrl;
        }

        public StringValue getServerParams() {
            return serverParams;
        }

        public long getTimeout() {
            return timeout;
        }

        public int getLoadCount() {
            return loadCount;
        }

        byte[] toByteArray() {
            return encode(out -> {
                for (AdUnit unit : adUnits) out.writeByteArray(1, unit.toByteArray());
                out.writeString(2, format);
                if (waterfallId != null) out.writeString(3, waterfallId);
                if (refreshUrl != null) out.writeString(4, refreshUrl);
                writeString(out, 5, serverParams);
                out.writeInt64(6, timeout);
                out.writeInt32(7, loadCount);
            });
        }

        static Configuration parseFrom(final byte[] data) throws IOException {
            final CodedInputStream in = CodedInputStream.newInstance(data);
            final List<AdUnit> units = new ArrayList<>();
            String format = "";
            String waterfallId = null;
            String refreshUrl = null;
            StringValue serverParams = null;
            long timeout = 0;
            int loadCount = 1;
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (tag >>> 3) {
                    case 1: units.add(AdUnit.parseFrom(in.readByteArray())); break;
                    case 2: format = in.readString(); break;
                    case 3: waterfallId = in.readString(); break;
                    case 4: refreshUrl = in.readString(); break;
                    case 5: serverParams = StringValue.newBuilder().setValue(in.readString()).build(); break;
                    case 6: timeout = in.readInt64(); break;
                    case 7: loadCount = in.readInt32(); break;
                    default: in.skipField(tag);
                }
            }
            return new Configuration(units, format, waterfallId, refreshUrl, serverParams, timeout, loadCount);
        }

        /**
         * One ad unit: its id and price, the server's params, how long to wait before and after
         * loading it (unset when absent), and what its request carries.
         */
        public static final class AdUnit {
            private final String adUnitId;
            private final double price;
            private final StringValue serverParams;
            private final UInt32Value sleepTimeBefore;
            private final UInt32Value sleepTimeAfter;
            private final String requestAgent;
            private final Map<String, String> customTargeting;

            public AdUnit(final String adUnitId, final double price) {
                this(adUnitId, price, null, null, null, "", new LinkedHashMap<>());
            }

            public AdUnit(final String adUnitId, final double price, final StringValue serverParams,
                          final UInt32Value sleepTimeBefore, final UInt32Value sleepTimeAfter,
                          final String requestAgent, final Map<String, String> customTargeting) {
                this.adUnitId = adUnitId;
                this.price = price;
                this.serverParams = serverParams;
                this.sleepTimeBefore = sleepTimeBefore;
                this.sleepTimeAfter = sleepTimeAfter;
                this.requestAgent = requestAgent;
                this.customTargeting = customTargeting;
            }

            public String getAdUnitId() {
                return adUnitId;
            }

            public double getPrice() {
                return price;
            }

            public StringValue getServerParams() {
                return serverParams;
            }

            public boolean hasSleepTimeBefore() {
                return sleepTimeBefore != null;
            }

            public UInt32Value getSleepTimeBefore() {
                return sleepTimeBefore;
            }

            public boolean hasSleepTimeAfter() {
                return sleepTimeAfter != null;
            }

            public UInt32Value getSleepTimeAfter() {
                return sleepTimeAfter;
            }

            public String getRequestAgent() {
                return requestAgent;
            }

            /**
             * The map returned here is the one the constructor was given, so callers can change
             * it. A built generated message's map getter gives a map that cannot be modified.
             */
            public Map<String, String> getCustomTargetingMap() {
                return customTargeting;
            }

            byte[] toByteArray() {
                return encode(out -> {
                    out.writeString(1, adUnitId);
                    out.writeDouble(2, price);
                    writeString(out, 3, serverParams);
                    if (sleepTimeBefore != null) out.writeUInt32(4, sleepTimeBefore.getValue());
                    if (sleepTimeAfter != null) out.writeUInt32(5, sleepTimeAfter.getValue());
                    out.writeString(6, requestAgent);
                    for (Map.Entry<String, String> entry : customTargeting.entrySet()) {
                        out.writeByteArray(7, encode(item -> {
                            item.writeString(1, entry.getKey());
                            item.writeString(2, entry.getValue());
                        }));
                    }
                });
            }

            static AdUnit parseFrom(final byte[] data) throws IOException {
                final CodedInputStream in = CodedInputStream.newInstance(data);
                String id = "";
                double price = 0;
                StringValue serverParams = null;
                UInt32Value before = null;
                UInt32Value after = null;
                String agent = "";
                final Map<String, String> targeting = new LinkedHashMap<>();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (tag >>> 3) {
                        case 1: id = in.readString(); break;
                        case 2: price = in.readDouble(); break;
                        case 3: serverParams = StringValue.newBuilder().setValue(in.readString()).build(); break;
                        case 4: before = UInt32Value.newBuilder().setValue(in.readUInt32()).build(); break;
                        case 5: after = UInt32Value.newBuilder().setValue(in.readUInt32()).build(); break;
                        case 6: agent = in.readString(); break;
                        case 7: {
                            final CodedInputStream entry = CodedInputStream.newInstance(in.readByteArray());
                            String key = "";
                            String value = "";
                            for (int t = entry.readTag(); t != 0; t = entry.readTag()) {
                                if (t >>> 3 == 1) key = entry.readString();
                                else if (t >>> 3 == 2) value = entry.readString();
                                else entry.skipField(t);
                            }
                            targeting.put(key, value);
                            break;
                        }
                        default: in.skipField(tag);
                    }
                }
                return new AdUnit(id, price, serverParams, before, after, agent, targeting);
            }
        }
    }

    interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    static void writeString(final CodedOutputStream out, final int field, final StringValue value) throws IOException {
        if (value != null) out.writeString(field, value.getValue());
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
