// In the form the view binder compiler generates from res/layout/item_inform_list.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds imageview1, name and date of one item_inform_list row under a LinearLayout root. Callers
 * obtain it only via inflate or bind.
 */
public final class ItemInformListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  /**
   * bind is the only caller, and it calls this only after all three lookups succeed, so none of
   * the fields can be null.
   */
  private ItemInformListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview1, @NonNull TextView name, @NonNull TextView date) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.name = name;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes have no parent to resolve against, so the
   * later container decides its layout params.
   */
  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used to build the root's layout params, and the root is added to it only when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inform_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up imageview1, name and date in that order. The first missing one stays in id, so a row
   * lacking only date reports date. A root that is not a LinearLayout throws ClassCastException at
   * the cast.
   */
  @NonNull
  public static ItemInformListBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new ItemInformListBinding((LinearLayout) rootView, imageview1, name, date);
    }
    // Converts the failing id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
