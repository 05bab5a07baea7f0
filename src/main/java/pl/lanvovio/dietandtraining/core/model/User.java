/*
 * A user profile read by Gson, with two JSON keys renamed by annotations. The access flags are
 * nullable Integers, and their getters turn a missing value into 0. The access end dates are kept
 * as "yyyy-MM-dd" strings, and the _AsTimestamp getters turn them into epoch milliseconds through
 * parseDate. The nested Workout holds the program id, intensity and recommended program.
 */
package pl.lanvovio.dietandtraining.core.model;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class User extends BaseObject {
    private String name;
    private String birthDate;
    private String email;

    /**
     * The JSON uses "User_Type" and "Buyer_Type" as keys, not the field names.
     */
    @SerializedName("User_Type")
    private String userType;

    @SerializedName("Buyer_Type")
    private String lastPurchaseType;

    /**
     * Boxed so a key missing from the JSON stays null instead of becoming 0.
     */
    private Integer hasWorkoutAccess;
    private Integer hasAccess;
    private Integer isFemale;

    private String paidAccessTo;
    private String workoutAccessTo;

    private Workout workout;

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public int getHasAccess() {
        // A missing flag reads as 0.
        return hasAccess == null ? 0 : hasAccess;
    }

    public int getHasWorkoutAccess() {
        return hasWorkoutAccess == null ? 0 : hasWorkoutAccess;
    }

    public int getIsFemale() {
        return isFemale;
    }

    public String getLastPurchaseType() {
        return lastPurchaseType;
    }

    public String getName() {
        return name;
    }

    public String getPaidAccessTo() {
        return paidAccessTo;
    }

    /**
     * Returns the millisecond value as text, and "0" when the string does not match the pattern.
     */
    public String getPaidAccessTo_AsTimestamp() {
        return "" + parseDate(paidAccessTo);
    }

    /**
     * Uses the English locale and the default time zone, so a date parses to local midnight of
     * that day. A ParseException yields 0.
     */
    private long parseDate(String date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date mDate = format.parse(date);
            return mDate.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public String getUserType() {
        return userType;
    }

    public Workout getWorkout() {
        return workout;
    }

    public String getWorkoutAccessTo() {
        return workoutAccessTo;
    }

    public String getWorkoutAccessTo_AsTimestamp() {
        return "" + parseDate(workoutAccessTo);
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing User.
     */
    public class Workout {
        private Integer programId;
        private String intensity;
        private Integer recommendedWorkoutProgram;

        public String getIntensity() {
            return intensity;
        }

        public Integer getProgramId() {
            return programId;
        }

        public Integer getRecommendedWorkoutProgram() {
            return recommendedWorkoutProgram;
        }
    }
}
