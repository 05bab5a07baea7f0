/*
 * Base binding that holds the exercise row's views in public final fields, each assigned once from
 * the constructor arguments, plus two protected values for subclasses to keep. A subclass maps its
 * own layout and passes in each view, so a field stays null whenever that subclass passes null for
 * it.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import pl.lanvovio.dietandtraining.training.exercise.TrainingExercise;

/**
 * Base for an exercise row: play icon, exercise icon, texts and the checked state.
 */
public abstract class ExerciseItemBinding extends ViewDataBinding {

    public final ImageView playButton;

    public final ConstraintLayout contentLayout;

    public final CardView coverCard;

    public final ImageView checkIcon;

    public final ImageView checkMarkView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView durationView;

    public final View hoverView;

    /**
     * Exercise shown by the row; this base declares no setter, so only a subclass assigns it.
     */
    protected TrainingExercise exerciseData;

    /**
     * Boxed Boolean, so besides true and false it can be null until a subclass sets it.
     */
    protected Boolean checked;

    protected ExerciseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView playButton,
            ConstraintLayout contentLayout,
            CardView coverCard,
            ImageView checkIcon,
            ImageView checkMarkView,
            TextView titleView,
            TextView subtitleView,
            TextView durationView,
            View hoverView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.contentLayout = contentLayout;
        this.coverCard = coverCard;
        this.checkIcon = checkIcon;
        this.checkMarkView = checkMarkView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.hoverView = hoverView;
    }
}
