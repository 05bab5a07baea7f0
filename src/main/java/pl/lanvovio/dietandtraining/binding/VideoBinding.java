/*
 * Base binding for a video layout. It exposes an image button, an ExoPlayer PlayerView and an
 * overlay view, all supplied by a concrete subclass.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoBinding extends ViewDataBinding {
  public final ImageButton button;

  public final PlayerView player;

  public final View overlay;

  protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, PlayerView player, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.player = player;
    this.overlay = overlay;
  }
}
