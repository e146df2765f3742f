// In the form the view binder compiler generates from res/layout/activity_first.xml.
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
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Maps activity_first to six typed views under a LinearLayout root. The lookups run cardOne,
 * image, materialbutton1, cardTwo, name, date, and construction happens only in bind after all six
 * are found. Callers can therefore use every field without null checks.
 */
public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final MaterialCardView cardTwo;

  /**
   * name and date are both TextView, so only the order of the arguments in bind's constructor call
   * keeps each one bound to its own ID.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  private ActivityFirstBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull ImageView image, @NonNull MaterialButton materialbutton1, @NonNull MaterialCardView cardTwo, @NonNull TextView name, @NonNull TextView date) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.image = image;
    this.materialbutton1 = materialbutton1;
    this.cardTwo = cardTwo;
    this.name = name;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the root are not applied until the caller
   * attaches the returned view.
   */
  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view; addView then attaches it by hand when asked
    // to.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the ID just tried out of this block; success skips the throw entirely by
    // returning from inside it.
    missingId: {
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // date is checked last, so a layout lacking only this view still performs the five earlier
      // lookups before failing.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new ActivityFirstBinding((LinearLayout) rootView, cardOne, image, materialbutton1, cardTwo, name, date);
    }
    // Example: if materialbutton1 is absent, the block ends at the third lookup, and the message
    // names that ID even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
