/*
 * Subclass that only passes the context through, so its rows use the default item_ppt_right
 * layout.
 */
package com.pritevex.app.adapter;

import android.content.Context;

/**
 * 分类 PPT 列表（ListPptActivity）用的适配器，布局同 PptRightAdapter。
 */
public abstract class PptRightAdapter2 extends PptRightAdapter {

    public PptRightAdapter2(Context context) {
        super(context);
    }
}
