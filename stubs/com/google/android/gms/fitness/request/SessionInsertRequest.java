package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Part of the Google Fit stand-in (see com.google.android.gms.fitness.Fitness): a session with its data sets, to insert. */
public class SessionInsertRequest {
    private final Session session;
    private final List<DataSet> dataSets;

    private SessionInsertRequest(Builder builder) {
        session = builder.session;
        dataSets = Collections.unmodifiableList(new ArrayList<>(builder.dataSets));
    }

    public Session getSession() { return session; }
    public List<DataSet> getDataSets() { return dataSets; }

    public static class Builder {
        private Session session;
        private final List<DataSet> dataSets = new ArrayList<>();

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            if (dataSet == null) throw new IllegalArgumentException("Must specify a valid data set.");
            for (DataSet existing : dataSets) {
                // Google Fit finds a duplicate by source equality, which compares stream
                // identifiers; this stub compares references, so a separately built source with
                // the same identifier is accepted as a second data set.
                if (existing.getDataSource() == dataSet.getDataSource()) {
                    throw new IllegalArgumentException("Data set for this data source " + dataSet.getDataSource().getStreamIdentifier() + " is already added.");
                }
            }
            dataSets.add(dataSet);
            return this;
        }

        /** Every data point must lie within the session. */
        public SessionInsertRequest build() {
            if (session == null) throw new IllegalStateException("Must specify a valid session.");
            if (session.getEndTime(TimeUnit.MILLISECONDS) == 0) throw new IllegalStateException("Must specify a valid end time, cannot insert a continuing session.");
            long start = session.getStartTime(TimeUnit.MILLISECONDS);
            long end = session.getEndTime(TimeUnit.MILLISECONDS);
            for (DataSet set : dataSets) {
                for (DataPoint point : set.getDataPoints()) {
                    if (point.getStartTime(TimeUnit.MILLISECONDS) < start || point.getEndTime(TimeUnit.MILLISECONDS) > end) {
                        throw new IllegalStateException("Data point outside the session interval: " + set.getDataType().getName());
                    }
                }
            }
            return new SessionInsertRequest(this);
        }
    }
}
