// In the form the view binder compiler generates from res/layout/fragment_three.xml.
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
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Six views of fragment_three sit under a LinearLayout root. bind fills every field or throws, so
 * none is null after construction.
 */
public final class FragmentThreeBinding implements ViewBinding {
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
  public final MaterialCardView cardTwo;

  @NonNull
  public final RecyclerView rv;

  /**
   * Only bind calls this, once all six lookups have returned non-null views.
   */
  private FragmentThreeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull TextView title, @NonNull TextView subtitle, @NonNull MaterialCardView iconCard, @NonNull MaterialCardView cardTwo, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.title = title;
    this.subtitle = subtitle;
    this.iconCard = iconCard;
    this.cardTwo = cardTwo;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The manual addView attaches the root when
    // requested, and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that was not found.
    // Lookups stop at the first gap, in the order written.
    missingId: {
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // For example, with cardOne, title and subtitle present but iconCard absent, the break
      // leaves id as R.id.iconCard, and cardTwo and rv are never searched.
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when all children were found.
      return new FragmentThreeBinding((LinearLayout) rootView, cardOne, title, subtitle, iconCard, cardTwo, rv);
    }
    // Only a break reaches this. getResourceName makes the message name the missing view, for
    // example ending with id/iconCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
