/*
 * Binds an AdditionalMenu to a row made of a root LinearLayout, an ImageView and a TextView, all
 * found by mapBindings. Setting the menu through setVariable or setAdditionalMenu marks dirty bit
 * 0x1 and asks for a rebind, and invalidateAll marks bit 0x2. executeBindings takes and clears the
 * flags under the lock. If either bit is set, it loads the menu's icon URL into the image and
 * writes its title into the text.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;

public class AdditionalMenuItemBinding extends AdditionalMenuBaseBinding {

    /**
     * There are no includes and no id map, so all three views are located by their binding tags
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView titleView;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public AdditionalMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private AdditionalMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows it was not handled.
        if (10 == variableId) {
            setAdditionalMenu((AdditionalMenu) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdditionalMenu(AdditionalMenu additionalMenu) {
        this.additionalMenu = additionalMenu;
        // The flag update is synchronized because executeBindings reads and resets the same field
        // under this lock.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change marked during the bind below sets
        // fresh bits and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // additionalMenu
        AdditionalMenu additionalMenuGetIconBaseUrlGetTitleAdditionalMenu = null;
        // additionalMenu.getIconBaseUrl()
        String additionalMenuGetIconBaseUrl = null;
        // additionalMenu.getTitle()
        String additionalMenuGetTitle = null;

        additionalMenuGetIconBaseUrlGetTitleAdditionalMenu = additionalMenu;

        // Mask 0x3 covers both the menu bit and the invalidate bit. For example, flags of 0x2
        // after construction give 0x2 & 0x3 = 2, so the views are written even though no menu was
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null menu both strings stay null, and null is passed to the image loader and
            // to the text view.
            if (additionalMenuGetIconBaseUrlGetTitleAdditionalMenu != null) {
                // read additionalMenu.getIconBaseUrl(), additionalMenu.getTitle()
                additionalMenuGetIconBaseUrl = additionalMenuGetIconBaseUrlGetTitleAdditionalMenu.getIconBaseUrl();
                additionalMenuGetTitle = additionalMenuGetIconBaseUrlGetTitleAdditionalMenu.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.loadImage(this.iconView, additionalMenuGetIconBaseUrl);
            TextViewBindingAdapter.setText(this.titleView, additionalMenuGetTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
