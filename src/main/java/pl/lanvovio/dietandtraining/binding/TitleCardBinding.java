/*
 * Binding for a title card layout with no variables: it locates the root ConstraintLayout, a
 * MaterialCardView and a title MaterialTextView and passes them to CardTitleBinding. The only
 * state it keeps is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class TitleCardBinding extends CardTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The card and the title are found by id at slots 1 and 2; slot 0 is the root layout.
        sViewsWithIds.put(R.id.cvContent, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    private long mDirtyFlags = -1L;

    public TitleCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleCardBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The root at slot 0 becomes the superclass's ConstraintLayout argument, and the next line
        // clears its tag through super.rootLayout.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (MaterialTextView) bindings[2]);
        super.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only drops the pending flag set by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
