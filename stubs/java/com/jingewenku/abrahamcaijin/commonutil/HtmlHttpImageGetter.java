// Stand-in for the CommonUtil library's HtmlHttpImageGetter (not served): an Html.ImageGetter that
// returns an empty drawable at once and fills it when Glide has loaded the image, then lays the TextView out again.
package com.jingewenku.abrahamcaijin.commonutil;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable holder = new UrlDrawable();
        if (source == null || source.isEmpty()) return holder;
        Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = resource.getIntrinsicWidth(), h = resource.getIntrinsicHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (max > 0 && w > max) { // 宽度超出时按比例缩小
                    h = h * max / w;
                    w = max;
                }
                resource.setBounds(0, 0, w, h);
                holder.inner = resource;
                holder.setBounds(0, 0, w, h);
                onImageReady(resource);
                textView.setText(textView.getText()); // 重新排版
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                holder.inner = null;
                textView.invalidate();
            }
        });
        return holder;
    }

    /** Called with each loaded image before the TextView is laid out again. */
    protected void onImageReady(Drawable image) {
    }

    /** The drawable handed to Html; draws the loaded image once there is one. */
    private static class UrlDrawable extends Drawable {
        Drawable inner;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
