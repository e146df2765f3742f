// In the form the view binder compiler generates from res/layout/activity_task.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the ten id-bearing views of the activity_task layout and its root
 * LinearLayout. The private constructor means every instance passed bind's checks, so no field is
 * ever null.
 */
public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText searchEdit;

  /**
   * button and button1 are separate MaterialButton views with different ids. Because they share a
   * type, mixing them up compiles and fails only at run time.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  /**
   * All eleven fields are final, so a binding cannot be pointed at new views. Inflating the layout
   * again needs a new binding.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Takes eleven views in a fixed order matching bind's call. ImageView, TextView and
   * MaterialButton each appear more than once, so the compiler cannot catch an argument-order
   * mistake.
   */
  private ActivityTaskBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull ImageView back, @NonNull MaterialCardView cardTwo, @NonNull ImageView img, @NonNull TextView name, @NonNull TextView content, @NonNull EditText searchEdit, @NonNull MaterialButton button, @NonNull MaterialButton button1, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.cardTwo = cardTwo;
    this.img = img;
    this.name = name;
    this.content = content;
    this.searchEdit = searchEdit;
    this.button = button;
    this.button1 = button1;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller then owns the returned root and
    // must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates under parent for LayoutParams but never lets the inflater attach. Attaching is done
    // explicitly on the next line, and only when requested.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, yet this call dereferences it, so true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups in field order. The first null breaks out with id set to that view's id, so
    // later views are never searched. Two missing views, name and rv, report only name.
    missingId: {
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Casts the root to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityTaskBinding((LinearLayout) rootView, cardOne, back, cardTwo, img, name, content, searchEdit, button, button1, rv);
    }
    // Builds the message from id's resource name, for example one ending in id/button1 when only
    // button1 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
