/*
 * Binds a training pause layout with no data variables. mapBindings fills six slots: the root
 * ConstraintLayout in slot 0 and, by id, a background image, an overlay view, a stop button and
 * two image buttons in slots 1 to 5. The constructor hands them to SubtitlesBinding in a fixed
 * order that must match those slot numbers. The dirty-flag methods only track whether a full
 * rebind is pending, and the bind pass has nothing to write.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class TrainingPauseBinding extends SubtitlesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_pause_background, 1);
    sViewsWithIds.put(R.id.v_overlay, 2);
    sViewsWithIds.put(R.id.bt_stop_training, 3);
    sViewsWithIds.put(R.id.ib_music_settings, 4);
    sViewsWithIds.put(R.id.ib_settings, 5);
  }

  private long mDirtyFlags = -1L;

  public TrainingPauseBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TrainingPauseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order here is stop button, root, music settings, settings, background, overlay;
    // reordering the casts would hand the superclass the wrong views or make a cast fail.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
    );
    // root is a field set by the superclass constructor; its layout tag is cleared after lookup,
    // and setRootTag stores this binding on the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // No variables are bound, so the pass only clears the pending flag, and hasPendingBindings
    // then reports false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
