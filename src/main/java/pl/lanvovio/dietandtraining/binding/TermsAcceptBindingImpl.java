/*
 * Binds the terms acceptance screen: a LinearLayout root holding a scroll view with a title, two
 * subtitles, sixteen row layouts, a terms checkbox and text, an accept button and a progress bar,
 * plus an included toolbar. The constructor resolves all 27 slots through mapBindings and passes
 * them to the TermsAcceptBinding base. There are no variables, so executeBindings only clears its
 * own flag and then executes the toolbar binding. invalidateAll and hasPendingBindings likewise
 * reach the toolbar as well as this binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class TermsAcceptBindingImpl extends TermsAcceptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 entries, one per slot; the toolbar include sits inside slot 0, the root, and its
        // binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Every slot from 2 to 26 is found by id; only the root in slot 0 and the include in slot
        // 1 have no entry.
        sViewsWithIds.put(R.id.nsvRoot, 2);
        sViewsWithIds.put(R.id.clContent, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubtitleFirst, 5);
        sViewsWithIds.put(R.id.llRow1, 6);
        sViewsWithIds.put(R.id.llRow2, 7);
        sViewsWithIds.put(R.id.llRow3, 8);
        sViewsWithIds.put(R.id.llRow4, 9);
        sViewsWithIds.put(R.id.llRow5, 10);
        sViewsWithIds.put(R.id.tvSubtitleSecond, 11);
        sViewsWithIds.put(R.id.llRow6, 12);
        sViewsWithIds.put(R.id.llRow7, 13);
        sViewsWithIds.put(R.id.llRow8, 14);
        sViewsWithIds.put(R.id.llRow9, 15);
        sViewsWithIds.put(R.id.llRow10, 16);
        sViewsWithIds.put(R.id.llRow11, 17);
        sViewsWithIds.put(R.id.llRow12, 18);
        sViewsWithIds.put(R.id.llRow13, 19);
        sViewsWithIds.put(R.id.llRow14, 20);
        sViewsWithIds.put(R.id.llRow15, 21);
        sViewsWithIds.put(R.id.llRow16, 22);
        sViewsWithIds.put(R.id.checkTerms, 23);
        sViewsWithIds.put(R.id.tvTerms, 24);
        sViewsWithIds.put(R.id.btnAccept, 25);
        sViewsWithIds.put(R.id.progress_bar, 26);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public TermsAcceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private TermsAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The row arguments are ordered llRow1, llRow10 to llRow16, then llRow2 to llRow9, and
        // must line up with the base constructor's parameter order. All rows share one type, so
        // swapping two would compile but bind the wrong views.
        super(bindingComponent, root, 1, (MaterialButton) bindings[25], (CheckBox) bindings[23], (ConstraintLayout) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[16], (LinearLayout) bindings[17], (LinearLayout) bindings[18], (LinearLayout) bindings[19], (LinearLayout) bindings[20], (LinearLayout) bindings[21], (LinearLayout) bindings[22], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (NestedScrollView) bindings[2], (ProgressBar) bindings[26], (ToolbarBinding) bindings[1], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[24], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root has no id entry and was found by tag, so its tag is cleared once the reference
        // is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout holds no variables, so any id returns true without storing the value.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's own pending changes are applied at the end of every pass, after this
        // binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar keeps this binding pending even when its own flag is clear.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included toolbar too, so a full refresh reaches its views as well.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
