package com.google.android.gms.fitness.data;

/** Part of the Google Fit stand-in (see com.google.android.gms.fitness.Fitness): where data points come from. */
public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String streamName;
    private final String appPackageName;

    private DataSource(Builder builder) {
        dataType = builder.dataType;
        type = builder.type;
        streamName = builder.streamName;
        appPackageName = builder.appPackageName;
    }

    public DataType getDataType() { return dataType; }
    public int getType() { return type; }
    public String getStreamName() { return streamName; }
    public String getAppPackageName() { return appPackageName; }

    /** The identifier Google Fit gives a source: type, data type, package and stream name. */
    public String getStreamIdentifier() {
        // With no package set, this stub writes null into the identifier, where Google Fit leaves
        // that part out; Google Fit also adds a device part when one is set, which this stub never
        // has.
        return (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType.getName() + ":" + appPackageName + ":" + streamName;
    }

    public static final class Builder {
        private DataType dataType;
        private int type = -1;
        private String streamName = "";
        private String appPackageName;

        public Builder setDataType(DataType dataType) { this.dataType = dataType; return this; }
        public Builder setType(int type) { this.type = type; return this; }
        public Builder setStreamName(String streamName) {
            if (streamName == null) throw new IllegalArgumentException("Must specify a valid stream name");
            this.streamName = streamName;
            return this;
        }
        public Builder setAppPackageName(String packageName) { this.appPackageName = packageName; return this; }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
