/*
 * Subclasses supply getLayoutId, initView and initData. onCreate calls them in that order after
 * super, so the views exist by the time initView runs.
 */
package com.pritevex.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pritevex.app.R;
import com.pritevex.app.view.SoundEffectManager;

/**
 * 布局 id 的 Activity 基类：setContentView 后依次 initView、initData；布局里的 iv_back 关闭页面。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 有返回键 iv_back 的页面：点它关闭
        View back = findViewById(R.id.iv_back);
        // Layouts without an iv_back view get no back handler, because findViewById returns null
        // for them.
        if (back != null) {
            back.setOnClickListener(v -> {
                SoundEffectManager.INSTANCE.playDialogCancelClick();
                finish();
            });
        }
        // Both hooks run after setContentView, so findViewById works inside them.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
