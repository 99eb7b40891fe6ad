/*
 * ViewHolder that looks up each child view by id only once and keeps it in a SparseArray for later
 * binds.
 */
package com.pritevex.common.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 缓存子 View 的 ViewHolder。
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id missing from the layout caches null, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
