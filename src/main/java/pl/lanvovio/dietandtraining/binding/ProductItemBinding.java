/*
 * An abstract binding for one product plan list item. It exposes the item's container, price text
 * and duration text, holds the bound ProductPlanItem, and offers static helpers to inflate the
 * item layout.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem;

public abstract class ProductItemBinding extends ViewDataBinding {
  public final FrameLayout itemContainer;

  public final TextView priceText;

  public final TextView durationText;

  /**
   * Set through setItem and read by the concrete binding during executeBindings.
   */
  protected ProductPlanItem item;

  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemContainer, TextView priceText, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.priceText = priceText;
    this.durationText = durationText;
  }

  /**
   * The concrete class stores the item and schedules a rebind.
   */
  public abstract void setItem(ProductPlanItem item);

  public static ProductItemBinding inflate(LayoutInflater inflater) {
    // Delegates to inflateWithComponent, passing the default component from DataBindingUtil.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductItemBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // Inflates item_program_item_modern with no parent and without attaching it, so the caller
    // must add the root view itself.
    return ViewDataBinding.<ProductItemBinding>inflateInternal(inflater, R.layout.item_program_item_modern, null, false, component);
  }
}
