/*
 * Shows the detail screen for one downloadable resource. initData takes the intent's "json" extra,
 * passes it to JsonGetUtil.getJson, and parses the returned string with Gson into data. It then
 * renders the HTML post content with RichText and fills in the title line and the hit count.
 * Tapping rl_add opens a dialog that shows the extend file URL and can copy it to the clipboard.
 * initData writes to views that initView looks up, so initView must run first. The back key is
 * offered to Jzvd before the activity closes, and pausing releases every Jzvd player.
 */
package com.pritevex.app.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.crush.greendao.UserDataDao;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.pritevex.app.data.PptListResourceDetailsBean;
import com.pritevex.app.util.JsonGetUtil;
import com.pritevex.common.base.BaseActivity;
import com.pritevex.common.bean.PPtTemplateDetailsBean;
import com.pritevex.common.util.ToastUtil;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.devio.hi.ui.R;

public class ResourceDetailActivity extends BaseActivity {
    private JzvdStd mJzVideoPlayer;
    private TextView tvDescribe;
    private TextView tvDianzan;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_num;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private UserDataDao mDao;
    PPtTemplateDetailsBean.DataBean.ArticleMsgBean bean1 = new PPtTemplateDetailsBean.DataBean.ArticleMsgBean();
    private RelativeLayout rlAdd, rl_add;
    private LinearLayout ll_add;
    private String objectId;
    /**
     * Parsed in initData and read again by the rl_add dialog and its copy button, so those
     * handlers use whatever bean was parsed last.
     */
    PptListResourceDetailsBean  data;

    @Override
    public void initView() {
        // The ids come from three generated R classes; each id must exist in
        // activity_ppt_resource, or findViewById returns null and the first call on that view
        // throws.
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        ll_add = findViewById(com.pritevex.app.R.id.ll_add);
        rl_add = findViewById(com.diyippthw.app.R.id.rl_add);
        mJzVideoPlayer = findViewById(com.diyippthw.app.R.id.mJzVideoPlayer);
        tv_content = findViewById(com.pritevex.app.R.id.tv_content);
        tv_title = findViewById(com.pritevex.app.R.id.tv_title);
        tv_num = findViewById(com.pritevex.app.R.id.tv_num);

        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        // The title-bar arrow calls finish directly, so Jzvd.backPress is not consulted here,
        // unlike the hardware back key.
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRv();
    }

