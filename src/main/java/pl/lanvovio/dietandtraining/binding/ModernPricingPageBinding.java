/*
 * Base binding for the modern pricing page. Public final fields hold the list and the three link
 * views, set once by the subclass constructor, and protected fields hold the page binding and
 * item, which the abstract setters fill. inflate builds the binding from
 * fragment_modern_pricing_page.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem;
import pl.lanvovio.dietandtraining.ui.pricing.modern.PageBinding;

/**
 * Base for a modern pricing page: the product list and the terms, privacy and payment links.
 */
public abstract class ModernPricingPageBinding extends ViewDataBinding {

    public final RecyclerView programsList;

    public final TextView termsButton;

    public final TextView policyButton;

    public final TextView paymentButton;

    /**
     * Written by the subclass's setters; null until one of them runs.
     */
    protected PageBinding pageBinding;

    protected ProductPlanItem item;

    protected ModernPricingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView programsList,
            TextView termsButton,
            TextView policyButton,
            TextView paymentButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.programsList = programsList;
        this.termsButton = termsButton;
        this.policyButton = policyButton;
        this.paymentButton = paymentButton;
    }

    public abstract void setPageBinding(PageBinding pageBinding);

    /**
     * FragmentModernPricingPageBinding stores the value, sets its dirty bit and requests a rebind.
     */
    public abstract void setItem(ProductPlanItem item);

    public static ModernPricingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent is set on DataBindingUtil; attachToRoot
        // decides whether the inflated view is added to root.
        return ViewDataBinding.<ModernPricingPageBinding>inflateInternal(inflater, R.layout.fragment_modern_pricing_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
