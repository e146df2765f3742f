// In the form the view binder compiler generates from res/layout/item_down.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Holds the views of one item_down row: name, progress, state and size. Callers read them as
 * fields instead of searching the view tree again. Instances come only from inflate or bind,
 * because the constructor is private.
 */
public final class ItemDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView size;

  /**
   * Only bind calls this, and only after all four views have been found, so no field is ever null.
   */
  private ItemDownBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull ProgressBar progress, @NonNull TextView state, @NonNull TextView size) {
    this.rootView = rootView;
    this.name = name;
    this.progress = progress;
    this.state = state;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes have nothing to resolve against. Whoever
   * adds the root to a container later supplies its layout params.
   */
  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout attributes are resolved for it, but attaches the
   * root only on request. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in the order name, progress, state, size. The first one missing exits the
   * labelled block with id still holding its id, so if progress and size are both absent the
   * message names progress. The root must be a LinearLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new ItemDownBinding((LinearLayout) rootView, name, progress, state, size);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
