/*
 * Binds the reset-data settings screen, which includes a toolbar layout and a program settings
 * layout, and drives both included bindings from its own binding pass. mapBindings builds those
 * two child bindings from the include table and fills the twelve slots. The constructor passes the
 * slots to ResetDataBaseBinding and then invalidates. invalidateAll sets this binding's bit and
 * invalidates both children; executeBindings applies window-inset padding to the content frame on
 * a full invalidation and then runs the children's pending bindings. hasPendingBindings reports
 * true if this binding or either child has pending work.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;
import pl.lanvovio.dietandtraining.presentation.training.settings.program.ProgramSettingsViewModel;

public class ResetDataSettingsBinding extends ResetDataBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the twelve slots; only slots 1 and 2 contain includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar layout included under slot 1 gets its binding in slot 5.
        sIncludes.setIncludes(1
                , new String[]{"layout_toolbar"}
                , new int[]{5}
                , new int[]{R.layout.layout_toolbar});
        // The program settings layout included under slot 2 gets its binding in slot 6.
        sIncludes.setIncludes(2
                , new String[]{"layout_program_settings"}
                , new int[]{6}
                , new int[]{R.layout.layout_program_settings});
        // These views are found by id and take slots 4 and 7 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_reset_data, 4);
        sViewsWithIds.put(R.id.nsv_root, 7);
        sViewsWithIds.put(R.id.tv_reset_data, 8);
        sViewsWithIds.put(R.id.btn_reset_data, 9);
        sViewsWithIds.put(R.id.tv_reset_app_data, 10);
        sViewsWithIds.put(R.id.bt_save_changes, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView2;

    private long mDirtyFlags = -1;

    public ResetDataSettingsBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Passing sIncludes lets mapBindings inflate-bind the included layouts into slots 5 and 6
        // while it walks the tree.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private ResetDataSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 is passed to the base here instead of 0.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[11]
                , (ImageButton) bindings[9]
                , (ProgramSettingsLayoutBinding) bindings[6]
                , (View) bindings[4]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (NestedScrollView) bindings[7]
                , (ToolbarBinding) bindings[5]
                , (MaterialTextView) bindings[10]
                , (MaterialTextView) bindings[8]
        );
        this.contentFrame.setTag(null);
        this.buttonContainer.setTag(null);
        // The two ConstraintLayouts in slots 0 and 1 are bound only to clear their tags and are
        // not passed to the base.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is routed to setViewModel; every other id returns false.
        if (15 == variableId) {
            setViewModel((ProgramSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProgramSettingsViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 is set only by invalidateAll, so the insets padding is applied on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            // Of the four boolean flags passed, only the last is true.
            ViewExtensionsKt.applyWindowInsetsPadding(this.contentFrame, false, false, false, true);
        }
        // The children run after this binding's own work, so every binding in the screen is
        // brought up to date in one pass.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.programSettingsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change queued only in a child still counts as pending for the whole screen.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (programSettingsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Both children are invalidated too, so a full invalidation rebinds the whole screen and
        // not only this binding's own views.
        toolbarBinding.invalidateAll();
        programSettingsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
