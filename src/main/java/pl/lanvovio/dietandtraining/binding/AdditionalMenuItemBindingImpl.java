/*
 * Binds an AdditionalMenu's icon URL and title into a row made of a LinearLayout, an ImageView and
 * a TextView. Setting the menu or invalidating sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock. If either bit was set, it sends
 * the icon URL through ViewExtensionsKt.loadImage and the title into the TextView. The constructor
 * must map the views before it calls invalidateAll, because the first pass writes into them.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;

public class AdditionalMenuItemBindingImpl extends AdditionalMenuItemBinding2 {
    /**
     * Both tables are null, so mapBindings finds the three views only by the tags it reads from
     * the layout, not by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdditionalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: index 0 is the root, 1 the icon and 2 the
        // title, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdditionalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (LinearLayout) bindings[0];
        // Each tag is cleared after the cast, so the view no longer carries the marker that
        // mapBindings matched.
        this.layoutRoot.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh. It falls inside the 0x3 mask that executeBindings
            // tests, so the next pass rewrites both views even when no menu has been set.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id of the additional menu
        if (10 == variableId) {
            setAdditionalMenu((AdditionalMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdditionalMenu(@Nullable AdditionalMenu additionalMenu) {
        this.mAdditionalMenu = additionalMenu;
        synchronized(this) {
            // Bit 0x1 marks a menu change. ORing keeps a pending 0x2, so a menu set after
            // invalidateAll leaves the flags at 0x3, and one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during the pass
        // therefore sets a fresh bit and asks for another rebind, and its change is not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String additionalMenuIconUrl = null;
        java.lang.String additionalMenuTitle = null;
        pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu additionalMenu = mAdditionalMenu;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null menu both locals stay null, so a cleared menu still reaches the
                // views as a null URL and a null title rather than leaving the old values in
                // place.
                if (additionalMenu != null) {
                    // read additionalMenu.iconBaseUrl
                    additionalMenuIconUrl = additionalMenu.getIconBaseUrl();
                    // read additionalMenu.title
                    additionalMenuTitle = additionalMenu.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensionsKt.loadImage(this.iconView, additionalMenuIconUrl);
            TextViewBindingAdapter.setText(this.titleView, additionalMenuTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing reaches
        // this method to trigger a rebind.
        return false;
    }
}
