/*
 * Maps the password reset layout's views into public final fields that the screen reads directly;
 * no values are bound from data. The constructor maps the tree once, keeps the root privately,
 * tags it and invalidates. After that, executeBindings only takes and clears the dirty flags under
 * the instance lock, and hasPendingBindings reports whether any are left.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

/**
 * Binds the password reset form: e-mail input with its error label, the server error label and the send button. No variables.
 */
public class EmailAuthBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed position in the mapped array, from 1 to 6; position 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_email, 2);
        sViewsWithIds.put(R.id.input_email, 3);
        sViewsWithIds.put(R.id.email_error_label, 4);
        sViewsWithIds.put(R.id.auth_error_label, 5);
        sViewsWithIds.put(R.id.button_send, 6);
    }

    public final Toolbar toolbar;
    public final TextInputLayout layoutEmail;
    public final TextInputEditText inputEmail;
    public final TextView emailErrorLabel;
    public final TextView authErrorLabel;
    public final MaterialButton buttonSend;
    /**
     * The root, kept private because nothing outside the binding uses it.
     */
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set at construction, so hasPendingBindings returns true before the first
     * execution.
     */
    private long mDirtyFlags = -1L;

    public EmailAuthBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the six registered views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EmailAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.layoutEmail = (TextInputLayout) bindings[2];
        this.inputEmail = (TextInputEditText) bindings[3];
        this.emailErrorLabel = (TextView) bindings[4];
        this.authErrorLabel = (TextView) bindings[5];
        // The button comes from position 6, the last id registered above.
        this.buttonSend = (MaterialButton) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root tag that mapBindings has already consumed.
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
        // The read and the reset happen under the same lock as invalidateAll, so a flag set
        // concurrently is not lost between them.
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
