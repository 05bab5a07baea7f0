/*
 * Maps the card item layout onto the base's card, root and title fields and keeps an empty binding
 * cycle. invalidateAll sets one dirty bit and requests a rebind, and executeBindings only clears
 * it.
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

/**
 * Binds a training-count filter card: card and title. No variables.
 */
public class CardTitleBindingImpl extends AbstractCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Array positions for the two views with ids; the root takes position 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvContent, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }


    private long mDirtyFlags = -1L;

    public CardTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes bindings[1] as the card, bindings[0] (the root) as the layout and bindings[2] as
        // the title, matching the positions put in sViewsWithIds.
        super(bindingComponent, root, 0,
                (MaterialCardView) bindings[1],
                (ConstraintLayout) bindings[0],
                (MaterialTextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is reported as set.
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
            // Sets only the single bit in use; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
