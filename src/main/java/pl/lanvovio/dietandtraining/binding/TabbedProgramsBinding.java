/*
 * Concrete binding for the tabbed programs screen: it locates sixteen views, including a nested
 * NetworkErrorLayoutBinding built from an included layout, and forwards them to TabbedBaseBinding.
 * It has no variables of its own, so its binding pass only clears its dirty bit and then runs the
 * pending bindings of the included error layout. hasPendingBindings and invalidateAll likewise
 * consult or reset both this binding and the child, keeping the two in step.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.MeasuredViewPager;

public class TabbedProgramsBinding extends TabbedBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the root at index 0 includes layout_network_error, whose binding is stored
        // at slot 2 of the bindings array.
        sIncludes.setIncludes(0, new String[] {"layout_network_error"}, new int[] {2}, new int[] {R.layout.layout_network_error});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 3 to 15 are found by layout id; slot 2 is left for the include.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.layout_modern, 3);
        sViewsWithIds.put(R.id.header_modern, 4);
        sViewsWithIds.put(R.id.iv_cover_modern, 5);
        sViewsWithIds.put(R.id.tv_title_modern, 6);
        sViewsWithIds.put(R.id.stars, 7);
        sViewsWithIds.put(R.id.tab_programs_modern, 8);
        sViewsWithIds.put(R.id.vp_programs_modern, 9);
        sViewsWithIds.put(R.id.layout_classic, 10);
        sViewsWithIds.put(R.id.iv_cover_classic, 11);
        sViewsWithIds.put(R.id.tv_title_classic, 12);
        sViewsWithIds.put(R.id.tv_subtitle_classic, 13);
        sViewsWithIds.put(R.id.tab_programs_classic, 14);
        sViewsWithIds.put(R.id.vp_programs_classic, 15);
    }

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TabbedProgramsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TabbedProgramsBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // A local field count of 1, unlike the sibling bindings' 0, reserves one local field slot
        // in ViewDataBinding; onFieldChange still ignores every change.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[11]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[3]
                , (NetworkErrorLayoutBinding) bindings[2]
                , (View) bindings[1]
                , (LinearLayout) bindings[7]
                , (TabLayout) bindings[14]
                , (TabLayout) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (MeasuredViewPager) bindings[15]
                , (MeasuredViewPager) bindings[9]);
        this.rootLayout = (FrameLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run after this flag is cleared, so changes queued in the error
        // layout are applied in the same pass.
        executeBindingsOn(this.networkErrorView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this object or the included layout still has dirty flags.
        if (networkErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass redraw the error layout too, not just
        // clear this binding's flag.
        networkErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
