/*
 * Holds the views of a yearly product row in the pricing checkout as public final fields, along
 * with the YearlyProduct the row shows. Instances come from inflate, which inflates
 * view_program_yearly_item through the data binding library with its default component. Storing a
 * product is left to a subclass's setYearlyItem, while getYearlyItem returns whatever the
 * protected field holds, which is null until a product is set.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyProduct;

/**
 * Base for a yearly product row: its texts and the yearly product shown.
 */
public abstract class ProgramYearlyItemBinding extends ViewDataBinding {

    public final TextView discountView;

    public final TextView durationView;

    public final ConstraintLayout layout;

    public final TextView pricePerDayView;

    public final TextView priceView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Holds the product this row shows; subclasses write it in setYearlyItem.
     */
    protected YearlyProduct yearlyItem;

    protected ProgramYearlyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView discountView,
            TextView durationView,
            ConstraintLayout layout,
            TextView pricePerDayView,
            TextView priceView,
            TextView subtitleView,
            TextView titleView) {
        // Views must already be located; this constructor stores the given references and does no
        // lookup itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.discountView = discountView;
        this.durationView = durationView;
        this.layout = layout;
        this.pricePerDayView = pricePerDayView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Subclasses store the product here and decide how the texts are refreshed from it.
     */
    public abstract void setYearlyItem(YearlyProduct yearlyItem);

    public YearlyProduct getYearlyItem() {
        return yearlyItem;
    }

    /**
     * Passing false for attachToRoot returns a row that the caller must add to a parent itself, as
     * a list adapter does.
     */
    public static ProgramYearlyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProgramYearlyItemBinding>inflateInternal(inflater, R.layout.view_program_yearly_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
