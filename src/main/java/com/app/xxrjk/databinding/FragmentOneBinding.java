// In the form the view binder compiler generates from res/layout/fragment_one.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import com.app.xxrjk.view.NoticeView;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * bind looks up ten views by id under a LinearLayout root, and all of them must be present or it
 * throws, so every field is non-null once an instance exists.
 */
public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final NoticeView gdtz;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so the only caller is bind, after every lookup has succeeded.
   */
  private FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull TextView title, @NonNull TextView subtitle, @NonNull MaterialCardView iconCard, @NonNull MaterialCardView searchCard, @NonNull BannerViewPager banner, @NonNull NoticeView gdtz, @NonNull MaterialCardView cardTwo, @NonNull TextView text, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.title = title;
    this.subtitle = subtitle;
    this.iconCard = iconCard;
    this.searchCard = searchCard;
    this.banner = banner;
    this.gdtz = gdtz;
    this.cardTwo = cardTwo;
    this.text = text;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater, and the parent just shapes layout params. The addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // not found. The first missing view in this order ends the search, and later views are never
    // checked.
    missingId: {
      id = R.id.cardOne;
      // findChildViewById searches the root's descendants for the id and yields null when none
      // matches.
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // For example, if cardOne and title are found but subtitle is not, the break leaves id as
      // R.id.subtitle and the message ends with id/subtitle.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.iconCard;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.searchCard;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.gdtz;
      NoticeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child was found.
      return new FragmentOneBinding((LinearLayout) rootView, cardOne, title, subtitle, iconCard, searchCard, banner, gdtz, cardTwo, text, rv);
    }
    // Reached only by a break. The number in id is turned into its resource name, so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
