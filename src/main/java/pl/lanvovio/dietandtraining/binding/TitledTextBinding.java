/*
 * Shows the name of a TrainingExerciseGroup in one MaterialTextView. setTitleItem stores the
 * group, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * copies and clears the flags under the lock and writes the name whenever either bit is set.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import pl.lanvovio.dietandtraining.training.exercise.TrainingExerciseGroup;

public class TitledTextBinding extends TitledTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitledTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots found by tag: the root ConstraintLayout at 0 and the title view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitledTextBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the group; other ids return false and leave the state unchanged.
        if (7 == variableId) {
            setTitleItem((TrainingExerciseGroup) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitleItem(TrainingExerciseGroup TitleItem) {
        this.titleItem = TitleItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a setter called during the pass marks a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleItemTitle = null;
        TrainingExerciseGroup titleItem = this.titleItem;

        // Mask 0x3 joins both bits; for example invalidateAll (0x2) with a null group gives 0x2 &
        // 0x3 = 2, so null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (titleItem != null) {
                // read titleItem.title
                titleItemTitle = titleItem.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleItemTitle);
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
            // Assigning rather than OR-ing still redraws everything, because 0x2 alone passes the
            // 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
