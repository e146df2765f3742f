// In the form the view binder compiler generates from res/layout/item_switch_list.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.main.R;
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the name and content TextViews of one item_switch_list item. Its root is itself a
 * MaterialCardView, so getRoot returns the card. Instances come only from inflate or bind.
 */
public final class ItemSwitchListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView content;

  /**
   * Only bind calls this, after both lookups succeed, so name and content are never null.
   */
  private ItemSwitchListBinding(@NonNull MaterialCardView rootView, @NonNull TextView name, @NonNull TextView content) {
    this.rootView = rootView;
    this.name = name;
    this.content = content;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card's own layout attributes are not applied as layout params
   * here.
   */
  @NonNull
  public static ItemSwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies the layout params for the card, and the card is added to parent only when
   * attachToParent is true. A null parent in that case throws.
   */
  @NonNull
  public static ItemSwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_switch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds name, then content. The first one missing is left in id and reported, so with both
   * absent the message names name. The root must be a MaterialCardView, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemSwitchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ItemSwitchListBinding((MaterialCardView) rootView, name, content);
    }
    // Translates the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
