/*
 * Binds the training settings layout: a LinearLayout root found by its binding tag in slot 0 and
 * ten views found by id in slots 1 to 10, passed to the ProgramSettingsLayoutBinding base. It
 * declares no variables or observable fields, so its state is one dirty bit, which invalidateAll
 * sets and executeBindings clears. The constructor invalidates at the end, so a first pass is
 * queued. Other bindings embed it as an included layout and drive its execution through their own
 * passes.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class TrainingSettingsBinding extends ProgramSettingsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every non-root view in the layout is located by id; slot 0 is reserved for the tagged
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_music_top, 1);
        sViewsWithIds.put(R.id.divider_music_bottom, 2);
        sViewsWithIds.put(R.id.tv_training_intensity_level, 3);
        sViewsWithIds.put(R.id.ll_intensity, 4);
        sViewsWithIds.put(R.id.tv_training_lector, 5);
        sViewsWithIds.put(R.id.tv_training_lector_switch, 6);
        sViewsWithIds.put(R.id.sw_lector, 7);
        sViewsWithIds.put(R.id.tv_training_music, 8);
        sViewsWithIds.put(R.id.tv_training_music_spotify, 9);
        sViewsWithIds.put(R.id.sw_spotify, 10);
    }

    /**
     * The root stays private to this class; the base receives only the ten id-mapped views.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 keeps the binding marked as pending until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public TrainingSettingsBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Eleven slots: the root plus the ten id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private TrainingSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed to the base in the base constructor's parameter order, not slot
        // order; for example, bindings[2] comes before bindings[1].
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[1]
                , (LinearLayout) bindings[4]
                , (SwitchMaterial) bindings[7]
                , (SwitchMaterial) bindings[10]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag once it is captured, so the tag is used only while
        // mapping.
        this.rootLayout.setTag(null);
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
            // There are no expressions to evaluate, so a pass just marks the binding as up to
            // date.
            mDirtyFlags = 0;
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
            // Setting the bit makes hasPendingBindings true until the requested pass runs,
            // including when a parent runs this binding through executeBindingsOn.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
