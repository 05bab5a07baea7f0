/*
 * Binds a ConstraintLayout holding four id-mapped MaterialTextViews to the TextStatsLayoutBinding
 * base. The base receives them in slot order 2, 4, 1, 3 rather than in id order. There are no
 * variables, so after the constructor schedules the first pass, executeBindings only resets the
 * dirty flag that hasPendingBindings reads.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ExerciseCounterBindingImpl extends TextStatsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_exercise_group_title, 1);
        sViewsWithIds.put(R.id.tv_additional, 2);
        sViewsWithIds.put(R.id.tv_main, 3);
        // Slots 1 to 4 follow slot 0, the root ConstraintLayout, which is why mapBindings below is
        // asked for 5 entries.
        sViewsWithIds.put(R.id.tv_counter, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1. The binding
     * therefore reads as pending from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ExerciseCounterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExerciseCounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type placed in that slot; a layout whose view has another
        // type fails here with ClassCastException.
        super(bindingComponent, root, 0, (MaterialTextView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3]);
        // The root is kept in this class, because the base only receives the four text views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was found without an id entry, so its plain tag is cleared once the reference
        // is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every call returns true and leaves state unchanged.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll and hasPendingBindings
            // use, which keeps reads and writes from different threads consistent.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
