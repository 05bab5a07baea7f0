/*
 * Concrete binding for a layout that wraps a content FrameLayout and an included toolbar layout.
 * The static tables tell mapBindings where to put views in a three-slot array: slot 0 holds the
 * root LinearLayout, slot 1 the nested ToolbarBinding and slot 2 the container. No variables are
 * bound, so each pass clears only its own dirty bits and then runs the toolbar binding's pending
 * work.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ContainerToolbarBinding extends ContainerBinding2 {
    /**
     * The three slots match the 3 passed to mapBindings. setIncludes(0, ...) records that the
     * toolbar include sits under slot 0 and that its binding object goes into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIndexById;

    static {
        includedLayouts.setIncludes(0
                , new String[] {"layout_toolbar"}
                , new int[] {1}
                , new int[] {pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.layout_toolbar});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.fl_container, 2);
    }

    /**
     * The value -1 sets every bit, so the binding counts as pending until the first
     * executeBindings.
     */
    private long dirtyBits = -1L;

    public ContainerToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
        // Executes the included toolbar's binding inside this pass so both update together.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work for this binding too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; the toolbar is invalidated as well because its state
            // lives in its own binding.
            dirtyBits = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    
    private ContainerToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must line up with the slot numbers in the static tables. The ToolbarBinding
        // cast works because the include table placed a binding object, not a view, in slot 1.
        super(bindingComponent, view, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            );
        this.root.setTag(null);
        // setRootTag attaches this binding to the inflated view, and invalidateAll then schedules
        // the first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
