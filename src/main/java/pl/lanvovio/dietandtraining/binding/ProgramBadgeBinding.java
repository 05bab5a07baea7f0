/*
 * Shows a TrainingProgramTag as an icon and a name. setBadge, or setVariable with id 17, stores
 * the tag in mModel, marks bit 0x1 dirty and schedules a rebind. Later, executeBindings snapshots
 * and clears the flags under the lock, reads the name and icon from the tag, and pushes them into
 * the ImageView through loadImage and the TextView through setText. The ConstraintLayout root, the
 * ImageView and the TextView are tagged views in slots 0 to 2. The LinearLayout with id
 * ll_program_badge fills slot 3 and goes to ListItemBinding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;
import pl.lanvovio.dietandtraining.program.info.TrainingProgramTag;

public class ProgramBadgeBinding extends ListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_program_badge, 3);
  }

  // views
  private final ConstraintLayout mboundView0;
  private final ImageView mboundView1;
  private final TextView mboundView2;

  private long mDirtyFlags = -1L;

  public ProgramBadgeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ProgramBadgeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 means everything must be rebound. It replaces the flags rather than adding to
      // them, which is enough because 0x2 alone passes the 0x3 check in executeBindings.
      mDirtyFlags = 0x2L;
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
    // Any other id returns false, so the caller knows this binding has no such variable.
    if (17 == variableId) {
      setBadge((TrainingProgramTag) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBadge(@Nullable TrainingProgramTag Badge) {
    this.mModel = Badge;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners for property 17 before scheduling the rebind; the views are not updated
    // until executeBindings runs.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a setBadge call made during binding
      // sets its bit again for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TrainingProgramTag badge = mModel;

    String badgeName = null;
    String badgeIcon = null;

    // 0x2 requests a full rebind, 0x1 marks a new badge
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null badge both strings stay null, so loadImage and setText receive null. For
      // example, right after construction the flags are 0x2; setBadge makes them 0x3, and one pass
      // writes both the icon and the name.
      if (badge != null) {
        // read badge.name
        badgeName = badge.getName();
        // read badge.icon
        badgeIcon = badge.getIcon();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewExtensionsKt.loadImage(this.mboundView1, badgeIcon);
      TextViewBindingAdapter.setText(this.mboundView2, badgeName);
    }
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
