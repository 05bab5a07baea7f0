package com.google.android.gms.fitness.data;

/** Part of the Google Fit stand-in (see com.google.android.gms.fitness.Fitness): the value of one field of a data point. */
public final class Value {
    private final int format;
    private boolean set;
    private int intValue;
    private float floatValue;
    private String stringValue;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() { return format; }
    public boolean isSet() { return set; }

    public void setInt(int value) {
        check(Field.FORMAT_INT32);
        intValue = value;
        set = true;
    }

    public void setFloat(float value) {
        check(Field.FORMAT_FLOAT);
        floatValue = value;
        set = true;
    }

    public void setString(String value) {
        check(Field.FORMAT_STRING);
        stringValue = value;
        set = true;
    }

    /** An activity by its FitnessActivities name (e.g. "aerobics"). */
    public void setActivity(String activity) {
        // Google Fit maps the name to an int activity code in an int field; this stub stores the
        // name itself in a string field.
        setString(activity);
    }

    public int asInt() { check(Field.FORMAT_INT32); return intValue; }
    public float asFloat() { check(Field.FORMAT_FLOAT); return floatValue; }
    public String asString() { check(Field.FORMAT_STRING); return stringValue; }
    public String asActivity() { return asString(); }

    private void check(int wanted) {
        if (format != wanted) throw new IllegalStateException("Value is not in format " + wanted + " (it is " + format + ")");
    }

    @Override
    public String toString() {
        if (!set) return "unset";
        switch (format) {
            case Field.FORMAT_INT32: return Integer.toString(intValue);
            case Field.FORMAT_FLOAT: return Float.toString(floatValue);
            default: return stringValue;
        }
    }
}
