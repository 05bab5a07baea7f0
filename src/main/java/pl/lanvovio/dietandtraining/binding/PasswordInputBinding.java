/*
 * Concrete binding for a password field layout inflated as several root views. Both constructors
 * therefore take a View array and pass it to the array forms of mapBindings and setRootTag. Five
 * slots are filled: et_input and iv_password_toggle go by id to slots 3 and 4, and the rest are
 * found by tag. No variables are bound, so rebinding only clears the dirty bits.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class PasswordInputBinding extends ErrorableRegisterBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.et_input, 3);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.iv_password_toggle, 4);
    }

    private final FrameLayout containerLayout;

    /**
     * Starts with all bits set, so the binding stays pending until its first pass.
     */
    private long dirtyBits = -1L;

    public PasswordInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyBits = 1L;
        }
        requestRebind();
    }

    
    private PasswordInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] view, Object[] bindings) {
        // Only the first root view becomes the binding's root. The EditText, toggle ImageView and
        // two TextViews from slots 3, 4, 2 and 0 go to ErrorableRegisterBinding in its parameter
        // order.
        super(bindingComponent, view[0], 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        // The FrameLayout in slot 1 is kept here rather than in the superclass.
        this.containerLayout = (FrameLayout) bindings[1];
        this.containerLayout.setTag(null);
        // The two text views were located by tag; their tags are cleared now that the views are
        // resolved.
        this.errorText.setTag(null);
        this.labelText.setTag(null);
        // Passes the whole array, so the binding is attached to every root view.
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
