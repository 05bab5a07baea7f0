/*
 * Base binding for the player controller layout. It exposes the position and duration texts, a
 * container frame, separate play and pause buttons and the project's SimpleTimeBar. Its static
 * inflate methods create the binding from layout_player_controller through ViewDataBinding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.SimpleTimeBar;

public abstract class PlayerControllerBinding extends ViewDataBinding {
  public final TextView positionText;

  public final TextView durationText;

  public final FrameLayout container;

  public final ImageButton pauseButton;

  public final ImageButton playButton;

  public final SimpleTimeBar timeBar;

  protected PlayerControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView positionText, TextView durationText, FrameLayout container, ImageButton pauseButton,
      ImageButton playButton, SimpleTimeBar timeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionText = positionText;
    this.durationText = durationText;
    this.container = container;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.timeBar = timeBar;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not supply one.
   */
  public static PlayerControllerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControllerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The deprecated overload does the actual work. It inflates layout_player_controller with the
    // given parent and attach flag and returns the binding created for that layout.
    return ViewDataBinding.<PlayerControllerBinding>inflateInternal(inflater, R.layout.layout_player_controller, root, attachToRoot, component);
  }
}
