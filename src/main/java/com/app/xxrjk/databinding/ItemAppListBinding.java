// In the form the view binder compiler generates from res/layout/item_app_list.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import com.app.xxrjk.view.CornerLabelView;
import com.google.android.material.button.MaterialButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Six views of item_app_list sit under a FrameLayout root. bind either finds all six or throws, so
 * no field is null once an instance exists.
 */
public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final CornerLabelView st;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ItemAppListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageview1, @NonNull TextView name, @NonNull TextView size, @NonNull TextView content, @NonNull MaterialButton materialbutton1, @NonNull CornerLabelView st) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.name = name;
    this.size = size;
    this.content = content;
    this.materialbutton1 = materialbutton1;
    this.st = st;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The addView below attaches when asked, and needs
    // a non-null parent to do so.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first view not found. Views
    // after it are not searched.
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // For example, if imageview1, name, size and content are present but materialbutton1 is not,
      // the break leaves id as R.id.materialbutton1 and st is never looked up.
      id = R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = R.id.st;
      CornerLabelView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException only when every child exists.
      return new ItemAppListBinding((FrameLayout) rootView, imageview1, name, size, content, materialbutton1, st);
    }
    // Reached only by a break. The message ends with the missing view's resource name, such as
    // id/materialbutton1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
