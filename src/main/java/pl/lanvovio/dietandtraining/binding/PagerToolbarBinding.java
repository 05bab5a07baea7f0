/*
 * Binds a pager screen made of a root FrameLayout, a NonSwipeableViewPager, a toolbar layout with
 * its Toolbar, and a LinePageIndicator. It has no variables. Its only binding work is setting the
 * pager's offscreen page limit on a pass that follows invalidateAll.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.viewpagerindicator.LinePageIndicator;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.NonSwipeableViewPager;

public class PagerToolbarBinding extends ViewPagerBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	/**
	 * The root frame is held here because the ViewPagerBinding constructor receives only the other
	 * four views.
	 */
	private final FrameLayout rootFrame;

	private long dirtyFlags = -1;

	static {
		viewsWithIds = new SparseIntArray();
		// Slots 2 to 4 are found by id. Slots 0 and 1, the root and the pager, are found by tag,
		// which is why both have their tags cleared below.
		viewsWithIds.put(R.id.toolbar_layout, 2);
		viewsWithIds.put(R.id.toolbar, 3);
		viewsWithIds.put(R.id.pager_indicator, 4);
	}

	public PagerToolbarBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
	}

	private PagerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (LinePageIndicator) bindings[4], (Toolbar) bindings[3], (FrameLayout) bindings[2], (NonSwipeableViewPager) bindings[1]);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		this.viewPager.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Bit 0x1 is set only by invalidateAll, so the limit is applied on the constructor's first
		// pass and after each later invalidateAll, and on no other pass.
		if ((dirtyFlags & 0x1L) != 0) {

			// Keeps five pages on each side of the current one alive instead of recreating them.
			this.viewPager.setOffscreenPageLimit(5);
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
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
