/*
 * Maps eleven views of the goal layout into its base binding's fields and keeps the root
 * privately. Nothing is bound from data: the constructor invalidates once, and executeBindings
 * only clears the dirty flags.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

/**
 * Binds the goal screen (body, libido, mind choices, each a title and a subtitle), like FrequencyBinding. No variables.
 */
public class GoalSelectionBindingImpl extends AbstractScrollOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take positions 1 to 11 in registration order: the bottom bar, the scroll view, then
        // for each choice its row, its title and its subtitle.
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.button_body, 3);
        sViewsWithIds.put(R.id.button_body_title, 4);
        sViewsWithIds.put(R.id.button_body_subtitle, 5);
        sViewsWithIds.put(R.id.button_libido, 6);
        sViewsWithIds.put(R.id.button_libido_title, 7);
        sViewsWithIds.put(R.id.button_libido_subtitle, 8);
        sViewsWithIds.put(R.id.button_mind, 9);
        sViewsWithIds.put(R.id.button_mind_title, 10);
        sViewsWithIds.put(R.id.button_mind_subtitle, 11);
    }

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public GoalSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: eleven registered views plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GoalSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the array's. bindings[2], the scroll
        // view, goes last, and each choice passes its row, then its subtitle, then its title, for
        // example positions 3, 5 and 4 for body.
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (LinearLayout) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (LinearLayout) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (ScrollView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // One dirty bit is enough because no variables exist; requestRebind schedules
        // executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }
}
