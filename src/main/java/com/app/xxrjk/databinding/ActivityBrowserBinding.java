// In the form the view binder compiler generates from res/layout/activity_browser.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * Binds activity_browser to nine typed views under a FrameLayout root. bind resolves them in
 * declaration order, stops at the first ID not found under the root and reports it by name, and
 * otherwise passes all nine to the private constructor. getRoot narrows its return type to
 * FrameLayout, so callers get the root without a cast.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout; a root of another type throws ClassCastException,
   * but only after all nine lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final LinearLayout scroll;

  /**
   * switchLayout, switchCard and switchRv are looked up independently; how they nest in the layout
   * does not matter, because each lookup searches every descendant of the root.
   */
  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final RecyclerView switchRv;

  /**
   * Four parameters share the MaterialCardView type (cardOne, iconCard, cardTwo, switchCard), so
   * the argument order in bind's call is the only thing tying each one to its ID.
   */
  private ActivityBrowserBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardOne, @NonNull ImageView back, @NonNull TextView title, @NonNull MaterialCardView iconCard, @NonNull MaterialCardView cardTwo, @NonNull LinearLayout scroll, @NonNull FrameLayout switchLayout, @NonNull MaterialCardView switchCard, @NonNull RecyclerView switchRv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.title = title;
    this.iconCard = iconCard;
    this.cardTwo = cardTwo;
    this.scroll = scroll;
    this.switchLayout = switchLayout;
    this.switchCard = switchCard;
    this.switchRv = switchRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, inflation still runs and then addView throws
   * NullPointerException, so the inflated tree is discarded.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    // If back is missing, the break leaves with id equal to R.id.back, and the view already found
    // for cardOne is dropped.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iconCard;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      FrameLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switchCard;
      MaterialCardView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.switchRv;
      RecyclerView switchRv = ViewBindings.findChildViewById(rootView, id);
      if (switchRv == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((FrameLayout) rootView, cardOne, back, title, iconCard, cardTwo, scroll, switchLayout, switchCard, switchRv);
    }
    // Example: if the first eight lookups succeed and switchRv is absent, id is R.id.switchRv and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
