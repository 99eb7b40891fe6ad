/*
 * Base activity that builds its screen from a ViewBinding. The subclass passes an inflate
 * function, and onCreate runs it with the activity's own inflater and sets the binding's root as
 * the content view. After that, binding is usable. getKv returns the default MMKV instance, which
 * needs MMKV.initialize to have run first.
 */
package com.pritevex.app.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function1;

/**
 * ViewBinding 的 Activity 基类，子类传入 XxxBinding::inflate。
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private final Function1<? super LayoutInflater, ? extends VB> inflate;
    protected VB binding;

    public BaseActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        this.inflate = inflate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding stays null until this line runs, so a subclass must call super.onCreate before
        // it touches binding.
        binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public VB getBinding() {
        return binding;
    }

    public MMKV getKv() {
        return MMKV.defaultMMKV();
    }
}
