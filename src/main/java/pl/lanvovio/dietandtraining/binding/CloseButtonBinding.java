/*
 * Binds one Boolean, showBackButton, to the toolbar's logo image. setShowBackButton marks bit 0x1
 * and invalidateAll marks bit 0x2, and either bit makes executeBindings unbox the value, pick a
 * drawable resource and load it with the logo view's context. The title and toolbar are located by
 * id and the container and logo by tag, and all four are passed to ToolbarBinding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class CloseButtonBinding extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id map: the toolbar goes to slot 2 and the title to slot 3. Slot 0 holds the FrameLayout
     * container and slot 1 the logo ImageView.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with all bits set, so the binding is pending until the constructor's invalidateAll
     * sets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.title, 3);
    }

    public CloseButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private CloseButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (Toolbar) bindings[2], (FrameLayout) bindings[0], (ImageView) bindings[1]);
        this.toolbarContainer.setTag(null);
        this.logoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the only id accepted; a value for it that is not a Boolean fails the
        // cast.
        if (8 == variableId) {
            setShowBackButton((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowBackButton(Boolean showBackButton) {
        this.showBackButton = showBackButton;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means changes arriving during this pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // showBackButton
        Boolean showBackButton = this.showBackButton;
        // showBackButton ? R.drawable.ic_close_white_round : R.drawable.ic_back_white
        int showBackButtonLogoViewAndroidDrawableIcCloseWhiteRoundLogoViewAndroidDrawableIcBackWhite = 0;
        // drawable shown in logoView
        Drawable logoDrawable = null;
        // showBackButton unboxed, null counts as false
        boolean showBackButtonBooleanValue = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null value into false, so an unset value takes the false branch.
            showBackButtonBooleanValue = ViewDataBinding.safeUnbox(showBackButton);
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 record which branch was chosen, in the local copy of the flags
                // only.
                if (showBackButtonBooleanValue) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


                // read showBackButton ? R.drawable.ic_close_white_round : R.drawable.ic_back_white
                showBackButtonLogoViewAndroidDrawableIcCloseWhiteRoundLogoViewAndroidDrawableIcBackWhite = ((showBackButtonBooleanValue) ? R.drawable.ic_close_white_round : R.drawable.ic_back_white);


                // The drawable is loaded through the logo view's own context.
                logoDrawable = AppCompatResources.getDrawable(this.logoView.getContext(), showBackButtonLogoViewAndroidDrawableIcCloseWhiteRoundLogoViewAndroidDrawableIcBackWhite);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This step runs under the same 0x3 mask as the block above, so logoDrawable has
            // always been loaded by the time it is applied.
            ImageViewBindingAdapter.setImageDrawable(this.logoView, logoDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
