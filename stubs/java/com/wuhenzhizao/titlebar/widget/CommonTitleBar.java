// Stand-in for the CommonTitleBar library's title bar (com.wuhenzhizao:titlebar, not served):
// a bar holding a left back button; only getLeftImageButton() is called.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class CommonTitleBar extends RelativeLayout {
    private final ImageButton leftImageButton;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_media_previous); // 返回箭头
        leftImageButton.setBackground(null);
        leftImageButton.setContentDescription("返回");
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImageButton, lp);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }
}
