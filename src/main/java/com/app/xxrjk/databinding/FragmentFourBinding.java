// In the form the view binder compiler generates from res/layout/fragment_four.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Holds typed references to the 22 id-bearing views of the fragment_four layout and its root
 * LinearLayout. Only bind creates instances, so every field is non-null.
 */
public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The MaterialCardView fields cardOne, iconCard, cardTwo, one and two are separate views with
   * distinct ids, all found under the same root.
   */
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
  public final TextView name;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView size;

  @NonNull
  public final MaterialCardView one;

  @NonNull
  public final MaterialCardView two;

  /**
   * itemOne through itemFour are LinearLayouts. Each is followed by a pair of TextViews, for
   * example oneName and oneContent, and every view in the pair is looked up on its own by id
   * rather than inside its item row.
   */
  @NonNull
  public final LinearLayout itemOne;

  /**
   * oneName and oneContent, like the other name and content pairs, share the TextView type. The
   * compiler cannot tell them apart, so correctness depends on argument order alone.
   */
  @NonNull
  public final TextView oneName;

  @NonNull
  public final TextView oneContent;

  @NonNull
  public final LinearLayout itemTwo;

  @NonNull
  public final TextView twoName;

  @NonNull
  public final TextView twoContent;

  @NonNull
  public final LinearLayout itemThree;

  @NonNull
  public final TextView threeName;

  @NonNull
  public final TextView threeContent;

  @NonNull
  public final LinearLayout itemFour;

  @NonNull
  public final TextView fourName;

  @NonNull
  public final TextView fourContent;

  /**
   * Twenty-three positional arguments in exactly the order bind passes them. Swapping any two of
   * the same type, such as twoName and twoContent, still compiles but binds each field to the
   * wrong view.
   */
  private FragmentFourBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull TextView title, @NonNull TextView subtitle, @NonNull MaterialCardView iconCard, @NonNull MaterialCardView cardTwo, @NonNull TextView name, @NonNull TextView content, @NonNull TextView size, @NonNull MaterialCardView one, @NonNull MaterialCardView two, @NonNull LinearLayout itemOne, @NonNull TextView oneName, @NonNull TextView oneContent, @NonNull LinearLayout itemTwo, @NonNull TextView twoName, @NonNull TextView twoContent, @NonNull LinearLayout itemThree, @NonNull TextView threeName, @NonNull TextView threeContent, @NonNull LinearLayout itemFour, @NonNull TextView fourName, @NonNull TextView fourContent) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.title = title;
    this.subtitle = subtitle;
    this.iconCard = iconCard;
    this.cardTwo = cardTwo;
    this.name = name;
    this.content = content;
    this.size = size;
    this.one = one;
    this.two = two;
    this.itemOne = itemOne;
    this.oneName = oneName;
    this.oneContent = oneContent;
    this.itemTwo = itemTwo;
    this.twoName = twoName;
    this.twoContent = twoContent;
    this.itemThree = itemThree;
    this.threeName = threeName;
    this.threeContent = threeContent;
    this.itemFour = itemFour;
    this.fourName = fourName;
    this.fourContent = fourContent;
  }

  /**
   * Returns the root LinearLayout that bind received. No other field holds it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container LayoutParams until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build LayoutParams. false keeps the inflater from attaching the view,
    // and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-two lookups run in field order, and each searches below rootView. The first null
    // breaks out with id set to that view, so a missing fourContent is found only after all 21
    // earlier lookups succeed.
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

      id = R.id.one;
      MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.two;
      MaterialCardView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Item rows are looked up before their text views. If itemTwo is missing, the error names
      // itemTwo and twoName is never searched.
      id = R.id.itemOne;
      LinearLayout itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.oneName;
      TextView oneName = ViewBindings.findChildViewById(rootView, id);
      if (oneName == null) {
        break missingId;
      }

      id = R.id.oneContent;
      TextView oneContent = ViewBindings.findChildViewById(rootView, id);
      if (oneContent == null) {
        break missingId;
      }

      id = R.id.itemTwo;
      LinearLayout itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.twoName;
      TextView twoName = ViewBindings.findChildViewById(rootView, id);
      if (twoName == null) {
        break missingId;
      }

      id = R.id.twoContent;
      TextView twoContent = ViewBindings.findChildViewById(rootView, id);
      if (twoContent == null) {
        break missingId;
      }

      id = R.id.itemThree;
      LinearLayout itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.threeName;
      TextView threeName = ViewBindings.findChildViewById(rootView, id);
      if (threeName == null) {
        break missingId;
      }

      id = R.id.threeContent;
      TextView threeContent = ViewBindings.findChildViewById(rootView, id);
      if (threeContent == null) {
        break missingId;
      }

      id = R.id.itemFour;
      LinearLayout itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.fourName;
      TextView fourName = ViewBindings.findChildViewById(rootView, id);
      if (fourName == null) {
        break missingId;
      }

      id = R.id.fourContent;
      TextView fourContent = ViewBindings.findChildViewById(rootView, id);
      if (fourContent == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. Casts the root to LinearLayout, which
      // throws ClassCastException for any other root type, and passes the views in constructor
      // order.
      return new FragmentFourBinding((LinearLayout) rootView, cardOne, title, subtitle, iconCard, cardTwo, name, content, size, one, two, itemOne, oneName, oneContent, itemTwo, twoName, twoContent, itemThree, threeName, threeContent, itemFour, fourName, fourContent);
    }
    // id still holds the failing lookup's id. If only threeContent is absent, the message ends in
    // id/threeContent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Fixing it may expose the next missing view on a
    // later bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
