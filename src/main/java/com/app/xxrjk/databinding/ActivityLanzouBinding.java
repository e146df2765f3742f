// In the form the view binder compiler generates from res/layout/activity_lanzou.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.app.main.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds activity_lanzou to a TabLayout, a ViewPager2, two MaterialCardView and a back ImageView,
 * all under a LinearLayout root. bind resolves the five IDs in order and builds the binding only
 * when all exist. It connects nothing between tabs and viewpager; the fields are plain references
 * for the caller to use.
 */
public final class ActivityLanzouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private ActivityLanzouBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull ImageView back, @NonNull TabLayout tabs, @NonNull MaterialCardView cardTwo, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.tabs = tabs;
    this.cardTwo = cardTwo;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated without attaching so that bind receives the layout's own LinearLayout root; if the
   * parent were returned instead, the cast in bind would apply to the wrong view.
   */
  @NonNull
  public static ActivityLanzouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lanzou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that failed.
    int id;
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findChildViewById is generic, so this assignment casts; a view with this ID of another
      // type would throw ClassCastException, not the NullPointerException below.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityLanzouBinding((LinearLayout) rootView, cardOne, back, tabs, cardTwo, viewpager);
    }
    // Example: if tabs is absent, cardOne and back were found, id is R.id.tabs, and the message
    // names tabs; cardTwo and viewpager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
