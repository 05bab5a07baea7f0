package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** Part of the Google Fit stand-in (see com.google.android.gms.fitness.Fitness): a workout session. */
public class Session {
    private final String name;
    private final String description;
    private final String identifier;
    private final String activity;
    private final long startMillis;
    private final long endMillis;

    private Session(Builder builder) {
        name = builder.name;
        description = builder.description;
        identifier = builder.identifier;
        activity = builder.activity;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getIdentifier() { return identifier; }
    public String getActivity() { return activity; }
    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }
    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public static class Builder {
        private String name;
        private String description = "";
        private String identifier;
        private String activity = "unknown";
        private long startMillis;
        private long endMillis;

        public Builder setName(String name) {
            if (name != null && name.length() > 100) throw new IllegalArgumentException("Session name cannot exceed 100 characters");
            this.name = name;
            return this;
        }
        public Builder setDescription(String description) {
            if (description != null && description.length() > 1000) throw new IllegalArgumentException("Session description cannot exceed 1000 characters");
            this.description = description;
            return this;
        }
        public Builder setIdentifier(String identifier) { this.identifier = identifier; return this; }
        /**
         * Google Fit stores the activity as a code mapped from its name; this stub keeps the
         * string as given, and getActivity returns it unchanged.
         */
        public Builder setActivity(String activity) { this.activity = activity; return this; }
        public Builder setStartTime(long time, TimeUnit unit) {
            if (time <= 0) throw new IllegalStateException("Start time should be positive.");
            startMillis = unit.toMillis(time);
            return this;
        }
        public Builder setEndTime(long time, TimeUnit unit) {
            if (time < 0) throw new IllegalStateException("End time should be positive.");
            endMillis = unit.toMillis(time);
            return this;
        }

        public Session build() {
            if (startMillis <= 0) throw new IllegalStateException("Start time should be specified.");
            if (endMillis != 0 && endMillis < startMillis) throw new IllegalStateException("End time should be later than start time.");
            if (identifier == null) identifier = (name == null ? "" : name) + startMillis;
            return new Session(this);
        }
    }
}
