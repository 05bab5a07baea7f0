/*
 * A concrete binding for the onboarding screen. It has no data variables, and its only binding
 * work is one setting on the view pager, applied when the binding first executes or after it is
 * invalidated. The constructor casts the views from an 11-slot array that mapBindings builds,
 * clears the tags of the tagged views, tags the root, and invalidates so the first pass is
 * scheduled.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.components.DelayedViewPager;
import pl.lanvovio.dietandtraining.ui.components.RotateLoading;

public class OnboardingBindingImpl extends OnboardingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each id maps to a slot of the 11-entry view array. Slots 0 and 1 are not in this map;
        // they hold the tagged views whose tags the constructor clears.
        viewIdMap.put(R.id.container_fragment, 2);
        viewIdMap.put(R.id.animation_view, 3);
        viewIdMap.put(R.id.button_next, 4);
        viewIdMap.put(R.id.indicator, 5);
        viewIdMap.put(R.id.pager_indicator, 6);
        viewIdMap.put(R.id.sign_in, 7);
        viewIdMap.put(R.id.change_lang, 8);
        viewIdMap.put(R.id.sign_up, 9);
        viewIdMap.put(R.id.progress, 10);
    }

    /**
     * Every bit is set at the start, so the first executeBindings sees bit 0 and applies the pager
     * setting.
     */
    private long dirtyFlags = -1;
    /**
     * Holds the view from slot 0, which is also the root that setRootTag tags.
     */
    private final FrameLayout containerFragment;

    public OnboardingBindingImpl(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 11, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so an invalidation that arrives during the
        // bind stays set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0 matters, and both the starting value and invalidateAll set it.
        if ((dirtyFlags & 0x1L) != 0) {
            // Keeps up to four pages on each side of the current one, so swiping between nearby
            // onboarding pages does not re-create them.
            this.viewPager.setOffscreenPageLimit(4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0, the only bit that executeBindings checks.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each cast must match the slot its view occupies; if the id map is reordered without
        // updating these casts, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (LottieAnimationView) objects[3]
                , (Button) objects[4]
                , (MaterialButton) objects[8]
                , (ConstraintLayout) objects[2]
                , (FrameLayout) objects[5]
                , (CirclePageIndicator) objects[6]
                , (RotateLoading) objects[10]
                , (MaterialButton) objects[7]
                , (MaterialButton) objects[9]
                , (DelayedViewPager) objects[1]
        );
        this.containerFragment = (FrameLayout) objects[0];
        // The tags on the slot 0 and pager views are cleared once the views have been found, and
        // then the root gets this binding's tag.
        this.containerFragment.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Invalidating last schedules the first bind only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
