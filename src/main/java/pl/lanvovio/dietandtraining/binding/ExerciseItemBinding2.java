/*
 * Binds a TrainingExercise and a checked flag to an exercise row: it loads the icon into an
 * ImageView, sets three texts, and hides the play button when the row is checked. Each setter
 * records its own dirty bit (exercise 0x1, checked 0x2) and requests a rebind, while invalidateAll
 * sets 0x4. executeBindings reads and clears the bits under the lock, then refreshes only the
 * views whose inputs changed. The superclass fields exerciseData and checked carry the values from
 * the setters to the binding pass.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.util.TimeFormatter;
import pl.lanvovio.dietandtraining.training.exercise.TrainingExercise;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;

public class ExerciseItemBinding2 extends ExerciseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 6 to 9 of the bindings array; slots 0 to 5 hold the root and the
     * views tagged for expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_exercise_content, 6);
        sViewsWithIds.put(R.id.cv_exercise_cover, 7);
        sViewsWithIds.put(R.id.view_image_hover, 8);
        sViewsWithIds.put(R.id.iv_check_mark, 9);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ExerciseItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots: index 0 is the root LinearLayout, 1 to 5 the bound views, 6 to 9 the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ExerciseItemBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The argument order follows the superclass constructor, not index order, so each cast
        // must match its parameter.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[6]
                , (CardView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[8]);
        super.playButton.setTag(null);
        super.checkMarkView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.titleView.setTag(null);
        super.subtitleView.setTag(null);
        super.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 takes the exercise and id 2 the checked flag; a value of the wrong type throws
        // ClassCastException, and unknown ids return false.
        if (6 == variableId) {
            setExercise((TrainingExercise) variable);
        } else if (2 == variableId) {
            setChecked((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setExercise(TrainingExercise Exercise) {
        this.exerciseData = Exercise;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainingExercise exerciseData = this.exerciseData;
        Boolean checked = this.checked;

        String exerciseIcon = null;
        String exerciseDuration = null;
        String exerciseDescription = null;
        String exerciseName = null;
        int exerciseDurationField = 0;
        int checkedImageMarkViewViewGONEViewVISIBLE = 0;
        boolean checkedBoolean = false;

        // Mask 0x5 is true when the exercise changed (0x1) or after invalidateAll (0x4); a
        // checked-only change (0x2) skips this block and leaves the texts and image as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null exercise the texts and icon stay null, yet the duration is still
            // formatted from 0.
            if (exerciseData != null) {
                // read exercise.icon
                exerciseIcon = exerciseData.getIcon();
                // read exercise.duration
                exerciseDurationField = exerciseData.getDuration();
                // read exercise.description
                exerciseDescription = exerciseData.getDescription();
                // read exercise.name
                exerciseName = exerciseData.getName();
            }


            // read TimeFormatter.formatSeconds(exercise.duration)
            exerciseDuration = TimeFormatter.formatSeconds(exerciseDurationField);
        }
        // Mask 0x6 covers a checked change (0x2) and invalidateAll (0x4). safeUnbox turns a null
        // Boolean into false, so a null checked leaves the play button VISIBLE; for example
        // setChecked(true) sets 0x2 and the pass ends with the button GONE.
        if ((dirtyFlags & 0x6L) != 0) {


            // read ViewDataBinding.safeUnbox(checked)
            checkedBoolean = safeUnbox(checked);
            if((dirtyFlags & 0x6L) != 0) {
                if(checkedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(checked) ? View.GONE : View.VISIBLE
                checkedImageMarkViewViewGONEViewVISIBLE = ((checkedBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((0x6L & dirtyFlags) != 0) {

            this.playButton.setVisibility(checkedImageMarkViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon goes through the app's loadImage extension, and a null icon string is
            // passed on as it is.
            ViewExtensionsKt.loadImage(this.checkMarkView, exerciseIcon);
            TextViewBindingAdapter.setText(this.titleView, exerciseDescription);
            TextViewBindingAdapter.setText(this.subtitleView, exerciseDuration);
            TextViewBindingAdapter.setText(this.durationView, exerciseName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any setter until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x4 alone is enough because it falls in both masks 0x5 and 0x6, so the next
            // pass redraws every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
