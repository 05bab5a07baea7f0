/*
 * Concrete binding for a programs screen made of a root ConstraintLayout, an included toolbar and
 * a RecyclerView. The include table puts the toolbar's own binding in slot 1 under root slot 0,
 * and rv_programs takes slot 2 of the three filled by mapBindings. No variables are bound, but
 * each pass, pending check and invalidation is also forwarded to the toolbar binding, keeping the
 * included layout in step with this one.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ProgramsBinding extends RecyclerBinding {
    /**
     * The size 3 matches the slot count given to mapBindings, and the include of layout_toolbar is
     * recorded under root slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIndexById;

    static {
        includedLayouts.setIncludes(0
                , new String[] {"layout_toolbar"}
                , new int[] {1}
                , new int[] {pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.layout_toolbar});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.rv_programs, 2);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits set means pending until the first executeBindings.
     */
    private long dirtyBits = -1L;

    public ProgramsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
        // Runs the toolbar binding's pass from within this one so both update together.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        // The binding counts as pending while the included toolbar still has work.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and the toolbar binding is invalidated alongside it.
            dirtyBits = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    
    private ProgramsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1, then the RecyclerView from slot 2 and the ToolbarBinding object
        // that the include table placed in slot 1.
        super(bindingComponent, view, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (ToolbarBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was found by tag, being absent from the id table; its tag is cleared once
        // resolved.
        this.rootLayout.setTag(null);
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
