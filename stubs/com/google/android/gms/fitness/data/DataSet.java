package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Part of the Google Fit stand-in (see com.google.android.gms.fitness.Fitness): data points of one data source. */
public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        if (dataSource == null) throw new NullPointerException("DataSource should be specified");
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /** Adds a point of this set's source; its interval must be set and valid. */
    public void add(DataPoint dataPoint) {
        // Google Fit compares the two sources' stream identifiers; this stub compares references,
        // so a point whose source is equal but was built separately is rejected.
        if (dataPoint.getDataSource() != dataSource) {
            throw new IllegalArgumentException("Conflicting data sources found: " + dataPoint.getDataSource().getStreamIdentifier()
                    + " vs " + dataSource.getStreamIdentifier());
        }
        long start = dataPoint.getStartTime(java.util.concurrent.TimeUnit.NANOSECONDS);
        long end = dataPoint.getEndTime(java.util.concurrent.TimeUnit.NANOSECONDS);
        if (end <= 0 || start > end) throw new IllegalArgumentException("Data point has an invalid time interval: " + start + " - " + end);
        dataPoints.add(dataPoint);
    }

    public DataSource getDataSource() { return dataSource; }
    public DataType getDataType() { return dataSource.getDataType(); }
    public List<DataPoint> getDataPoints() { return Collections.unmodifiableList(dataPoints); }
    public boolean isEmpty() { return dataPoints.isEmpty(); }
}
