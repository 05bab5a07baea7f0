/*
 * A concrete binding that fills a product item's text views and a bestseller flag from the bound
 * ProductPlanItem. setItem stores the item, sets bit 0 and asks for a rebind, while invalidateAll
 * sets bit 1. executeBindings takes a snapshot of the flags, reads the item once, formats the
 * total and per-day prices, and writes every value whenever either bit is set.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

import pl.lanvovio.dietandtraining.core.model.ProductPlanItem;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;

public class ProductItemBindingImpl extends ProductItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the title is found by id, in slot 5. Slots 0 to 4 are tagged views whose tags the
        // constructor clears.
        viewIdMap.put(R.id.title, 5);
    }
    /**
     * -1 sets every bit, so the first pass applies all the item values.
     */
    private long dirtyFlags = -1;
    private final TextView frequencyText;
    private final TextView pricePerDayText;
    private final TextView bestsellerText;

    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 6, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean shouldInvalidate = true;
        // 9 is the same id that setItem notifies; any other id returns false and changes nothing.
        if (9 == variableId) {
            setItem((ProductPlanItem) variable);
        }
        else {
            shouldInvalidate = false;
        }
        return shouldInvalidate;
    }

    @Override
    public void setItem(ProductPlanItem item) {
        // A null item is accepted, and the next pass then binds the default values.
        this.item=item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one item even if setItem runs in the
        // meantime.
        ProductPlanItem item = this.item;
        String textViewBestsellerAndroidStringLabelPricePerDayItemPricePriceCurrency = null;
        String stringValueOfItemPriceItemCurrency = null;
        String itemPaymentFrequency = null;
        double itemPrice = 0.0;
        int itemDuration = 0;
        boolean itemIsBestseller = false;
        String itemCurrency = null;

        // Bits 0 and 1, a new item or a full invalidation, both cause every derived value to be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: price 0.0, duration 0, not a bestseller, and
                // null currency and frequency.
                if (item != null) {
                    // read item.currency
                    itemCurrency = item.getCurrency();
                    // read item.paymentFrequency
                    itemPaymentFrequency = item.getPaymentFrequency();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.duration
                    itemDuration = item.getDuration();
                    // read item.isBestseller
                    itemIsBestseller = item.isBestseller();
                }


                // read ("" + item.price)
                stringValueOfItemPriceItemCurrency = ("" + itemPrice) + (" ");

            // For price 19.99 and currency PLN this gives "19.99 PLN". String concatenation turns
            // a null currency into "null", so a null item shows "0.0 null".
            stringValueOfItemPriceItemCurrency = stringValueOfItemPriceItemCurrency + (itemCurrency);
        }

        // Dividing a double by an int gives a double: price 30.0 over duration 30 gives 1.0, and a
        // duration of 0 gives Infinity, or NaN for price 0, instead of an exception.
        if ((dirtyFlags & 0x3L) != 0) {
            // read (item.price / item.duration)
            Object[] javaLangObjectArrayItemPriceItemDurationItemCurrency = new Object[] {(itemPrice / itemDuration), itemCurrency};
            // read pricePerDayText.getString(R.string.label_price_per_day, (item.price / item.duration), item.currency)
            textViewBestsellerAndroidStringLabelPricePerDayItemPricePriceCurrency = pricePerDayText.getResources().getString(pl.com.ewadabrowska.post.dieta.odchudzanie.R.string.label_price_per_day, javaLangObjectArrayItemPriceItemDurationItemCurrency);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.frequencyText, itemPaymentFrequency);
            TextViewBindingAdapter.setText(this.pricePerDayText, textViewBestsellerAndroidStringLabelPricePerDayItemPricePriceCurrency);
            // The bestseller flag goes to ViewExtensionsKt.setVisible for this view.
            ViewExtensionsKt.setVisible(this.bestsellerText, itemIsBestseller);
            TextViewBindingAdapter.setText(this.priceText, stringValueOfItemPriceItemCurrency);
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
            // Bit 1 differs from setItem's bit 0, but both fall inside the 0x3 mask, so either one
            // triggers the full update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot order: 0 is the container, 1 the price, 2 the frequency, 3 the per-day price, 4 the
        // bestseller text, and 5, the title found by id, is passed as the duration text.
        super(bindingComponent, root, 0
                , (FrameLayout) objects[0]
                , (TextView) objects[1]
                , (TextView) objects[5]
        );
        this.itemContainer.setTag(null);
        this.frequencyText = (TextView) objects[2];
        this.frequencyText.setTag(null);
        this.pricePerDayText = (TextView) objects[3];
        this.pricePerDayText.setTag(null);
        this.bestsellerText = (TextView) objects[4];
        this.bestsellerText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Invalidating at the end schedules the first bind once every view field has been
        // assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
