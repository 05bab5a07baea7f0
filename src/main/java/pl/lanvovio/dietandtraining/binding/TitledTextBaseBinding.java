/*
 * Abstract binding for a layout whose single MaterialTextView shows data from a
 * TrainingExerciseGroup; titleItem holds the group for the subclass's binding pass, and titleView
 * is fixed at construction.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import pl.lanvovio.dietandtraining.training.exercise.TrainingExerciseGroup;

public abstract class TitledTextBaseBinding extends ViewDataBinding {

    protected TrainingExerciseGroup titleItem;
    public final MaterialTextView titleView;

    protected TitledTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = tvTitle;
    }

}
