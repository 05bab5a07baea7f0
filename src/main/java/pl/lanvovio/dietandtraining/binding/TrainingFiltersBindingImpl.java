/*
 * Builds the training filters binding from a 28-slot bindings array. The root ConstraintLayout
 * sits at 0, the four include hosts at 1 to 4, ten included layouts at 5 to 14 and thirteen views
 * with ids at 15 to 27. No data is bound at this level. invalidateAll, hasPendingBindings and
 * executeBindings fan out to the toolbar and the nine filter item bindings, so one call on the
 * screen reaches every included layout. The constructor must finish mapping and clearing tags
 * before it calls invalidateAll, because that call touches each child binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class TrainingFiltersBindingImpl extends TrainingFiltersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call gives the host slot, the included layout names, the slots their
        // bindings fill and the layout ids; the 28 matches the size of the bindings array. For
        // example, slot 2 hosts three level items that fill slots 6, 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {5}, new int[] {pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.layout_toolbar});
        sIncludes.setIncludes(2, new String[] {"item_training_filters_level", "item_training_filters_level", "item_training_filters_level"}, new int[] {6, 7, 8}, new int[] {pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_level, pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_level, pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_level});
        sIncludes.setIncludes(3, new String[] {"item_training_filters_count", "item_training_filters_count", "item_training_filters_count"}, new int[] {9, 10, 11}, new int[] {pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_count, pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_count, pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_count});
        sIncludes.setIncludes(4, new String[] {"item_training_filters_duration", "item_training_filters_duration", "item_training_filters_duration"}, new int[] {12, 13, 14}, new int[] {pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_duration, pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_duration, pl.com.ewadabrowska.post.dieta.odchudzanie.R.layout.item_training_filters_duration});
        // Views found by id fill slots 15 to 27, after all the include slots, so no two sources
        // write the same index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.btn_clear, 15);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.nsvContent, 16);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvLevel, 17);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvInstructor, 18);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.rvInstructors, 19);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvProgram, 20);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.rvLabels, 21);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvTrainingCount, 22);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvTrainingDuration, 23);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvEquipment, 24);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.rvEquipments, 25);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.btn_go_to_checkout, 26);
        sViewsWithIds.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.btnShowTrainings, 27);
    }
    @NonNull
    private final ConstraintLayout filtersRoot;
    private long mDirtyFlags = -1L;

    public TrainingFiltersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots span indices 0 to 27 and cover the root, both tables and the include hosts
        // found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private TrainingFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts route includes to sections by slot. Level slots 6, 7 and 8 become
        // levelItemOne, Two and Three through the base's named parameters. Count slots 9, 10, 11
        // and duration slots 12, 13, 14 map to One, Two, Three in the same way, although each
        // triple is passed in a different order.
        super(bindingComponent, root, 10
            , (MaterialTextView) bindings[15]
            , (ConstraintLayout) bindings[26]
            , (MaterialButton) bindings[27]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (AbstractCardBinding) bindings[11]
            , (AbstractCardBinding) bindings[9]
            , (AbstractCardBinding) bindings[10]
            , (CardBaseBinding) bindings[6]
            , (CardBaseBinding) bindings[8]
            , (CardBaseBinding) bindings[7]
            , (CardTitleBinding) bindings[14]
            , (CardTitleBinding) bindings[12]
            , (CardTitleBinding) bindings[13]
            , (FrameLayout) bindings[1]
            , (NestedScrollView) bindings[16]
            , (RecyclerView) bindings[25]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[21]
            , (ToolbarBinding) bindings[5]
            , (MaterialTextView) bindings[24]
            , (MaterialTextView) bindings[18]
            , (MaterialTextView) bindings[17]
            , (MaterialTextView) bindings[20]
            , (MaterialTextView) bindings[22]
            , (MaterialTextView) bindings[23]
            );
        // The four include hosts and the root carry the tags that mapBindings read. Those tags are
        // cleared here once the slots are filled.
        this.levelContainer.setTag(null);
        this.countContainer.setTag(null);
        this.durationContainer.setTag(null);
        this.rootFrame.setTag(null);
        this.filtersRoot = (ConstraintLayout) bindings[0];
        this.filtersRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks this binding dirty. executeBindings does not test individual
            // bits; it only clears the field.
            mDirtyFlags = 0x400L;
        }
        // The children are invalidated too, so a full refresh of the screen rewrites every
        // included layout and not just this binding's own state.
        this.toolbarBinding.invalidateAll();
        this.levelItemOne.invalidateAll();
        this.levelItemTwo.invalidateAll();
        this.levelItemThree.invalidateAll();
        this.countItemOne.invalidateAll();
        this.countItemTwo.invalidateAll();
        this.countItemThree.invalidateAll();
        this.durationItemOne.invalidateAll();
        this.durationItemTwo.invalidateAll();
        this.durationItemThree.invalidateAll();
        // requestRebind comes last, so the scheduled pass sees the parent flag and every child
        // flag already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the screen. The checks stop at the first
        // child that reports it.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.levelItemOne.hasPendingBindings()) {
            return true;
        }
        if (this.levelItemTwo.hasPendingBindings()) {
            return true;
        }
        if (this.levelItemThree.hasPendingBindings()) {
            return true;
        }
        if (this.countItemOne.hasPendingBindings()) {
            return true;
        }
        if (this.countItemTwo.hasPendingBindings()) {
            return true;
        }
        if (this.countItemThree.hasPendingBindings()) {
            return true;
        }
        if (this.durationItemOne.hasPendingBindings()) {
            return true;
        }
        if (this.durationItemTwo.hasPendingBindings()) {
            return true;
        }
        if (this.durationItemThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value; variables are not passed on to the included
        // bindings.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Lets each child run its pending bindings inside this pass, so one pass on the screen
        // brings every included layout up to date.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(levelItemOne);
        ViewDataBinding.executeBindingsOn(levelItemTwo);
        ViewDataBinding.executeBindingsOn(levelItemThree);
        ViewDataBinding.executeBindingsOn(countItemOne);
        ViewDataBinding.executeBindingsOn(countItemTwo);
        ViewDataBinding.executeBindingsOn(countItemThree);
        ViewDataBinding.executeBindingsOn(durationItemOne);
        ViewDataBinding.executeBindingsOn(durationItemTwo);
        ViewDataBinding.executeBindingsOn(durationItemThree);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so no field change triggers a rebind of this
        // binding.
        return false;
    }
}
