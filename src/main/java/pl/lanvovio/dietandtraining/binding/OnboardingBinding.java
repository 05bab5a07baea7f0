/*
 * An abstract data-binding base for the onboarding screen. It exposes the pager, its page
 * indicator, the animation, the loading spinner and the navigation and account buttons as final
 * public fields, which the constructor assigns once from the views it is handed.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

import pl.lanvovio.dietandtraining.ui.components.DelayedViewPager;
import pl.lanvovio.dietandtraining.ui.components.RotateLoading;

public abstract class OnboardingBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final Button buttonNext;

  public final ConstraintLayout containerLayout;

  public final CirclePageIndicator pagerIndicator;

  public final RotateLoading progress;

  public final MaterialButton signInButton;

  public final MaterialButton signUpButton;

  /**
   * Its offscreen page limit is set by the concrete binding during executeBindings.
   */
  public final DelayedViewPager viewPager;

  /**
   * Takes ten views but keeps eight: changeLang and containerFragment are accepted here but not
   * kept as fields.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, Button buttonNext, MaterialButton changeLang,
      ConstraintLayout containerLayout, FrameLayout containerFragment,
      CirclePageIndicator pagerIndicator, RotateLoading progress, MaterialButton signInButton,
      MaterialButton signUpButton, DelayedViewPager viewPager) {
    // The superclass call must come first; the fields are assigned only after the base binding is
    // set up with the root and the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.buttonNext = buttonNext;
    this.containerLayout = containerLayout;
    this.pagerIndicator = pagerIndicator;
    this.progress = progress;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.viewPager = viewPager;
  }
}
