/*
 * Abstract binding for the training filters screen. It holds a toolbar and three filter sections
 * (level, count and duration), each built from three included item bindings inside a
 * ConstraintLayout, plus lists, labels and action buttons. The constructor takes twenty-seven
 * views and included bindings and keeps fourteen of them as fields. It registers every included
 * binding as a child, so their rebind requests run through this one. The buttons, the scroll view,
 * the RecyclerViews and the text labels are received but not stored.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class TrainingFiltersBinding extends ViewDataBinding {
    /**
     * Count items use AbstractCardBinding, level items use CardBaseBinding and duration items use
     * CardTitleBinding, so the three entries in each section share one include type.
     */
    @NonNull
    public final AbstractCardBinding countItemThree;
    @NonNull
    public final AbstractCardBinding countItemOne;
    @NonNull
    public final AbstractCardBinding countItemTwo;
    @NonNull
    public final ConstraintLayout countContainer;
    @NonNull
    public final CardBaseBinding levelItemThree;
    @NonNull
    public final CardBaseBinding levelItemOne;
    @NonNull
    public final CardBaseBinding levelItemTwo;
    @NonNull
    public final ConstraintLayout durationContainer;
    @NonNull
    public final CardTitleBinding durationItemThree;
    @NonNull
    public final CardTitleBinding durationItemOne;
    @NonNull
    public final CardTitleBinding durationItemTwo;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final ConstraintLayout levelContainer;
    /**
     * Parameters are assigned by name, not by position. itemLevelOne comes before itemLevelThree
     * in the list, while the count and duration triples run Three, One, Two. A subclass must
     * therefore pass each include in the slot that its name gives.
     */
    protected TrainingFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull MaterialTextView btnClear, @NonNull ConstraintLayout btnGoToCheckout,
        @NonNull MaterialButton btnShowTrainings, @NonNull ConstraintLayout countContainer,
        @NonNull ConstraintLayout levelContainer, @NonNull ConstraintLayout durationContainer,
        @NonNull AbstractCardBinding itemCountThree, @NonNull AbstractCardBinding itemCountOne,
        @NonNull AbstractCardBinding itemCountTwo, @NonNull CardBaseBinding itemLevelOne,
        @NonNull CardBaseBinding itemLevelThree, @NonNull CardBaseBinding itemLevelTwo,
        @NonNull CardTitleBinding itemDurationThree, @NonNull CardTitleBinding itemDurationOne,
        @NonNull CardTitleBinding itemDurationTwo, @NonNull FrameLayout rootFrame,
        @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvEquipments,
        @NonNull RecyclerView rvInstructors, @NonNull RecyclerView rvLabels,
        @NonNull ToolbarBinding toolbar, @NonNull MaterialTextView tvEquipment,
        @NonNull MaterialTextView tvInstructor, @NonNull MaterialTextView tvLevel,
        @NonNull MaterialTextView tvProgram, @NonNull MaterialTextView tvTrainingCount,
        @NonNull MaterialTextView tvTrainingDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countItemThree = itemCountThree;
        this.countItemOne = itemCountOne;
        this.countItemTwo = itemCountTwo;
        this.countContainer = countContainer;
        this.levelItemOne = itemLevelOne;
        this.levelItemThree = itemLevelThree;
        this.levelItemTwo = itemLevelTwo;
        this.durationContainer = durationContainer;
        this.durationItemThree = itemDurationThree;
        this.durationItemOne = itemDurationOne;
        this.durationItemTwo = itemDurationTwo;
        this.rootFrame = rootFrame;
        this.toolbarBinding = toolbar;
        this.levelContainer = levelContainer;
        // All ten included bindings, the nine filter items and the toolbar, become children here.
        // Leaving one out would stop its rebind requests from being routed through this binding.
        setContainedBinding(this.durationItemTwo);
        setContainedBinding(this.durationItemThree);
        setContainedBinding(this.durationItemOne);
        setContainedBinding(this.levelItemOne);
        setContainedBinding(this.levelItemThree);
        setContainedBinding(this.levelItemTwo);
        setContainedBinding(this.countItemTwo);
        setContainedBinding(this.countItemThree);
        setContainedBinding(this.countItemOne);
        setContainedBinding(this.toolbarBinding);
    }
}
