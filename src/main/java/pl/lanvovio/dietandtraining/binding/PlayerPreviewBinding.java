/*
 * Binds a video preview layout with no data variables. mapBindings fills four slots from the root
 * FrameLayout and three ids. The constructor passes the close ImageButton, the PlayerView and the
 * progress view to VideoBinding in that order. invalidateAll, hasPendingBindings and
 * executeBindings share the synchronized mDirtyFlags: invalidation sets it to 0x1 and schedules a
 * rebind, and the bind pass only resets it to zero because no values flow into the views.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class PlayerPreviewBinding extends VideoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers must match the indexes read in the private constructor: 1 is the progress
    // view, 2 the player view and 3 the close button.
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.player_preview, 2);
    sViewsWithIds.put(R.id.ib_close, 3);
  }

  // views
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PlayerPreviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PlayerPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
        , (android.view.View) bindings[1]
    );
    // Slot 0 is the root FrameLayout, which has no id entry; it is kept privately and its layout
    // tag is cleared once it has been found.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind asks the data-binding runtime to schedule executeBindings rather than running
    // it right away.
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
