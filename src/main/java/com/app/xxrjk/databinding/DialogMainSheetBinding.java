// In the form the view binder compiler generates from res/layout/dialog_main_sheet.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import com.google.android.material.button.MaterialButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the views of the dialog_main_sheet layout: two TextView items, two
 * MaterialButtons, a title, a cancel image, and the root LinearLayout. Only bind creates
 * instances.
 */
public final class DialogMainSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView cancel;

  /**
   * itemOne and itemTwo are both TextView. They are found by distinct ids, so each field refers to
   * its own view.
   */
  @NonNull
  public final TextView itemOne;

  @NonNull
  public final TextView itemTwo;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  /**
   * Six views in the order bind supplies. title, itemOne and itemTwo share a type, as do button1
   * and button2, so swapped arguments would compile.
   */
  private DialogMainSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView cancel, @NonNull TextView itemOne, @NonNull TextView itemTwo, @NonNull MaterialButton button1, @NonNull MaterialButton button2) {
    this.rootView = rootView;
    this.title = title;
    this.cancel = cancel;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container LayoutParams. The dialog host that
    // receives this view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to derive LayoutParams, and false prevents the inflater from
    // attaching. A true attachToParent then adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_main_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id and then searches under rootView. On the first null, control jumps past
    // the return to the throw, carrying that id.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.itemOne;
      TextView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.itemTwo;
      TextView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new DialogMainSheetBinding((LinearLayout) rootView, title, cancel, itemOne, itemTwo, button1, button2);
    }
    // Resolves id to a package:type/entry name, so a missing cancel view reports id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
