// In the form the view binder compiler generates from res/layout/dialog_music_play.xml.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the dialog_music_play views: two TextViews, a material Slider, one
 * MaterialButton and the root LinearLayout. Instances come only from bind, so no field is null.
 */
public final class DialogMusicPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  /**
   * Typed as the material Slider, even though the id is named seekbar. The lookup returns whatever
   * view carries that id, and a view of another type would fail at this field's assignment.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final MaterialButton button1;

  private DialogMusicPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subTitle, @NonNull Slider seekbar, @NonNull MaterialButton button1) {
    this.rootView = rootView;
    this.title = title;
    this.subTitle = subTitle;
    this.seekbar = seekbar;
    this.button1 = button1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from XML are not applied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while the false flag leaves attaching to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order. id always names the view being searched for, so a break reports the
    // first one absent.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // Only reached when title, subTitle, seekbar and button1 were all found. The root cast to
      // LinearLayout throws if the layout root is another type.
      return new DialogMusicPlayBinding((LinearLayout) rootView, title, subTitle, seekbar, button1);
    }
    // For a missing subTitle, the message ends in id/subTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
