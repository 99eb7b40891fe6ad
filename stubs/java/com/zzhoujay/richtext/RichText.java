// Stand-in for the RichText library (com.zzhoujay:richtext, not served): renders HTML into a TextView
// with Html.fromHtml, images loaded by HtmlHttpImageGetter; with autoPlay(true) animated images (GIF) play.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;

import java.io.File;

public class RichText {
    private final String html;
    private boolean autoPlay;

    private RichText(String html) {
        this.html = html;
    }

    /** 图片缓存目录：<cacheDir>/richText */
    public static void initCacheDir(Context context) {
        // This stub only creates the folder and keeps no reference to it, so no image is cached
        // there. RichText itself uses this folder as its image cache.
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public void into(final TextView textView) {
        HtmlHttpImageGetter getter = new HtmlHttpImageGetter(textView) {
            @Override
            protected void onImageReady(Drawable image) {
                if (!autoPlay || !(image instanceof Animatable)) return;
                image.setCallback(new Drawable.Callback() { // 动图逐帧刷新 TextView
                    @Override
                    public void invalidateDrawable(@NonNull Drawable who) {
                        textView.invalidate();
                    }

                    @Override
                    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                        textView.postDelayed(what, when - SystemClock.uptimeMillis());
                    }

                    @Override
                    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                        textView.removeCallbacks(what);
                    }
                });
                ((Animatable) image).start();
            }
        };
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(html == null ? "" : html, getter, null));
    }
}
