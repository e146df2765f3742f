/*
 * onCreateView finds the binding class with BaseActivity.bindingClass and inflates it by
 * reflection with the three-argument inflate. onViewCreated clears the loaded flag and calls
 * onInitView. The first onResume after that calls lazyLoad. A recreated view therefore gets one
 * more lazyLoad, while ordinary resumes do not.
 */
package com.app.xxrjk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the fragment's view binding (the type argument VB), calls {@link #onInitView} once the
 * view exists and {@link #lazyLoad()} the first time the fragment is shown.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public FragmentActivity context;
    private boolean loaded;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so context is never null after
        // this line.
        context = requireActivity();
        Class<?> bindingClass = BaseActivity.bindingClass(getClass());
        try {
            // attachToParent is false because the fragment's container adds the returned view
            // itself.
            binding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared on every new view, so a recreated view loads its data again at its next resume.
        loaded = false;
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            // Set before lazyLoad runs, so an exception inside it is not retried on later resumes.
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    public abstract void lazyLoad();
}
