/*
 * Fills a workout summary and starts a confetti stream. onCreateView reads the first
 * WorkoutDetailsEntity from the default Realm whose date field equals the date stored by
 * newInstance, writes its title and totals into the inflated layout and closes the Realm before
 * returning. onViewCreated starts the confetti once the view is laid out. Create the fragment with
 * newInstance, since onCreateView calls requireArguments to read the date.
 */
package pl.lanvovio.dietandtraining.ui.compliments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import io.realm.Realm
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.binding.WorkoutSummaryBinding
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity

/**
 * The compliments after a finished workout (fragment_compliments): the day's workout with its
 * exercise count, length and energy, under a burst of confetti.
 */
class ComplimentsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = DataBindingUtil.inflate<WorkoutSummaryBinding>(inflater, R.layout.fragment_compliments, container, false).getRoot()
        val realm = Realm.getDefaultInstance()
        // When nothing matches, findFirst returns null, the texts keep their layout values and the
        // Realm is still closed below.
        realm.where(WorkoutDetailsEntity::class.java).equalTo("date", requireArguments().getString(ARG_DATE)).findFirst()?.let { workout ->
            val exercises = workout.exerciseGroups.flatMap { it.exercises }
            root.findViewById<TextView>(R.id.tvComplimentsHeader).setText(R.string.compliments_header)
            root.findViewById<TextView>(R.id.tvWorkoutName).text = workout.title
            root.findViewById<TextView>(R.id.tvExerciseCount).text = exercises.size.toString()
            root.findViewById<TextView>(R.id.tvExerciseLabel).text = resources.getQuantityString(R.plurals.compliments_exercises, exercises.size)
            // The summed durationWithPreview values are divided by 60 rounding up: a total of 135
            // gives (135 + 59) / 60 = 3, and a total of 120 gives (120 + 59) / 60 = 2.
            root.findViewById<TextView>(R.id.tvTrainingLength).text = getString(R.string.compliments_minutes, (exercises.sumOf { it.durationWithPreview } + 59) / 60)
            root.findViewById<TextView>(R.id.tvEnergyExpenditure).text = getString(R.string.compliments_kcal, exercises.sumOf { it.energyExpenditure })
        }
        // Every read of the managed workout happens above, because Realm objects cannot be read
        // after their Realm is closed.
        realm.close()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val konfetti = view.findViewById<KonfettiView>(R.id.vKonfetti)
        // Posted so it runs after layout, when konfetti.width is known; the emitter then spans the
        // view's top edge from x 0 to that width.
        konfetti.post {
            konfetti.build().addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA).setDirection(0.0, 359.0).setSpeed(1f, 5f)
                .setFadeOutEnabled(true).setTimeToLive(2000L).addShapes(Shape.RECT, Shape.CIRCLE).addSizes(Size(12, 5f))
                .setPosition(0f, konfetti.width.toFloat(), 0f, 0f).streamFor(300, 2000L)
        }
    }

    companion object {
        private const val ARG_DATE = "extra_date"

        fun newInstance(date: String?) = ComplimentsFragment().apply { arguments = Bundle().apply { putString(ARG_DATE, date) } }
    }
}
