/*
 * Maps the example exercise card layout into the view slots of its base binding and leaves every
 * slot this layout lacks as null. Its binding cycle carries no data: executeBindings only clears
 * the dirty flags.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

/**
 * Binds an example exercise card: cover, title, subtitle and time. No variables.
 */
public class ExerciseItemBindingImpl extends AbstractIconTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Positions 1 to 5 in the mapped array; the root sits at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_example_exercise, 1);
        sViewsWithIds.put(R.id.iv_exercise_cover, 2);
        sViewsWithIds.put(R.id.tv_exercise_title, 3);
        sViewsWithIds.put(R.id.tv_exercise_subtitle, 4);
        sViewsWithIds.put(R.id.tv_exercise_time, 5);
    }


    private long mDirtyFlags = -1L;

    public ExerciseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: five registered views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExerciseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven arguments follow the field count. Five are null because the layout has no
        // matching view, and the other six come from positions 0 to 5, so code that uses the
        // base's fields must expect nulls here.
        super(bindingComponent, root, 0,
                null,
                (ConstraintLayout) bindings[0],
                null,
                (CardView) bindings[1],
                null,
                (ImageView) bindings[2],
                null,
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[5],
                null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only clears the bit set just above.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing triggers a rebind from here.
        return false;
    }
}
