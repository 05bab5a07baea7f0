/*
 * Holds the descriptive data of one training program and makes it Parcelable by hand, so it can be
 * passed in a Parcel. writeToParcel writes every field in declaration order, and the Creator reads
 * them back in that same order, so the two must always be changed together. Enums are written as
 * their names, and nullable enums carry a 1/0 presence flag. Each list is written as its size
 * followed by its elements, and nested values use their own Parcelable writers and creators.
 */
package pl.lanvovio.dietandtraining.program.info

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.lanvovio.dietandtraining.data.model.training.Difficulty
import pl.lanvovio.dietandtraining.data.model.training.Restriction
import java.util.Locale

public data class TrainingProgramMetadata(
    public val id: Int,
    public val name: String,
    public val type: ProgramType,
    public val image: String,
    public val minDaysPerWeek: Int,
    public val maxDaysPerWeek: Int,
    public val lengthWeeks: TrainingProgramLength,
    public val averageDuration: Int,
    public val restriction: Restriction?,
    public val difficulty: Difficulty?,
    public val instructors: List<pl.lanvovio.dietandtraining.program.info.TrainingProgramImage>,
    public val tags: List<pl.lanvovio.dietandtraining.program.info.TrainingProgramTag>,
    public val labels: List<TrainingProgramLabel>,
    public val equipment: List<pl.lanvovio.dietandtraining.training.exercise.TrainingExerciseEquipment>,
) : Parcelable {
    // A single number when both bounds are equal, otherwise "min-max".
    public val daysPerWeekRange: String
        get() = if (minDaysPerWeek == maxDaysPerWeek)
        /**
         * For example, min 3 and max 5 give "3-5", while 4 and 4 give "4". Formatting with the
         * default locale lets %d use that locale's digits.
         */
        minDaysPerWeek.toString() else String.format(Locale.getDefault(), "%d-%d", minDaysPerWeek, maxDaysPerWeek)
    /**
     * Returns 0, meaning no special objects such as file descriptors are written.
     */
    public override fun describeContents(): Int = 0

    public override fun toString(): String =
        "TrainingProgramMetadata(id=${id}, name=${name}, type=${type}, image=${image}, minDaysPerWeek=${minDaysPerWeek}, maxDaysPerWeek=${maxDaysPerWeek}, lengthWeeks=${lengthWeeks}, averageDuration=${averageDuration}, restriction=${restriction}, difficulty=${difficulty}, instructors=${instructors}, tags=${tags}, labels=${labels}, equipment=${equipment})"

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The constant is written by its name and restored with enumValueOf, so writer and reader
        // only need matching constant names.
        dest.writeString(type.name)
        dest.writeString(image)
        dest.writeInt(minDaysPerWeek)
        dest.writeInt(maxDaysPerWeek)
        // This is written with flags 0 and is read back by parcelableCreator at the same position
        // in createFromParcel.
        lengthWeeks.writeToParcel(dest, 0)
        dest.writeInt(averageDuration)
        // Nullable enums are preceded by a presence flag.
        if (restriction != null) {
            dest.writeInt(1)
            dest.writeString(restriction.name)
        } else dest.writeInt(0)
        if (difficulty != null) {
            dest.writeInt(1)
            dest.writeString(difficulty.name)
        } else dest.writeInt(0)
        // Each list is prefixed by its size, and the reader builds a MutableList of exactly that
        // many elements, e.g. 2 followed by two images.
        dest.writeInt(instructors.size)
        for (element in instructors)
        element.writeToParcel(dest, 0)
        dest.writeInt(tags.size)
        for (element in tags)
        element.writeToParcel(dest, 0)
        dest.writeInt(labels.size)
        for (element in labels)
        element.writeToParcel(dest, 0)
        dest.writeInt(equipment.size)
        for (element in equipment)
        element.writeToParcel(dest, 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TrainingProgramMetadata> = Creator()
    }

    public class Creator : Parcelable.Creator<TrainingProgramMetadata> {

        public override fun createFromParcel(source: Parcel): TrainingProgramMetadata {
            // Reads must follow writeToParcel's order exactly, because a mismatch shifts every
            // later field.
            val id = source.readInt()
            // The !! throws if this slot holds null, which writeToParcel never writes for these
            // non-null fields.
            val name = source.readString()!!
            // enumValueOf throws IllegalArgumentException when the stored name matches no
            // constant.
            val type = enumValueOf<ProgramType>(
                source.readString()!!
            )
            val image = source.readString()!!
            val minDaysPerWeek = source.readInt()
            val maxDaysPerWeek = source.readInt()
            val lengthWeeks = parcelableCreator<TrainingProgramLength>().createFromParcel(source)
            val averageDuration = source.readInt()
            // A flag of 0 means null was written, and any non-zero flag means the next string is
            // the constant name.
            val restriction = if (source.readInt() != 0) enumValueOf<Restriction>(
                source.readString()!!
            ) else null
            val difficulty = if (source.readInt() != 0) enumValueOf<Difficulty>(
                source.readString()!!
            ) else null
            // The size int is read first, then the lambda runs once per index, consuming one
            // element from the parcel each time.
            val instructors = MutableList(source.readInt()) {
                parcelableCreator<pl.lanvovio.dietandtraining.program.info.TrainingProgramImage>().createFromParcel(source)
            }
            val tags = MutableList(source.readInt()) {
                // This calls the tag's own CREATOR directly, which reads the same four fields that
                // its writeToParcel writes.
                pl.lanvovio.dietandtraining.program.info.TrainingProgramTag.CREATOR.createFromParcel(source)
            }
            val labels = MutableList(source.readInt()) {
                parcelableCreator<TrainingProgramLabel>().createFromParcel(source)
            }
            val equipment = MutableList(source.readInt()) {
                parcelableCreator<pl.lanvovio.dietandtraining.training.exercise.TrainingExerciseEquipment>().createFromParcel(source)
            }
            return TrainingProgramMetadata(id, name, type, image, minDaysPerWeek, maxDaysPerWeek, lengthWeeks, averageDuration, restriction, difficulty, instructors, tags, labels, equipment)
        }

        public override fun newArray(size: Int): Array<TrainingProgramMetadata?> = arrayOfNulls(size)
    }
}
