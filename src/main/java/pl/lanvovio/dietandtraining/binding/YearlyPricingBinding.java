/*
 * Abstract binding for the yearly pricing fragment layout. It exposes the header image, title and
 * subtitle, a spinner progress view, a RecyclerView, a divider, a price and a footer as non-null
 * fields. It also holds a ProductVariant view model and a PricingActivity for its concrete
 * subclass to set, which callers read back through the getters. Static inflate methods create it
 * from R.layout.fragment_yearly_pricing through ViewDataBinding.inflateInternal, and the shorter
 * one uses DataBindingUtil's default component.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.fragment.ProductVariant;
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity;

public abstract class YearlyPricingBinding extends ViewDataBinding {
    @NonNull public final LinearLayout container;
    @NonNull public final ImageView headerImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    @NonNull public final SpinKitView progressView;
    @NonNull public final RecyclerView listView;

    @NonNull public final View divider;
    @NonNull public final TextView priceText;

    @NonNull public final TextView footerText;

    /**
     * Protected so a subclass's setViewModel can store it; it stays null until that setter runs.
     */
    protected ProductVariant viewModel;
    /**
     * Set by a subclass's setActivity; getActivity returns null before that.
     */
    protected PricingActivity activity;

    protected YearlyPricingBinding(Object bindingComponent, View root,
                                   int localFieldCount, TextView headerTitle, LinearLayout container,
                                   NestedScrollView scrollView, ImageView headerImage,
                                   TextView titleText, TextView subtitleText,
                                   SpinKitView progressView, RecyclerView listView,
                                   FrameLayout loadingContainer, View divider,
                                   TextView priceText, FrameLayout emptyContainer,
                                   TextView priceLabel, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressView = progressView;
        this.listView = listView;
        this.divider = divider;
        this.priceText = priceText;
        this.footerText = footerText;
    }

    /**
     * Concrete subclasses decide how a new view model is stored and whether storing it requests a
     * rebind.
     */
    public abstract void setViewModel(ProductVariant viewModel);
    public abstract void setActivity(PricingActivity viewModel);

    /**
     * Returns the last value a subclass stored, or null.
     */
    public ProductVariant getViewModel() {
        return viewModel;
    }

    public PricingActivity getActivity() {
        return activity;
    }

    /**
     * attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
     */
    public static YearlyPricingBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static YearlyPricingBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot,
                                                   @Nullable Object bindingComponent) {
        // inflateInternal looks up the binding for fragment_yearly_pricing, and the cast expects
        // that binding to extend this type.
        return (YearlyPricingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_yearly_pricing, root, attachToRoot, bindingComponent);
    }
}
