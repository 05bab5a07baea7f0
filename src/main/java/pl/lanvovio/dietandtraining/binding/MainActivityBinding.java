/*
 * Binds the main screen layout, whose LinearLayout root and NonSwipeableViewPager are found
 * through binding tags and whose AHBottomNavigation is found by id, and passes all three to the
 * MainNavigationBinding base. It has no variables, so one dirty bit drives the single binding it
 * performs. invalidateAll sets that bit and queues a rebind, and executeBindings then sets the
 * pager's offscreen page limit. The constructor calls invalidateAll, so the limit is applied on
 * the first pass after inflation.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.NonSwipeableViewPager;

public class MainActivityBinding extends MainNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the bottom navigation is located by id; slots 0 and 1 come from the binding tags on
        // the root and the pager.
        sViewsWithIds.put(R.id.bottom_navigation, 2);
    }

    private long mDirtyFlags = -1;

    public MainActivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The slot count of 3 covers the root (0), the pager (1) and the bottom navigation (2).
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AHBottomNavigation) bindings[2]
                , (LinearLayout) bindings[0]
                , (NonSwipeableViewPager) bindings[1]
        );
        // Both tagged views have their binding tags cleared once they are captured, so the tags
        // serve only for the one mapping pass.
        this.container.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset inside the lock, so a new invalidation from another
            // thread either lands before the copy or stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the limit is applied on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            // Keeps up to five pages on each side of the current one alive instead of recreating
            // them when the user moves between tabs.
            this.viewPager.setOffscreenPageLimit(5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        // No observable fields are bound.
        return false;
    }
}
