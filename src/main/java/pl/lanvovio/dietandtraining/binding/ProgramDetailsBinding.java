/*
 * Maps a 22-slot program details screen and writes three values into it. The item's title goes
 * into the subtitle TextView, and the details' name and image go into the title TextView and the
 * TopCropImageView. The toolbar is an included layout whose binding sits in slot 7. invalidateAll,
 * hasPendingBindings and executeBindings each forward to it, so invalidating or checking this
 * binding covers the toolbar too. Setters record a change bit under the lock and schedule a
 * rebind, and executeBindings uses masks to refresh only the views whose source changed.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;
import pl.lanvovio.dietandtraining.ui.cache.CacheFragment;
import pl.lanvovio.dietandtraining.program.info.TrainingProgramMetadata;
import pl.lanvovio.dietandtraining.presentation.training.program.details.PlayerViewState;

/**
 * Binds a PlayerViewState item and TrainingProgramMetadata details to three views. It also drives
 * the child binding toolbar along with its own views.
 */
public class ProgramDetailsBinding extends MainScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // 22 is the size of the bindings array. The toolbar is included inside slot 1, the
    // LinearLayout, and its binding is written to slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{7},
        new int[]{R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 5 are tagged views and slot 7 is the toolbar, so none of them needs an id entry.
    // These ids fill slots 6 and 8 to 21, and the private constructor reads them back by the same
    // numbers.
    sViewsWithIds.put(R.id.divider_description, 6);
    sViewsWithIds.put(R.id.nsv_content, 8);
    sViewsWithIds.put(R.id.iv_program_cover, 9);
    sViewsWithIds.put(R.id.view_image_hover, 10);
    sViewsWithIds.put(R.id.rv_tags, 11);
    sViewsWithIds.put(R.id.space_below, 12);
    sViewsWithIds.put(R.id.tv_additional_info, 13);
    sViewsWithIds.put(R.id.rv_equipments, 14);
    sViewsWithIds.put(R.id.cl_program_description, 15);
    sViewsWithIds.put(R.id.view_description_hover, 16);
    sViewsWithIds.put(R.id.btn_description, 17);
    sViewsWithIds.put(R.id.rv_training_days, 18);
    sViewsWithIds.put(R.id.ll_start_training, 19);
    sViewsWithIds.put(R.id.btn_choose_program_bottom, 20);
    sViewsWithIds.put(R.id.progress_bar, 21);
  }

  // views
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ProgramDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ProgramDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[19]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (android.widget.ProgressBar) bindings[21]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.widget.Space) bindings[12]
        , (pl.lanvovio.dietandtraining.binding.ToolbarBinding) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[16]
        , (pl.lanvovio.dietandtraining.ui.components.TopCropImageView) bindings[3]
        , (android.view.View) bindings[10]
    );
    // These are fields set by the superclass constructor from the tagged slots; their layout tags
    // are cleared after lookup.
    this.content.setTag(null);
    this.root.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-rebind bit. The toolbar is invalidated as well, so its own pass is also
      // pending.
      mDirtyFlags = 0x10L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the toolbar counts as pending for this binding.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 4, 3 and 15 select item, listener and details; any other id returns false.
    if (4 == variableId) {
      setItem((PlayerViewState) variable);
    } else if (3 == variableId) {
      setListener((CacheFragment) variable);
    } else if (15 == variableId) {
      setDetails((TrainingProgramMetadata) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable PlayerViewState Item) {
    this.mViewState = Item;
    synchronized (this) {
      // 0x2 marks the item as changed; only the subtitle depends on it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setListener(@Nullable CacheFragment Listener) {

  }

  public void setDetails(@Nullable TrainingProgramMetadata Details) {
    this.mModel = Details;
    synchronized (this) {
      // 0x8 marks the details as changed; the title and image depend on it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are snapshotted and cleared under the lock, so a setter called during this pass
      // re-marks its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlayerViewState item = mViewState;
    TrainingProgramMetadata details = mModel;

    String itemTitle = null;
    String detailsName = null;
    String detailsImage = null;

    // 0x10 requests a full rebind, 0x2 marks a new item and 0x8 new details
    if ((dirtyFlags & 0x12L) != 0) {
      // 0x12 is 0x10 | 0x2 and 0x18 is 0x10 | 0x8. For example, after only setDetails the flags
      // are 0x8: 0x8 & 0x12 is 0, so the subtitle keeps its text, while 0x8 & 0x18 is non-zero, so
      // the title and image are reloaded. A null item or null details leaves the matching strings
      // null, and those nulls are written as they are.
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      if (details != null) {
        // read details.name
        detailsName = details.getName();
        // read details.image
        detailsImage = details.getImage();
      }
    }
    if ((dirtyFlags & 0x12L) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, itemTitle);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.title, detailsName);
      ViewExtensionsKt.loadImage(this.image, detailsImage);
    }
    // Runs the toolbar's pending bindings on every pass, whatever the flags, so it updates in step
    // with this layout.
    ViewDataBinding.executeBindingsOn(toolbar);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
