/*
 * Maps a 19-slot training summary screen and binds one variable, a ScreenPresenter, whose title
 * goes into the title TextView. Two included layouts sit in slots 6 and 7 and are passed on as a
 * NetworkErrorLayoutBinding and a DietCardBinding. invalidateAll, hasPendingBindings and
 * executeBindings all forward to both, so they are invalidated, checked and executed together with
 * this binding. setSummary records bit 0x4 and schedules a rebind, and executeBindings refreshes
 * the title only when that bit or the full-rebind bit 0x8 is set.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.presentation.training.program.details.ScreenPresenter;

public class TrainingSummaryBinding extends DietCardScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // Both layouts are included inside slot 0, the root, and their bindings land in slots 6 and 7
    // in the order their names are listed.
    sIncludes.setIncludes(0, new String[]{"layout_network_error", "layout_error"}, new int[]{6, 7},
        new int[]{R.layout.layout_network_error, R.layout.layout_error});
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 4, 5 and 8 to 18; slots 0 to 3 are tagged views found without an id
    // entry.
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.divider, 5);
    sViewsWithIds.put(R.id.nsv_content, 8);
    sViewsWithIds.put(R.id.tvProgramName, 9);
    sViewsWithIds.put(R.id.tvProgramDuration, 10);
    sViewsWithIds.put(R.id.dividerEquipments, 11);
    sViewsWithIds.put(R.id.cl_equipment, 12);
    sViewsWithIds.put(R.id.tvPrepare, 13);
    sViewsWithIds.put(R.id.llEquipments, 14);
    sViewsWithIds.put(R.id.rvEquipments, 15);
    sViewsWithIds.put(R.id.rvExercises, 16);
    sViewsWithIds.put(R.id.btn_reset, 17);
    sViewsWithIds.put(R.id.pb_start_training, 18);
  }

  private long mDirtyFlags = -1L;

  public TrainingSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private TrainingSummaryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The included bindings from slots 7 and 6 are passed as DietCardBinding and
    // NetworkErrorLayoutBinding; the casts must agree with the layouts named in sIncludes.
    super(bindingComponent, root, 2
        , (android.widget.ImageButton) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[11]
        , (pl.lanvovio.dietandtraining.binding.DietCardBinding) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[14]
        , (pl.lanvovio.dietandtraining.binding.NetworkErrorLayoutBinding) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (pl.lanvovio.dietandtraining.core.common.ProgressButton) bindings[18]
        , (android.view.View) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
    );
    // These are fields set by the superclass constructor from the tagged slots; their layout tags
    // are cleared after lookup.
    this.contentLayout.setTag(null);
    this.buttonsLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-rebind bit. The two included bindings are invalidated too, so each
      // schedules its own pass.
      mDirtyFlags = 0x8L;
    }
    errorLayout.invalidateAll();
    dietCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in either included layout counts as pending here.
    if (errorLayout.hasPendingBindings()) {
      return true;
    }
    if (dietCard.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 18 is the only variable this binding accepts; any other id returns false.
    if (18 == variableId) {
      setSummary((ScreenPresenter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSummary(@Nullable ScreenPresenter Summary) {
    this.mModel = Summary;
    synchronized (this) {
      // 0x4 marks the summary as changed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ScreenPresenter summary = mModel;

    String summaryTitle = null;

    // 0x8 requests a full rebind, 0x4 marks a new summary
    if ((dirtyFlags & 0xcL) != 0) {
      // 0xc is 0x8 | 0x4. For example, the flags are 0x4 after setSummary, and 0x4 & 0xc is 0x4,
      // so the title is read and written. With a null summary, the title view receives null.
      if (summary != null) {
        // read summary.title
        summaryTitle = summary.getTitle();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.title, summaryTitle);
    }
    // The included layouts run their pending bindings on every pass, after this binding's own
    // views, regardless of the flags.
    ViewDataBinding.executeBindingsOn(errorLayout);
    ViewDataBinding.executeBindingsOn(dietCard);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
