/*
 * Binds a TrainingDay to a training-day card row: the thumbnail goes into the icon, and the title,
 * a label and a pluralised exercise count go into text views. setTrainingDay stores the item, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the bits, reads
 * the item's values and writes them to the views. Of the 11 slots filled by mapBindings, slots 1
 * to 4 are found by tag and slots 5 to 10 by id.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.ui.ViewExtensionsKt;
import pl.lanvovio.dietandtraining.presentation.training.programs.details.item.TrainingDay;

public class TrainingDayItemBinding extends CardListBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.cv_day, 5);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.view_hover_layer, 6);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.ib_show_exercises, 7);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tv_program_day, 8);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.ll_training_day_specs, 9);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.rv_exercises, 10);
    }

    /**
     * Set in the constructor from slots 3 and 4 and written on every binding pass.
     */
    private final TextView exerciseCountText;
    private final TextView titleText;

    /**
     * Starts at -1, which includes both bits of the 0x3 mask, so the first pass rewrites every
     * view.
     */
    private long dirtyBits = -1L;

    public TrainingDayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIndexById));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 18 is the only variable accepted here; a value of another type fails the cast.
        if (18 == variableId) {
            setTrainingDay((TrainingDay) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setTrainingDay(TrainingDay item) {
        // Stores into the inherited item field that executeBindings reads; bit 0x1 then marks the
        // item as changed.
        this.item = item;
        synchronized(this) {
            dirtyBits |= 0x1L;
        }
        // Observers of property 18 are notified before the rebind is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a setTrainingDay arriving during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        String itemLabel = null;
        String itemTitle = null;
        int exerciseCount = 0;
        String itemThumbnail = null;

        TrainingDay trainingDay = item;
        String exerciseCountString = null;

        // Mask 0x3 covers bit 0x1 from setTrainingDay and bit 0x2 from invalidateAll, so either
        // one triggers the refresh below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and the count stays 0, so the text
                // views receive null and the count text uses the plural string for 0.
                if (trainingDay != null) {
                    itemTitle = trainingDay.getTitle();
                    itemThumbnail = trainingDay.getThumbnail();
                    itemLabel = trainingDay.getLabel();
                    exerciseCount = trainingDay.getExerciseCount();
                }


                // getQuantityString picks the plural form for the count and also formats the count
                // in. For example, a count of 3 selects the quantity category for 3 in the current
                // locale and substitutes 3 into that string.
                exerciseCountString = exerciseCountText.getResources().getQuantityString(pl.com.ewadabrowska.post.dieta.odchudzanie.R.plurals.tv_exercises_count, exerciseCount, exerciseCount);

            exerciseCountString = exerciseCountText.getResources().getQuantityString(pl.com.ewadabrowska.post.dieta.odchudzanie.R.plurals.tv_exercises_count, exerciseCount, exerciseCount);
        }
            if ((dirtyFlags & 0x3L) != 0) {

                // The thumbnail goes through the app's loadImage extension, and the three strings
                // go through the data binding TextView adapter.
                ViewExtensionsKt.loadImage(this.icon, itemThumbnail);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exerciseCountText, exerciseCountString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
            }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask, so a full invalidation rewrites all four views
            // even when the item has not changed.
            dirtyBits = 2L;
        }
        requestRebind();
    }

    
    private TrainingDayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views from slots 0, 5, 7, 1, 9, 10, 8, 2 and 6 go to CardListBinding in its parameter
        // order. Slots 1 and 2, found by tag, are among them and have their tags cleared below.
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.root.setTag(null);
        this.icon.setTag(null);
        // Slots 3 and 4 are also tag-located, so their tags are cleared right after they are
        // taken.
        this.exerciseCountText = (TextView) bindings[3];
        this.exerciseCountText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
