package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Part of the Google Fit stand-in (see com.google.android.gms.fitness.Fitness): a data type, its
 * fields and the OAuth scope family (activity, body, location) that guards it.
 */
public final class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", "activity", Field.FIELD_ACTIVITY);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", Field.FIELD_CALORIES);
    /**
     * Google Fit gives this type two more fields, resistance type and resistance, which this stub
     * leaves out.
     */
    public static final DataType TYPE_WORKOUT_EXERCISE = new DataType("com.google.activity.exercise", "activity",
            Field.FIELD_EXERCISE, Field.FIELD_REPETITIONS, Field.FIELD_DURATION);
    public static final DataType TYPE_MOVE_MINUTES = new DataType("com.google.active_minutes", "activity", Field.FIELD_DURATION);
    public static final DataType TYPE_HEART_POINTS = new DataType("com.google.heart_minutes", "activity", Field.FIELD_INTENSITY);
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative", "activity", Field.FIELD_STEPS);
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "body", Field.FIELD_WEIGHT);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", "body", Field.FIELD_HEIGHT);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "body", Field.FIELD_BPM);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location", Field.FIELD_DISTANCE);
    public static final DataType TYPE_SPEED = new DataType("com.google.speed", "location", Field.FIELD_SPEED);

    private final String name;
    private final String scopeFamily;
    private final List<Field> fields;

    private DataType(String name, String scopeFamily, Field... fields) {
        this.name = name;
        this.scopeFamily = scopeFamily;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() { return name; }
    public List<Field> getFields() { return fields; }

    public int indexOf(Field field) {
        int index = fields.indexOf(field);
        if (index < 0) throw new IllegalArgumentException(field + " not a field of " + name);
        return index;
    }

    /** The OAuth scope that reading (write false) or writing this type needs. */
    public String scope(boolean write) {
        return "https://www.googleapis.com/auth/fitness." + scopeFamily + (write ? ".write" : ".read");
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
