// In the form the view binder compiler generates from res/layout/fragment_sniff_list.xml.
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.main.R;
import java.lang.Override;

/**
 * The root of fragment_sniff_list is itself the RecyclerView, so no child lookup is needed and
 * bind never throws the missing-view exception.
 */
public final class FragmentSniffListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RecyclerView rv;

  private FragmentSniffListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSniffListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSniffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by the addView below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_sniff_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSniffListBinding bind(@NonNull View rootView) {
    // A root that is not a RecyclerView throws ClassCastException here, which is the only way bind
    // can fail.
    RecyclerView rv = (RecyclerView) rootView;
    return new FragmentSniffListBinding((RecyclerView) rootView, rv);
  }
}
