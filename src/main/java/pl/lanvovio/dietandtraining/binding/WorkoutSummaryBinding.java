/*
 * Concrete binding for a workout summary screen; it binds no variables and only resolves views for
 * its superclass ConfettiBinding. Thirteen ids occupy slots 1 to 13, mapBindings fills 14 slots,
 * and slot 0 holds the root ConstraintLayout found by tag. After handing every slot to the
 * superclass, the constructor clears the root tag, attaches itself with setRootTag and calls
 * invalidateAll. The pass this schedules only resets the dirty bits.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WorkoutSummaryBinding extends ConfettiBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * An instance field despite sitting beside the static block, so each binding starts at -1 and
     * stays pending until its first executeBindings.
     */
    private long dirtyBits = -1L;

    static {
        // Slot numbers must match the indexes read in the private constructor.
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.vKonfetti, 1);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.vOutline, 2);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.ivTrainer, 3);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.ivBadge, 4);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvComplimentsHeader, 5);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.clWorkoutDetails, 6);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvWorkoutName, 7);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.llWorkoutDetails, 8);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvExerciseCount, 9);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvExerciseLabel, 10);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvTrainingLength, 11);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvEnergyExpenditure, 12);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.btShare, 13);
    }

    public WorkoutSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includedLayouts, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses; any non-zero value keeps hasPendingBindings
            // true.
            dirtyBits = 1L;
        }
        requestRebind();
    }

    
    private WorkoutSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the share button from
        // slot 13 comes first and the root ConstraintLayout from slot 0 is sixth. Slots 6 and 0
        // are both ConstraintLayouts, and slots 9, 10 and 7 are all TextViews, so a swapped index
        // would compile and run while wiring the wrong view.
        super(bindingComponent, view, 0
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The root was located by tag; that tag is cleared before setRootTag attaches this
        // binding.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing, since this binding holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
