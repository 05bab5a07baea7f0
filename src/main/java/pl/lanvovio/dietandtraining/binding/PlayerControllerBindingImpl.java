/*
 * Binds the player controller views, which have no variables or observable fields. Unlike the
 * single-root bindings, it receives an array of top-level views. mapBindings fills six slots
 * across all of them, and the first view in the array is passed to the base class as the root.
 * Construction clears the layout tags, records the binding on every top-level view and requests a
 * first pass, which only resets the dirty flag.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.SimpleTimeBar;

public class PlayerControllerBindingImpl extends PlayerControllerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Only the play (4) and pause (5) buttons are found by id. Slots 0 to 3 are filled without
        // the id table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.play, 4);
        viewsWithIds.put(R.id.pause, 5);
    }

    public PlayerControllerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Maps the views across every top-level view in roots, not just the first.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, includes, viewsWithIds));
    }
    private PlayerControllerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The time bar comes from slot 0 and the root from roots[0]. Position text is slot 1, the
        // container slot 2 and duration text slot 3. Pause is passed from slot 5 and play from
        // slot 4.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[4]
            , (SimpleTimeBar) bindings[0]
            );
        // Clears the layout tags on the four views taken from slots 0 to 3. The two buttons found
        // by id are left as they are.
        this.positionText.setTag(null);
        this.durationText.setTag(null);
        this.container.setTag(null);
        this.timeBar.setTag(null);
        // The array overload records this binding on each top-level view, so the binding can be
        // looked up from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, used for invalidate-all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound in the pass, so clearing the flags ends it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
