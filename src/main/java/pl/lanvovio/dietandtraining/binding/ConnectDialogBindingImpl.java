/*
 * Binds the connect dialog views with no layout variables. A static id table tells
 * ViewDataBinding.mapBindings which slot each view goes into. The private constructor casts those
 * slots into the base-class fields and tags the root. The dirty-flag methods then only record
 * whether a binding pass is pending. A binding pass binds no data; it just clears the flag.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ConnectDialogBindingImpl extends ConnectDialogBinding  {

    /**
     * There are no included layouts, so mapBindings creates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor casts. Slot 0, the
        // root, is not listed.
        viewsWithIds.put(R.id.ivClose, 1);
        viewsWithIds.put(R.id.tvTitle, 2);
        viewsWithIds.put(R.id.llLogoContainer, 3);
        viewsWithIds.put(R.id.tvSubtitle, 4);
        viewsWithIds.put(R.id.btnConnect, 5);
    }
    // views
    private final ConstraintLayout root;

    public ConnectDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above. mapBindings walks the view tree once and
        // returns the views in an array indexed by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ConnectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is bound.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the plain tag the root carried from the layout. setRootTag then records this
        // binding on the view so it can be looked up from the view later.
        this.root.setTag(null);
        setRootTag(root);
        // The field initializer has already set all 64 flag bits by this point. This call narrows
        // them to the single invalidate-all bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, since the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
            // The pass has nothing to bind, so it only resets the flags, and hasPendingBindings
            // then reports false.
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
