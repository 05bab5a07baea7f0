/*
 * Binds a YearlyProduct to a row of six TextViews: the product variant's name and sale
 * descriptions, the full price, a per-day price formatted through a string resource, and the
 * visibility of the title. setYearlyItem stores the item in the superclass field, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings walks from the item to
 * the product, sale product and price, allowing null at each step, then updates every view
 * whenever either bit is set.
 */
package pl.lanvovio.dietandtraining.binding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.fragment.ProductVariant;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyProduct;

public class YearlyPriceBinding extends ProgramYearlyItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the inner layout is located by id, at slot 7; slots 0 to 6 are the root and the
        // views tagged for binding.
        sViewsWithIds.put(R.id.layout, 7);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public YearlyPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private YearlyPriceBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slots are cast in the superclass's parameter order; the tags cleared below belong to the
        // six tagged TextViews and the root.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]);
        super.titleView.setTag(null);
        super.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.priceView.setTag(null);
        super.durationView.setTag(null);
        super.discountView.setTag(null);
        super.pricePerDayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 9 selects the yearly item; any other id returns false.
        if (9 == variableId) {
            setYearlyItem((YearlyProduct) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setYearlyItem(YearlyProduct YearlyItem) {
        this.yearlyItem = YearlyItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock, so a setter that runs during the pass
        // marks a new bit and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or zero, so a missing item, product, price or sale product leaves
        // every later value at these defaults.
        YearlyProduct yearlyItem = this.yearlyItem;
        ProductVariant product = null;
        ProductVariant.SaleProduct saleProduct = null;
        String productVariantName = null;
        String saleProductLongDescription = null;
        double priceItemPerDay = 0;
        String productVariantShortPromo = null;
        Resources discountViewResourcesGetResources = null;
        String discountViewResourcesGetResourcesGetString = null;
        String priceItemFull = null;
        boolean productVariantShortPromoIsEmpty = false;
        String saleProductShortDescription = null;
        int productVariantShortPromoIsEmptyTitleViewVISIBLETitleViewGONE = 0;
        YearlyProduct.Price priceItem = null;

        // Mask 0x3 covers a new item (0x1) and invalidateAll (0x2), so one check guards all reads.
        if ((dirtyFlags & 0x3L) != 0) {
            if (yearlyItem != null) {
                // read yearlyItem.product
                product = yearlyItem.getProduct();
                // read yearlyItem.price
                priceItem = yearlyItem.getPrice();
            }


            // Each nested read is guarded on its own: a product without a price still fills the
            // product texts, and the reverse.
            if (product != null) {
                // read product.saleProduct
                saleProduct = product.getSaleProduct();
                // read product.variantName
                productVariantName = product.getVariantName();
                // read product.shortPromo
                productVariantShortPromo = product.getShortPromo();
            }
            if (priceItem != null) {
                // read price.full
                priceItemFull = priceItem.getFull();
                // read price.perDay
                priceItemPerDay = priceItem.getPerDay();
            }
            if (saleProduct != null) {
                // read saleProduct.longDescription
                saleProductLongDescription = saleProduct.getLongDescription();
                // read saleProduct.shortDescription
                saleProductShortDescription = saleProduct.getShortDescription();
            }


            // read TextUtils.isEmpty(productVariantShortPromo)
            productVariantShortPromoIsEmpty = TextUtils.isEmpty(productVariantShortPromo);
            // The per-day text is built even when no price was read, with priceItemPerDay still 0;
            // the resources come from discountView, the view that displays the result.
            discountViewResourcesGetResources = discountView.getResources();
            // read discountView.resources.getString(R.string.label_yearly_price_per_day, priceItemPerDay)
            discountViewResourcesGetResourcesGetString = discountViewResourcesGetResources.getString(R.string.label_yearly_price_per_day, priceItemPerDay);
            if((dirtyFlags & 0x3L) != 0) {
                if(productVariantShortPromoIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(productVariantShortPromo) ? View.GONE : View.VISIBLE
                productVariantShortPromoIsEmptyTitleViewVISIBLETitleViewGONE = ((productVariantShortPromoIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextUtils.isEmpty is true for both null and an empty promo; for example a product
            // with no short promo hides titleView (GONE), while a promo of one or more characters
            // shows it.
            this.titleView.setVisibility(productVariantShortPromoIsEmptyTitleViewVISIBLETitleViewGONE);
            TextViewBindingAdapter.setText(this.subtitleView, saleProductLongDescription);
            TextViewBindingAdapter.setText(this.priceView, productVariantName);
            TextViewBindingAdapter.setText(this.durationView, saleProductShortDescription);
            TextViewBindingAdapter.setText(this.discountView, discountViewResourcesGetResourcesGetString);
            TextViewBindingAdapter.setText(this.pricePerDayView, priceItemFull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 passes the 0x3 mask, so the next pass rebuilds every text and the
            // visibility.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
