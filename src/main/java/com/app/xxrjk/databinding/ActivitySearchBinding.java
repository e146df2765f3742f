// In the form the view binder compiler generates from res/layout/activity_search.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.app.main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the nine views of the activity_search layout that have ids. Objects
 * exist only through bind, so code holding an instance can use every field without null checks.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root FrameLayout differs from the switchLayout field below. ViewBindings.findChildViewById
   * searches only below the given root, so the root's own id never satisfies a lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * MaterialButton inside the layout. Like every field, it is final and set once in the
   * constructor, so it always refers to the view present when bind ran.
   */
  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * A FrameLayout nested inside the root FrameLayout. It is found by its own id and is not the
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final RecyclerView switchRv;

  /**
   * Arguments are positional and must follow the order bind passes them. Several share a view
   * type, so swapping two of them would still compile.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton switchButton, @NonNull EditText searchEdit, @NonNull TextView searchText, @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager, @NonNull FrameLayout switchLayout, @NonNull MaterialCardView switchCard, @NonNull RecyclerView switchRv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.switchButton = switchButton;
    this.searchEdit = searchEdit;
    this.searchText = searchText;
    this.tabs = tabs;
    this.viewpager = viewpager;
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
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches only on request. The root therefore
    // gets parent-specific LayoutParams in both cases.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. If both tabs and switchRv are
    // missing, only tabs is reported, because the break happens before switchRv is searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.switchButton;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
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

      // Reached only when all nine lookups returned non-null. The cast to FrameLayout throws
      // ClassCastException if bind is handed a root of another type.
      return new ActivitySearchBinding((FrameLayout) rootView, appBarLayout, switchButton, searchEdit, searchText, tabs, viewpager, switchLayout, switchCard, switchRv);
    }
    // id still holds the failing lookup's id. For example, a missing viewpager produces a message
    // ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
