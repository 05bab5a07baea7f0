package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** Part of the Google Fit stand-in (see com.google.android.gms.fitness.Fitness): values of a data type over a time interval. */
public final class DataPoint {
    private final DataSource dataSource;
    private final Value[] values;
    private long startNanos;
    private long endNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        values = new Value[dataSource.getDataType().getFields().size()];
        for (int i = 0; i < values.length; i++) values[i] = new Value(dataSource.getDataType().getFields().get(i).getFormat());
    }

    public DataSource getDataSource() { return dataSource; }
    public DataType getDataType() { return dataSource.getDataType(); }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) { return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS); }
    public long getEndTime(TimeUnit timeUnit) { return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS); }

    public Value getValue(Field field) {
        return values[getDataType().indexOf(field)];
    }
}