    @Override
    public void initData() {
        JsonGetUtil.get();
        // The intent extra is not parsed itself; it is passed as the second argument to getJson,
        // and that call's result is what Gson parses.
        String json = JsonGetUtil.getJson(this, getIntent().getStringExtra("json"));
        // Every later line dereferences data and data.getData() without checks, so the parsed JSON
        // must produce both.
        data = new Gson().fromJson(json, PptListResourceDetailsBean.class);

        // Gives RichText its cache directory in this context before the content is rendered into
        // tv_content.
        RichText.initCacheDir(this);
        RichText.from(data.getData().getPost_content())//内容
                .autoPlay(true)//自动播放gif动画
                .into(tv_content);
        // Joins title and excerpt with one space, e.g. "Annual Report" and "PPT" give "Annual
        // Report PPT".
        tv_title.setText(data.getData().post_title+" "+data.getData().post_excerpt);
        // A hit count of 25 is shown as "共：25次下载".
        tv_num.setText("共："+data.getData().getPost_hits()+"次下载");
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ResourceDetailActivity.this);
                builder.setTitle("温馨提示");
                // The URL is read when rl_add is tapped, so the dialog reflects the current data
                // rather than the value at setup.
                builder.setMessage(data.getData().getExtend().getFileurl());
                builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the URL again, replaces the primary clip with it as plain text
                        // with a null label, then echoes it in the toast.
                        String fileurl = data.getData().getExtend().getFileurl();
                        ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
                        cmb.setPrimaryClip(ClipData.newPlainText(null,fileurl));
                        ToastUtil.showToast(ResourceDetailActivity.this,"复制成功"+fileurl);
                        dialog.dismiss();
                    }
                });
                // Cancel only closes the dialog and leaves the clipboard untouched.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return com.pritevex.app.R.layout.activity_ppt_resource;
    }


    private void initRv() {
    }


    /**
     * Splits content on ";" and adds one child view to ll_add per segment, in order. A segment
     * containing "<img" becomes an HTML TextView whose images load through HtmlHttpImageGetter.
     * Otherwise a segment containing "http" becomes an ImageView loaded by Glide, and any other
     * segment is plain text. For example, "Intro;a URL to a.png;<p><img …></p>" yields a text
     * view, an image view and an HTML view.
     */
    private void setContentString(String content) {
        // Clearing first makes a repeated call replace the children instead of appending to them.
        ll_add.removeAllViews();
        // Null or empty content leaves the container empty.
        if (!(content == null || content.equals(""))) {
            String split[] = content.split(";");

            for (int i = 0; i < split.length; i++) {
                String s = split[i];

                // The "<img" test runs before the "http" test, so HTML whose src holds a URL goes
                // through the HTML path, not Glide.
                if (s.contains("<img")) {
                    TextView textView2 = new TextView(this);
                    textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));     //非固定高
                    textView2.setGravity(Gravity.LEFT);//设置TextView的对齐方式
                    textView2.setTextSize(14);//设置TextView的文字的size
                    textView2.setTextColor(getResources().getColor(com.pritevex.app.R.color.text_color_3));//设置textview文本的颜色
                    textView2.setLineSpacing(1f, 1.5f);//设置行间距
                    textView2.setPadding(0, 10, 0, 10);//设置TextView到View四周的距离

                    HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(textView2);//可以下载图片并显示
                    // The LinkMovementMethod call just below replaces this scrolling method, so
                    // only link handling stays in effect.
                    textView2.setMovementMethod(ScrollingMovementMethod.getInstance());//TextView设置滚动
                    textView2.setMovementMethod(LinkMovementMethod.getInstance());//注意放在setText前面，否则无效
                    textView2.setText(Html.fromHtml(s, imageGetter, null));
                    ll_add.addView(textView2);
                } else if (s.contains("http")) {

                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));     //非固定高
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);//图片拉伸铺满
                    imageView.setPadding(0, 30, 0, 30);//设置ImageView四周的距离
                    // The view is added before Glide starts loading, and Glide ties the request to
                    // this activity's lifecycle.
                    ll_add.addView(imageView);
                    Glide.with(ResourceDetailActivity.this).load(s).into(imageView);

                } else {
                    TextView textView2 = new TextView(this);
                    textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));     //非固定高
                    textView2.setGravity(Gravity.LEFT);//设置TextView的对齐方式
                    textView2.setTextSize(14);//设置TextView的文字的size
                    textView2.setTextColor(getResources().getColor(com.pritevex.app.R.color.text_color_3));//设置textview文本的颜色
                    textView2.setLineSpacing(1f, 1.5f);//设置行间距
                    textView2.setPadding(0, 10, 0, 10);//设置TextView到View四周的距离

                    textView2.setText(s);
                    ll_add.addView(textView2);
                }


            }
        }

    }

    /**
     * Returns true only when there is an active network and it reports connected; with no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // When Jzvd consumes the back press, for example by leaving fullscreen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {

        super.onPause();
        // Stops and releases every Jzvd player so playback does not go on while the screen is
        // paused.
        Jzvd.releaseAllVideos();
    }

    /**
     * Starts an asynchronous OkHttp GET on a new client and streams the response body into a file
     * in the external storage root. startTime is captured before enqueueing so the logged total
     * includes waiting and transfer.
     */
    private void downloadFile(String url) {


        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD", "startTime=" + startTime);

        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD", "download failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink bufferedSink = null;
                try {
                    String mSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();


                    // The file name is the text after the last "/", e.g. a URL ending in
                    // "/files/deck.pptx" saves as "deck.pptx". A URL with no "/" gives index -1,
                    // so the whole URL becomes the name.
                    bufferedSink = Okio.buffer(Okio.sink(new File(mSDCardPath, url.substring(url.lastIndexOf("/") + 1))));
                    // writeAll copies the entire body source into the buffered sink before it is
                    // closed.
                    bufferedSink.writeAll(response.body().source());

                    bufferedSink.close();
                    Log.i("DOWNLOAD", "download success:" + mSDCardPath);
                    ToastUtil.showToast(ResourceDetailActivity.this,"下载成功");

                    long totalTime = System.currentTimeMillis() - startTime;
                    Log.i("DOWNLOAD", "totalTime=" + totalTime);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                } finally {
                    // The finally block closes the sink when opening or writing throws before the
                    // close inside the try.
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }
        });

    }
}
