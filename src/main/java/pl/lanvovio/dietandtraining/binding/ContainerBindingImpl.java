/*
 * A concrete binding for a ConstraintLayout root that holds a FrameLayout. It binds no variables,
 * so its dirty flag only tracks whether the first, empty bind has run. The constructor reads the
 * views that mapBindings found, untags the root, and then invalidates to schedule that first pass.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ContainerBindingImpl extends ContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // flContainer is found by id and goes into slot 1 of the two-slot view array; slot 0 is
        // the root.
        viewIdMap.put(R.id.flContainer, 1);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ContainerBindingImpl(DataBindingComponent bindingComponent, View contentView) {
        // mapBindings fills a 2-element array, indexed as viewIdMap and the root tag dictate,
        // before the private constructor casts its entries.
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only marks the binding as clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (FrameLayout) objects[1]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        // The root's tag is cleared because it was only needed to find the view; setRootTag then
        // tags it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
