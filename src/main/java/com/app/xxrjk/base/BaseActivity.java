/*
 * Screens name their binding class as the type argument. onCreate finds that class by walking up
 * the generic superclasses and calls its static inflate(LayoutInflater) by reflection. It sets the
 * root as content before calling initActivity, so subclasses can use binding and context there.
 * BaseFragment finds its binding class with the same bindingClass helper.
 */
package com.app.xxrjk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the screen's view binding (the type argument VB), sets it as the content and hands over
 * to {@link #initActivity(Bundle)}.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public Context context;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initActivity, so subclasses can use context from their first line.
        context = this;
        Class<?> bindingClass = bindingClass(getClass());
        try {
            // inflate is static, so invoke gets null as its receiver.
            binding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so a wrong binding type stops onCreate
            // at once.
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    /** The binding class that a screen or fragment names as its superclass's type argument. */
    static Class<?> bindingClass(Class<?> type) {
        Type superType = type.getGenericSuperclass();
        // Walks up until a parameterized superclass is found; MainActivity finds
        // BaseActivity<ActivityMainBinding> at the first step. A chain with none reaches Object,
        // whose generic superclass is null, and the next cast step throws NullPointerException.
        while (!(superType instanceof ParameterizedType)) {
            superType = ((Class<?>) superType).getGenericSuperclass();
        }
        // Takes argument 0, so the binding must be the first type argument of the nearest
        // parameterized superclass.
        return (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
