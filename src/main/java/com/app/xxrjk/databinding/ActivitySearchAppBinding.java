// In the form the view binder compiler generates from res/layout/activity_search_app.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the views of the activity_search_app layout. The constructor is
 * private, so instances come only from bind, and every field is non-null once an object exists.
 */
public final class ActivitySearchAppBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind casts the supplied root to LinearLayout, so a root
   * of any other type fails with ClassCastException before any object is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final ImageView back;

  /**
   * Typed as EditText here, while ActivitySearchBinding types its searchText as a TextView; each
   * binding's types follow only its own layout.
   */
  @NonNull
  public final EditText searchText;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final RecyclerView rv;

  private ActivitySearchAppBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull ImageView back, @NonNull EditText searchText, @NonNull MaterialCardView cardTwo, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.searchText = searchText;
    this.cardTwo = cardTwo;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams matching the parent's type.
    // false keeps the inflater from attaching the view, because the next step does the attaching.
    View root = inflater.inflate(R.layout.activity_search_app, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAppBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming the first view not found. The
    // block ends normally only through the return, which is why code after it always throws.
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

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivitySearchAppBinding((LinearLayout) rootView, cardOne, back, searchText, cardTwo, rv);
    }
    // getResourceName returns the package:type/entry form, so a missing back view gives a message
    // ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
