/*
 * Lists the records kept by DownloadStore in a RecyclerView, in stored order with the newest
 * first. Each row shows the title, the path and the formatted time. The list is read once in
 * onCreate and again on each pull-to-refresh. When the list is empty, a placeholder text view
 * shows instead. The back button plays a cancel sound and finishes.
 */
package com.pritevex.app.activity.download

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.pritevex.app.R
import com.pritevex.app.activity.base.BaseActivity
import com.pritevex.app.databinding.ActivityPptDownloadBinding
import com.pritevex.app.view.SdfTime
import com.pritevex.app.view.SoundEffectManager

/**
 * 我的下载：列出 DownloadStore 中的记录（最新在前），下拉刷新重新读取。
 */
@Route(path = "/app/DownloadLIstActivity")
class DownloadLIstActivity : BaseActivity<ActivityPptDownloadBinding>(ActivityPptDownloadBinding::inflate) {

    private val adapter = DownloadAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        // 没有记录时 mFrameLayout02 显示这段文字
        binding.mFrameLayout02.addView(TextView(this).apply {
            text = "暂无下载记录"
            gravity = Gravity.CENTER
            // setPadding takes pixels, so this spacing is not scaled by screen density.
            setPadding(0, 48, 0, 48)
        })
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = adapter
        binding.mRefreshLayout.setOnRefreshListener {
            loadList()
            // loadList reads synchronously, so the refresh indicator can be closed as soon as it
            // returns.
            it.finishRefresh()
        }
        loadList()
    }

    private fun loadList() {
        adapter.list = DownloadStore.list(this)
        // The whole list is replaced, so a full data-set change is reported rather than item
        // ranges.
        adapter.notifyDataSetChanged()
        binding.mFrameLayout02.visibility = if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
    }

    class DownloadAdapter : RecyclerView.Adapter<DownloadAdapter.Holder>() {
        var list: List<DownloadRecord> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val record = list[position]
            holder.title.text = record.title
            // Path on the first line, then the record's time formatted as yyyy-MM-dd HH:mm on the
            // second.
            holder.path.text = "${record.path}\n${SdfTime.getAllDate(record.time, "yyyy-MM-dd HH:mm")}"
        }

        override fun getItemCount(): Int = list.size

        /**
         * The default constructor arguments look up both views once per holder, not on every bind.
         */
        class Holder(
            view: View,
            val title: TextView = view.findViewById(R.id.tv_title),
            val path: TextView = view.findViewById(R.id.tv_path)
        ) : RecyclerView.ViewHolder(view)
    }
}
