/*
 * Binds a progress layout with no data variables. A three-slot mapping holds the root
 * LinearLayout, an ImageView with id progress_bar and a TextView with id progress_text, and the
 * two id views are passed to TitleBinding in that order. The dirty-flag methods only track a
 * pending full rebind: invalidateAll sets 0x1 and schedules it, and executeBindings clears it
 * without touching any view.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ProgressBarBinding extends TitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers must match the indexes cast in the private constructor: 1 is the image
    // and 2 the text.
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.progress_text, 2);
  }

  // views
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ProgressBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProgressBarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    // The root has no id entry; it arrives in slot 0 and is kept privately, with its layout tag
    // cleared.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind lets the data-binding runtime schedule executeBindings rather than running it
    // right away.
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
