/*
 * Base class for one product row of a plan. It exposes TextViews for calories, carbs, fat, protein
 * and weight as public fields, which the constructor assigns under new names, so the carbohydrates
 * argument becomes carbsView.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.core.model.ProductPlanItem;

public abstract class AbstractProductPlanItemBinding extends ViewDataBinding {
    public final TextView caloriesView;
    public final TextView carbsView;
    public final TextView fatView;
    public final TextView proteinView;
    public final TextView weightView;

    /**
     * Row data for subclasses to set; it stays null until they do.
     */
    protected ProductPlanItem product;

    protected AbstractProductPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView calories, 
        TextView carbohydrates, 
        TextView fat, 
        TextView protein, 
        TextView weight, 
        View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caloriesView = calories;
        this.carbsView = carbohydrates;
        this.fatView = fat;
        this.proteinView = protein;
        this.weightView = weight;
    }
}
