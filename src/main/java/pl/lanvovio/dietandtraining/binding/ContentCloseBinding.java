/*
 * Binds a layout that has no data variables. It maps the root, a FrameLayout and a
 * FloatingActionButton into a three-slot array and hands them to FloatingButtonLayoutBinding. Its
 * dirty-flag cycle only tracks whether a full rebind was requested, and executeBindings just
 * clears that flag because nothing is written into the views.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ContentCloseBinding extends FloatingButtonLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot in the array that mapBindings fills: slot 0 is the root, slot 1 this
    // view, and slot 2 the close view, which is passed on as the fab.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.close, 2);
  }

  /**
   * Overwritten with 0x1 by invalidateAll at the end of the constructor, so a bind pass is pending
   * once the binding is built.
   */
  private long mDirtyFlags = -1L;

  public ContentCloseBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ContentCloseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    // Clears the layout tag used to find the root ConstraintLayout; setRootTag then stores this
    // binding on the root view so it can be looked up from that view later.
    this.container.setTag(null);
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
