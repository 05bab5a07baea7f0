/*
 * Binds the settings menu layout, which includes a toolbar layout, and passes its views to
 * MenuBaseBinding. It has no variables of its own, so its binding pass only clears its dirty bit
 * and then runs the toolbar binding. invalidateAll sets that bit, invalidates the toolbar and
 * requests a rebind. hasPendingBindings also reports the toolbar's pending work, so the toolbar is
 * kept in step with this binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class SettingsMenuBinding extends MenuBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the thirteen slots; the toolbar is included under the root in slot
        // 0 and its binding goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
                , new String[]{"layout_toolbar"}
                , new int[]{3}
                , new int[]{R.layout.layout_toolbar});
        // These views are found by id and take slots 2 and 4 to 12; slots 0 and 1 come from
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.item_messages, 6);
        sViewsWithIds.put(R.id.rl_badge, 7);
        sViewsWithIds.put(R.id.tv_badge_count, 8);
        sViewsWithIds.put(R.id.item_logout, 9);
        sViewsWithIds.put(R.id.cl_app_version, 10);
        sViewsWithIds.put(R.id.tv_app_version_header, 11);
        sViewsWithIds.put(R.id.tv_app_version, 12);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    private long mDirtyFlags = -1;

    public SettingsMenuBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The slot count of 13 covers slots 0 to 12.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }

    private SettingsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed to the base; onFieldChange still handles no fields.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[10]
                , (NestedScrollView) bindings[4]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[6]
                , (View) bindings[2]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[7]
                , (ToolbarBinding) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
        );
        // The root and the frame in slot 1 are kept only here so that their binding tags can be
        // cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no local expressions, so this binding's own pass just clears the flag
            // before running the toolbar.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass instead of on the toolbar's own
        // schedule.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work keeps the menu marked as pending.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; the toolbar is invalidated along with it.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
