/*
 * Base RecyclerView adapter over an untyped list. It inflates one fixed layout per row into a
 * BaseRecyclerHolder and leaves binding to the subclass, which reads its item from getDatas by
 * position. updateData replaces the whole list and redraws every row. addData appends and reports
 * only the inserted range.
 */
package com.pritevex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevex.app.R;
import com.pritevex.common.base.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * PPT 列表的适配器（item_ppt_right：clItem、picUrl、tvTitle），子类在 onBindView 里取 datas 的条目。
 */
public abstract class PptRightAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected Context context;
    private final int layoutId;
    /**
     * Elements are Object, so each subclass casts them to its own item type in onBindView.
     */
    private final List<Object> datas = new ArrayList<>();

    public PptRightAdapter(Context context) {
        this(context, R.layout.item_ppt_right);
    }

    protected PptRightAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void onBindView(BaseRecyclerHolder holder, int position);

    public List<Object> getDatas() {
        return datas;
    }

    /** 替换全部数据 */
    public void updateData(List<?> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /** 追加一页数据 */
    public void addData(List<?> list) {
        // For example, with 20 rows, adding 10 reports positions 20 to 29, so existing rows are
        // not rebound.
        int start = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent supplies layout params only; attach is false because RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
