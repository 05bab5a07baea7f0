/*
 * Concrete binding for the frequency-choice layout; it binds no variables and only resolves views.
 * The static id table assigns slots 1 to 11, and mapBindings fills a 12-entry array whose slot 0,
 * absent from the table, holds the root ConstraintLayout. The private constructor casts each slot
 * into the base constructor, clears the root tag, attaches itself with setRootTag and calls
 * invalidateAll. The pass that invalidateAll schedules only resets the dirty bits.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class FrequencyBinding extends AbstractFrequencyBinding {
    /**
     * Null because the layout has no include tags to map.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // Slot numbers here must match the indexes read in the private constructor, or the wrong
        // view is cast.
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.bottom_bar, 1);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.scroll_view, 2);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_little, 3);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_little_title, 4);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_little_subtitle, 5);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_occasionally, 6);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_occasionally_title, 7);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_occasionally_subtitle, 8);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_often, 9);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_often_title, 10);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.button_often_subtitle, 11);
    }

    /**
     * The only view this class holds itself; the base class stores none.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyBits = -1L;

    public FrequencyBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            dirtyBits = 1L;
        }
        requestRebind();
    }

    
    private FrequencyBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Within each row the base parameter order is button, subtitle, title, so the slots go 3,
        // 5, 4. button_little_subtitle in slot 5 must be passed before button_little_title in slot
        // 4, and swapping them would still compile because both are TextViews.
        super(bindingComponent, view, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ScrollView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is the one slot missing from the id table, so mapBindings found it by its tag;
        // that tag is cleared now that the view is resolved.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
