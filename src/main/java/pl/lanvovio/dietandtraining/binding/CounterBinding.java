/*
 * Binds a StartModel to three TextViews inside a LinearLayout, showing the model's title, subtitle
 * and description string resources. setCounts or setVariable stores the model and marks bit 0x1
 * dirty, invalidateAll marks bit 0x2, and both request a rebind. executeBindings later consumes
 * the flags under the lock and pushes the resource ids to the views. mDirtyFlags is the only state
 * shared between the setters and the binding pass.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.ui.start.StartModel;

public class CounterBinding extends CounterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView firstCounter;
    private final TextView secondCounter;
    private final TextView thirdCounter;
    /**
     * Starts with every bit set, so work is pending until the constructor's invalidateAll replaces
     * it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CounterBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views found by their binding tags: the root at index 0 and the
        // counters at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CounterBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.firstCounter = (TextView) bindings[1];
        this.firstCounter.setTag(null);
        this.secondCounter = (TextView) bindings[2];
        this.secondCounter.setTag(null);
        this.thirdCounter = (TextView) bindings[3];
        this.thirdCounter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (12 == variableId) {
            setCounts((StartModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCounts(StartModel Counts) {
        this.counts = Counts;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StartModel counts = this.counts;
        int thirdTextRes = 0;
        int firstTextRes = 0;
        int secondTextRes = 0;

        // The 0x3 mask is true after setCounts (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (counts != null) {
                // string resource ids shown in the three counters
                thirdTextRes = counts.getDescriptionId();
                firstTextRes = counts.getTitleId();
                secondTextRes = counts.getSubtitleId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstCounter.setText(firstTextRes);
            this.secondCounter.setText(secondTextRes);
            this.thirdCounter.setText(thirdTextRes);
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
