// In the form the view binder compiler generates from res/layout/item_music_one.xml.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the song and singer TextViews of one item_music_one row, beneath a LinearLayout root. The
 * constructor is private, so inflate and bind are the only entry points.
 */
public final class ItemMusicOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView song;

  @NonNull
  public final TextView singer;

  /**
   * Only bind calls this, after finding both views, so song and singer are never null.
   */
  private ItemMusicOneBinding(@NonNull LinearLayout rootView, @NonNull TextView song, @NonNull TextView singer) {
    this.rootView = rootView;
    this.song = song;
    this.singer = singer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root's layout attributes unresolved until it is placed in
   * a container.
   */
  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so layout params are built for it, then adds the root only when
   * attachToParent asks. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up song, then singer. The first absent one is kept in id, so with both missing the
   * message names song. The root must be a LinearLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ItemMusicOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.song;
      TextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      id = R.id.singer;
      TextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      return new ItemMusicOneBinding((LinearLayout) rootView, song, singer);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
