/*
 * Base binding for the workout player screen. Its final fields cover the next and previous
 * exercise buttons, the ExoPlayer PlayerView, the project's PlayerController, a container frame,
 * the root layout, the exercise title and two nested include bindings. The constructor stores
 * every argument and registers the two includes as children.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textview.MaterialTextView;

import pl.lanvovio.dietandtraining.core.common.PlayerController;

/**
 * Player screen binding. pauseOptions and subtitles are nested bindings of included layouts; the
 * other fields are plain views.
 */
public abstract class PlayerBinding extends ViewDataBinding {
  public final ImageButton nextButton;

  public final ImageButton previousButton;

  /**
   * Typed as SubtitlesBinding, but the concrete subclass fills it from the include of
   * layout_player_pause_options.
   */
  public final SubtitlesBinding pauseOptions;

  /**
   * Typed as TextStatsLayoutBinding, but filled from the include of layout_player_subtitles.
   */
  public final TextStatsLayoutBinding subtitles;

  public final FrameLayout spotifyContainer;

  public final PlayerController playerController;

  public final PlayerView player;

  /**
   * This root is the ConstraintLayout argument. It is a separate reference from the _root view
   * given to the superclass.
   */
  public final ConstraintLayout root;

  public final MaterialTextView exerciseTitle;

  /**
   * The nested bindings must already be inflated when this runs, because setContainedBinding is
   * called on them right away.
   */
  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton nextButton, ImageButton previousButton, SubtitlesBinding pauseOptions,
      TextStatsLayoutBinding subtitles, FrameLayout spotifyContainer,
      PlayerController playerController, PlayerView player, ConstraintLayout root,
      MaterialTextView exerciseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.pauseOptions = pauseOptions;
    // Makes this binding the container of both includes, so their rebind requests are routed
    // through this binding.
    setContainedBinding(this.pauseOptions);
    this.subtitles = subtitles;
    setContainedBinding(this.subtitles);
    this.spotifyContainer = spotifyContainer;
    this.playerController = playerController;
    this.player = player;
    this.root = root;
    this.exerciseTitle = exerciseTitle;
  }
}
