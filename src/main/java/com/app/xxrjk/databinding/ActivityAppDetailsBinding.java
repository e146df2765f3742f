// In the form the view binder compiler generates from res/layout/activity_app_details.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * Maps the activity_app_details layout to fourteen typed view fields plus the root. bind walks the
 * IDs in field order, from cardOne down to webview, and constructs the binding only after every
 * lookup succeeds; the inflate overloads only create the tree and feed it to bind. The fields are
 * final and assigned once in the private constructor, so an instance always refers to one inflated
 * tree.
 */
public final class ActivityAppDetailsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the passed view to it; a root of another type fails with
   * ClassCastException, and only after all fourteen lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView info;

  /**
   * hot is a LinearLayout found by ID and is a separate view from the root: findChildViewById
   * searches only the views beneath the root, so the root itself never matches a lookup.
   */
  @NonNull
  public final LinearLayout hot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final WebView webview;

  /**
   * Private, so bind is the only way to get an instance. Argument order must match bind's call
   * exactly: three MaterialCardView, three ImageView and four TextView parameters share types, so
   * a swap would compile but bind views to the wrong fields.
   */
  private ActivityAppDetailsBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull ImageView back, @NonNull MaterialCardView cardTwo, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView content, @NonNull TextView size, @NonNull ImageView infoImage, @NonNull TextView info, @NonNull LinearLayout hot, @NonNull RecyclerView rv, @NonNull MaterialCardView bottom, @NonNull MaterialButton download, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.cardTwo = cardTwo;
    this.image = image;
    this.name = name;
    this.content = content;
    this.size = size;
    this.infoImage = infoImage;
    this.info = info;
    this.hot = hot;
    this.rv = rv;
    this.bottom = bottom;
    this.download = download;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be turned into
    // a resource name.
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

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.hot;
      LinearLayout hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.bottom;
      MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // webview is the last lookup, so a layout missing only this view still throws after thirteen
      // successful lookups.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityAppDetailsBinding((LinearLayout) rootView, cardOne, back, cardTwo, image, name, content, size, infoImage, info, hot, rv, bottom, download, webview);
    }
    // Example: if every view up to info is found but hot is absent, id is R.id.hot here, and the
    // message is the fixed prefix followed by the full resource name ending in id/hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
