/*
 * Binds one image to a TrainingProgramTag model. setModel stores the model, marks bit 0 dirty and
 * requests a rebind. The next pass reads the model's icon and hands it to the loadImage view
 * extension. A full invalidation uses bit 1, and both bits lead to the same image load, so any
 * pending change reloads the icon.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.program.info.TrainingProgramTag;

public class ImageBindingImpl extends ImageBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // With no includes and no id table, mapBindings fills both slots, the root and the image,
        // without looking views up by id.
        includes = null;
        viewsWithIds = null;
    }
    // views
    private final ConstraintLayout root;

    public ImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Clears the layout tag on the image before the root is tagged with this binding.
        this.image.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 is reserved for a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 17 is the only one accepted. Any other id returns false and leaves the
            // model unchanged.
            if (17 == variableId) {
                setModel((TrainingProgramTag) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the model before it ORs bit 0 in under the lock, so a pass that reads the flags
     * afterwards also sees the new model. It then notifies property 17 and schedules a rebind.
     */
    public void setModel(TrainingProgramTag model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step. A setModel call
            // made during the pass then sets a fresh bit that triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIcon = null;
        TrainingProgramTag model = mModel;
        // Mask 0x3 covers both the model bit and the invalidate-all bit. For example, after
        // setModel the flags are 0x1, and 0x1 & 0x3 = 1, so the icon is read. When the flags are 0
        // the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // read model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            // A null model leaves modelIcon null, and that null is still passed to loadImage by
            // the second check.
            if (modelJavaLangObjectNull) {
                // read model.icon
                modelIcon = model.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            pl.lanvovio.dietandtraining.ui.ViewExtensionsKt.loadImage(this.image, modelIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
