/*
 * Binds the yearly pricing screen to a ProductVariant view model and a PricingActivity. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits and updates only the views that depend on the changed inputs: the
 * trial container's visibility, the price title and the footer from the view model, and the
 * divider height from the activity's status bar height. The header image gets a click listener
 * that finishes the activity, and it is attached only on a full invalidation because the listener
 * never changes.
 */
package pl.lanvovio.dietandtraining.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import com.github.ybq.android.spinkit.SpinKitView;

import pl.lanvovio.dietandtraining.generated.callback.OnClickListener;
import pl.lanvovio.dietandtraining.mvp.BaseActivity;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;
import pl.lanvovio.dietandtraining.fragment.ProductVariant;
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity;
import pl.lanvovio.dietandtraining.ui.pricing.PricingBaseActivity;

public class PricingActivityBinding extends YearlyPricingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take slots 6 to 15; slots 0 to 5 come from binding tags on views that
        // hold expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.recycler_view_container, 7);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.recycler_view, 8);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.progress, 9);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.bottom_subtitle, 10);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.terms_of_service, 11);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.privacy_policy, 12);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.payment_info, 13);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.toolbar, 14);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.toolbar_title, 15);
    }

    /**
     * The root and the price title are kept here instead of in the base because only this class
     * binds them.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and shared by every binding pass; its onClick is routed back
     * to this class with source id 1.
     */
    @Nullable
    private final View.OnClickListener backClickListener;
    @NonNull
    private final TextView priceTitleView;
    /**
     * Bits: 0x1 view model, 0x2 activity, 0x4 full invalidation; -1 keeps everything pending until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public PricingActivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Slots 0 to 15 are filled, so the count is 16.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    private PricingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (LinearLayout) bindings[2]
                , (NestedScrollView) bindings[6]
                , (ImageView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (SpinKitView) bindings[9]
                , (RecyclerView) bindings[8]
                , (FrameLayout) bindings[7]
                , (View) bindings[4]
                , (TextView) bindings[11]
                , (FrameLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[1]
        );
        // The binding tags on the tagged views are cleared once they are captured, so they are
        // used only while mapping.
        this.container.setTag(null);
        this.headerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceTitleView = (TextView) bindings[3];
        this.priceTitleView.setTag(null);
        this.divider.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass can attach it to the header
        // image.
        backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 routes to the view model setter and id 1 to the activity setter; any other id
        // returns false.
        if (16 == variableId) {
            setViewModel((ProductVariant) variable);
        } else if (1 == variableId) {
            setActivity((PricingActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable PricingActivity Activity) {
        // Stored before the dirty bit is set, so a pass that sees bit 0x2 also sees the new
        // activity.
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x2 lets executeBindings refresh only the divider height and skip the view model
            // work.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProductVariant ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass rebuild the texts and the trial visibility and leave the
            // divider as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read into a local so the null check and the finish call use the same reference even if
        // setActivity runs in between.
        PricingBaseActivity pricingActivity = activity;
        if (pricingActivity != null) {
            pricingActivity.finish();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x1: view model changed, 0x2: activity changed, 0x4: everything invalidated
        ProductVariant viewModel = this.viewModel;
        BaseActivity Activity = activity;
        String priceTitle = null;
        int activityStatusBarHeight = 0;
        // The view model work runs when either the view model changed (0x1) or everything was
        // invalidated (0x4).
        long viewModelDirty = dirtyFlags & 0x5L;
        boolean hasTrial;
        String productCardTitle;
        if (viewModelDirty != 0) {
            ProductVariant.SaleProduct saleProduct;
            // A null view model and a null sale product both fall through to a zero trial and a
            // null card title.
            if (viewModel != null) {
                saleProduct = viewModel.getSaleProduct();
            } else {
                saleProduct = null;
            }
            int trialDuration;
            if (saleProduct != null) {
                trialDuration = saleProduct.getTrialDuration();
                productCardTitle = saleProduct.getProductCardTitle();
            } else {
                trialDuration = 0;
                productCardTitle = null;
            }
            // Resources come from the view being bound, so the string is formatted for that view's
            // context.
            Resources resources = priceTitleView.getResources();
            // The trial duration is always formatted into the title, including 0 when there is no
            // product.
            priceTitle = resources.getString(
                    pl.com.ewadabrowska.post.dieta.odchudzanie.R.string.pricing_yearly_products_bottom_title,
                    Integer.valueOf(trialDuration));
            // Example: a duration of 7 shows the container; 0 or a missing product hides it.
            hasTrial = trialDuration > 0;
        } else {
            productCardTitle = null;
            hasTrial = false;
        }
        // The activity work runs on an activity change (0x2) or a full invalidation (0x4); if the
        // activity is null, the height stays at 0.
        long activityDirty = dirtyFlags & 0x6L;
        if (activityDirty != 0 && Activity != null) {
            activityStatusBarHeight = Activity.getStatusBarHeight();
        }

        // Views are written only after every value is computed, and under the same mask that
        // produced the values.
        if (viewModelDirty != 0) {
            ViewExtensionsKt.setVisible(this.container, hasTrial);
            TextViewBindingAdapter.setText(this.priceTitleView, priceTitle);
            // A null card title is passed through unchanged when there is no sale product.
            TextViewBindingAdapter.setText(this.footerText, productCardTitle);
        }
        // Only a full invalidation sets bit 0x4, and the listener instance never changes, so it is
        // attached once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerImage.setOnClickListener(backClickListener);
        }
        if (activityDirty != 0) {
            // Sizes the divider to the status bar height so it fills the area behind the status
            // bar.
            ViewExtensionsKt.setHeight(this.divider, activityStatusBarHeight);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x4 bit; the masks 0x5 and 0x6 both include it, so all three sections
            // run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
