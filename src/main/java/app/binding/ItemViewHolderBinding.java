/*
 * Wraps a ConstraintLayout and three optional child views under role-neutral names, so one type
 * can serve two layouts. Constructor 0 takes an image, a name and a size; constructor 1 takes a
 * button, an edit text and a text. kind records which constructor ran. bind builds only kind 1.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

public final class ItemViewHolderBinding {
  // Which constructor built this binding: 0 or 1.
  public final int kind;

  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final View actionView;

  @Nullable
  public final TextView inputView;

  @Nullable
  public final TextView label;

  /**
   * Kind 0 does not keep argument order: the third argument, name, goes to label, and the fourth,
   * size, goes to inputView.
   */
  public ItemViewHolderBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView disclose,
      @Nullable TextView name, @Nullable TextView size) {
    this.kind = 0;
    this.rootView = rootView;
    this.actionView = disclose;
    this.label = name;
    this.inputView = size;
  }

  /**
   * Kind 1 keeps argument order: the edit text becomes inputView and the final text becomes label.
   */
  public ItemViewHolderBinding(@NonNull ConstraintLayout rootView, @Nullable Button button,
      @Nullable EditText editText, @Nullable TextView text) {
    this.kind = 1;
    this.rootView = rootView;
    this.actionView = button;
    this.inputView = editText;
    this.label = text;
  }

  /**
   * Binds layout_name_change_dialog as kind 1: its button, name input and title text.
   */
  @NonNull
  public static ItemViewHolderBinding bind(@NonNull View rootView) {
    // findViewById is used without a null check, so a missing child leaves the matching field null
    // instead of throwing. The casts accept null.
    return new ItemViewHolderBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.changeNameButton),
        (EditText) rootView.findViewById(R.id.changeNameEditText),
        (TextView) rootView.findViewById(R.id.changeNameText));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Both branches return the same root, so the result does not depend on kind.
    switch (kind) {
      case 0: {
       return rootView;
      }
      default: {
        return rootView;
      }
    }
  }
}
