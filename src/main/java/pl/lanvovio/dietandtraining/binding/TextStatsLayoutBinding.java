/*
 * Holds typed references to four MaterialTextViews for calories, protein, carbs and fat. The
 * protected constructor passes the root to ViewDataBinding and stores each text view under a
 * renamed public field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextStatsLayoutBinding extends ViewDataBinding {

  public final MaterialTextView caloriesText;

  public final MaterialTextView proteinText;

  public final MaterialTextView carbsText;

  public final MaterialTextView fatText;

  protected TextStatsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialTextView tvCalories, MaterialTextView tvProtein, MaterialTextView tvCarbs,
      MaterialTextView tvFat) {
    super(bindingComponent, root, localFieldCount);
    this.caloriesText = tvCalories;
    this.proteinText = tvProtein;
    this.carbsText = tvCarbs;
    this.fatText = tvFat;
  }
}
