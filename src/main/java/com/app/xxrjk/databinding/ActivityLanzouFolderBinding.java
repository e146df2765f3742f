// In the form the view binder compiler generates from res/layout/activity_lanzou_folder.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds activity_lanzou_folder: a back ImageView, a contentCard with the content TextView, and srl
 * and rv, typed SmartRefreshLayout and RecyclerView, all beneath a LinearLayout root. bind looks
 * the seven IDs up in declaration order and throws on the first one missing. Otherwise it builds a
 * binding whose fields are all non-null and final.
 */
public final class ActivityLanzouFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final ImageView back;

  /**
   * contentCard and content are separate lookups; finding the card says nothing about where the
   * TextView sits, and each is checked on its own.
   */
  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialCardView cardTwo;

  /**
   * srl is found by ID like any other view. The assignment in bind casts to SmartRefreshLayout, so
   * a view of another type with this ID throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView rv;

  /**
   * Three MaterialCardView parameters (cardOne, contentCard, cardTwo) share a type, so their order
   * in bind's call must match this signature.
   */
  private ActivityLanzouFolderBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull ImageView back, @NonNull MaterialCardView contentCard, @NonNull TextView content, @NonNull MaterialCardView cardTwo, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.contentCard = contentCard;
    this.content = content;
    this.cardTwo = cardTwo;
    this.srl = srl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null; when it is true, a null parent makes addView
   * throw after inflation.
   */
  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lanzou_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouFolderBinding bind(@NonNull View rootView) {
    // Left unassigned until the first lookup; every path into the throw passes through at least
    // one assignment, so it is always set there.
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

      id = R.id.contentCard;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivityLanzouFolderBinding((LinearLayout) rootView, cardOne, back, contentCard, content, cardTwo, srl, rv);
    }
    // Example: if srl is absent, the first five lookups succeed, id is R.id.srl, and rv is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
