/*
 * Holds an icon and a label together with a root whose concrete type is fixed by which constructor
 * built the object. Callers read icon and label directly and must fetch the root through the
 * accessor that matches that constructor.
 */
package app.binding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view binding whose root is either a CardView or a ConstraintLayout.
 */
public final class ConfigurableRootBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public ConfigurableRootBinding(@NonNull CardView rootView, @NonNull ImageView ivDashboardIcon,
      @NonNull TextView tvAppName) {
    this.root = rootView;
    this.icon = ivDashboardIcon;
    this.label = tvAppName;
  }

  public ConfigurableRootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ImageView statusIcon) {
    this.root = rootView;
    this.label = name;
    this.icon = statusIcon;
  }

  /**
   * Throws ClassCastException when the object was built with the ConstraintLayout constructor.
   */
  @NonNull
  public CardView asCardView() {
    return (CardView) root;
  }
  @NonNull
  public ConstraintLayout asConstraintLayout() {
    return (ConstraintLayout) root;
  }
}
