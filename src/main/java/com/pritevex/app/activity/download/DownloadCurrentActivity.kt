/*
 * Downloads the file whose URL arrives in the "file" extra, and shows the "title" and "img" extras
 * while it works. A background thread streams the response into filesDir/download and posts
 * whole-percent progress and the final result back to the UI thread. On success, the saved path is
 * recorded in DownloadStore. launch fills the three extras this screen reads.
 */
package com.pritevex.app.activity.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pritevex.app.R
import com.pritevex.app.view.extend.loge
import com.pritevex.common.base.BaseActivity

import java.io.File
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 下载一个 PPT 文件到 filesDir/download/，显示进度和结果；成功后写入下载记录。
 */
class DownloadCurrentActivity : BaseActivity() {

    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgress: TextView
    private lateinit var tvResult: TextView

    override fun getLayoutId(): Int = R.layout.activity_download_current

    override fun initView() {
        progressBar = findViewById(R.id.progress_bar)
        tvProgress = findViewById(R.id.tv_progress)
        tvResult = findViewById(R.id.tv_result)
    }

    override fun initData() {
        val file = intent.getStringExtra("file")
        val title = intent.getStringExtra("title")
        val img = intent.getStringExtra("img")
        findViewById<TextView>(R.id.tv_title).text = title
        Glide.with(this)
            .load(img)
            .placeholder(R.drawable.icon_share_weixin)
            .into(findViewById<ImageView>(R.id.iv_img))

        // 网络和写文件在子线程，结果回到主线程显示
        Thread {
            try {
                // A missing or empty URL takes the same catch path as a network error, so the user
                // sees the failure text.
                if (file.isNullOrEmpty()) throw IOException("下载地址为空")
                val out = save(file)
                // The record is written from the background thread before the UI update, and
                // DownloadStore.add is synchronized.
                DownloadStore.add(this, DownloadRecord(title, img, out.absolutePath, System.currentTimeMillis()))
                runOnUiThread {
                    // Forces 100% even when the length was unknown and no progress was shown
                    // during the copy.
                    showProgress(100)
                    tvResult.text = "下载完成\n${out.absolutePath}"
                }
            } catch (e: Exception) {
                loge("download:$e")
                runOnUiThread { tvResult.text = "下载失败：${e.message}" }
            }
        }.start()
    }

    /** 下载 url 到 filesDir/download/<文件名>；非 2xx 抛出 IOException，不留文件 */
    private fun save(url: String): File {
        // use closes the response on every exit, including the IOExceptions thrown for a non-2xx
        // status or an empty body.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("回复为空")
            val dir = File(filesDir, "download")
            dir.mkdirs()
            // The name is the URL's last path segment, so .../files/a.pptx gives a.pptx. A URL
            // with no path segment falls back to "download". Two URLs ending in the same name
            // write to the same file.
            val out = File(dir, Uri.parse(url).lastPathSegment ?: "download")
            // contentLength is -1 when the server sends no length, and then no progress is posted
            // until the copy ends.
            val total = body.contentLength()
            try {
                body.byteStream().use { input ->
                    out.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var last = -1
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) {
                                // The multiplication is done in Long before dividing. For example,
                                // 3000 of 12000 bytes gives 3000*100/12000 = 25.
                                val percent = (done * 100 / total).toInt()
                                // Posts only when the whole percent changes, so there are at most
                                // about 101 UI posts instead of one per 8 KB read.
                                if (percent != last) {
                                    last = percent
                                    runOnUiThread { showProgress(percent) }
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // Removes a partly written file so it cannot be taken for a finished download,
                // then rethrows so the caller shows the failure.
                out.delete()
                throw e
            }
            return out
        }
    }

    private fun showProgress(percent: Int) {
        progressBar.progress = percent
        tvProgress.text = "$percent%"
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, file: String?, title: String?, img: String?) {
            val intent = Intent(context, DownloadCurrentActivity::class.java)
            intent.putExtra("file", file)
            intent.putExtra("title", title)
            intent.putExtra("img", img)
            context.startActivity(intent)
        }
    }
}
