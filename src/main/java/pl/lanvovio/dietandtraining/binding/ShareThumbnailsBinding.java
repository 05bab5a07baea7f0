/*
 * Binds a share-thumbnails layout that declares no binding variables: it only locates sixteen
 * views and hands them to ThumbnailsBaseBinding. mapBindings fills the bindings array by layout
 * id, and the constructor clears the root's tag and calls invalidateAll. The one dirty bit 0x1 is
 * then cleared by executeBindings without touching any view. The remaining methods fill in
 * ViewDataBinding's abstract contract.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ShareThumbnailsBinding extends ThumbnailsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 15 map layout ids into the bindings array; index 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.topMargin, 5);
        sViewsWithIds.put(R.id.cvTemplate, 6);
        sViewsWithIds.put(R.id.ivTemplate, 7);
        sViewsWithIds.put(R.id.bottomMargin, 8);
        sViewsWithIds.put(R.id.tvSubtitle, 9);
        sViewsWithIds.put(R.id.flThumbnails, 10);
        sViewsWithIds.put(R.id.rvThumbnails, 11);
        sViewsWithIds.put(R.id.view_selector, 12);
        sViewsWithIds.put(R.id.llBottomButtons, 13);
        sViewsWithIds.put(R.id.llShare, 14);
        sViewsWithIds.put(R.id.llSave, 15);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ShareThumbnailsBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root plus the fifteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ShareThumbnailsBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Each slot is cast to the type of the matching superclass parameter, so the casts follow
        // that parameter order rather than index order.
        super(bindingComponent, root, 0
                , (Space) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (CardView) bindings[6]
                , (ConstraintLayout) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[14]
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[11]
                , (Space) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (View) bindings[12]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view depends on a variable, so there is nothing to
        // push.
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
            // A single bit is enough, since no other change needs to be told apart.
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
