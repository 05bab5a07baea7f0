/*
 * Maps the errorable text input layout into a seven-slot bindings array and hands six of the views
 * to the base constructor, keeping the LinearLayout root for itself. Nothing is bound from data:
 * invalidateAll sets the dirty flag, hasPendingBindings reports it and executeBindings clears it.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ErrorableEditTextBindingImpl extends ErrorableEditTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings returns true even before the constructor's invalidateAll
     * sets the flag to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.rounded_background, 3);
        sViewsWithIds.put(R.id.line_background, 4);
        sViewsWithIds.put(R.id.password_toggle, 5);
        sViewsWithIds.put(R.id.error, 6);
    }

    public ErrorableEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids in the table at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ErrorableEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order differs from the table. error comes from slot 6, input from 2,
        // label from 1, the line background from 4, the password toggle from 5 and the rounded
        // background from 3, so each cast must match its table entry.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {

        // Every id is accepted and the value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
