/*
 * Maps the modern pricing page layout into the base's list and link fields and stores the two
 * variables a page receives. Each setter saves its value in the base field, sets its own dirty
 * bit, notifies property listeners and requests a rebind. executeBindings then clears the flags
 * without pushing either value into a view, so neither stored value reaches a view through this
 * class.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem;
import pl.lanvovio.dietandtraining.ui.pricing.modern.PageBinding;

/**
 * Binds fragment_modern_pricing_page: the product list and the three links; pageBinding and item are kept for the page.
 */
public class FragmentModernPricingPageBinding extends ModernPricingPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Positions 1 to 4; 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.terms_of_service, 2);
        sViewsWithIds.put(R.id.privacy_policy, 3);
        sViewsWithIds.put(R.id.payment_info, 4);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentModernPricingPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentModernPricingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the list, followed by the terms, privacy and payment links in the order
        // they were registered.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 routes to setPageBinding and 9 to setItem; any other id returns false, so the caller
        // knows the variable was not taken.
        if (13 == variableId) {
            setPageBinding((PageBinding) variable);
        } else if (9 == variableId) {
            setItem((ProductPlanItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPageBinding(PageBinding pageBinding) {
        this.pageBinding = pageBinding;
        synchronized (this) {
            // Bit 0x1 marks pageBinding; the OR keeps any bit already set by the other setter.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property 13 changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setItem(ProductPlanItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 marks item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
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
            // 0x4 is the full-invalidation bit, separate from the two variable bits. Because this
            // is an assignment rather than an OR, calling setItem and then invalidateAll leaves
            // the flags at 0x4, with 0x2 dropped.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
