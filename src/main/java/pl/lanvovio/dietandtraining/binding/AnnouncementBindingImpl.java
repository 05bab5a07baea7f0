/*
 * Maps an announcement dialog layout onto BaseDialogBinding without binding any data. The static
 * table assigns the five views with ids to slots 1 to 5 of the bindings array, and the
 * NestedScrollView root takes slot 0. The constructor hands those five views to the base class.
 * The dirty flags only drive the rebind protocol: executeBindings clears them and writes nothing
 * to the views.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class AnnouncementBindingImpl extends BaseDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    private final NestedScrollView mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_announcement, 1);
        sViewsWithIds.put(R.id.tv_announcement_title, 2);
        sViewsWithIds.put(R.id.tv_announcement_subtitle, 3);
        sViewsWithIds.put(R.id.bt_announcement_additional_action, 4);
        sViewsWithIds.put(R.id.bt_announcement_action, 5);
    }

    public AnnouncementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach the base constructor out of table order: slot 5 (bt_announcement_action)
        // first, then 4, 1, 3 and 2. A change to the table and a change to these casts must
        // therefore be made together.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[4]
            , (ImageView) bindings[1]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the field to zero.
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

        // Returns true for every id and stores nothing, because no field here holds a variable.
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
