// In the form the view binder compiler generates from res/layout/item_home_tools.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the single ImageView of an item_home_tools item, which sits beneath a FrameLayout root.
 * Instances are created only through inflate or bind.
 */
public final class ItemHomeToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageview1;

  private ItemHomeToolsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageview1) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not resolved. The container that later
   * receives the root has to provide its layout params.
   */
  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout attributes be resolved even when attachToParent is
   * false. A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for imageview1. If it is absent, id still holds R.id.imageview1 and
   * the exception names it. The root must be a FrameLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ItemHomeToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      return new ItemHomeToolsBinding((FrameLayout) rootView, imageview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
