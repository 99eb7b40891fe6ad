/*
 * Subclass that fixes the row layout to item_ppt_type through the base's protected constructor;
 * binding stays abstract.
 */
package com.pritevex.app.adapter;

import android.content.Context;

import com.pritevex.app.R;

/**
 * 首页分类格子的适配器（item_ppt_type：tv_status_text）。
 */
public abstract class PptTypeListAdapter extends PptRightAdapter {

    public PptTypeListAdapter(Context context) {
        super(context, R.layout.item_ppt_type);
    }
}
