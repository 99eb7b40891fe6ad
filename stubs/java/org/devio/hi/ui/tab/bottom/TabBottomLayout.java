// Stand-in for the HiUI library's TabBottomLayout (org.devio.hi.ui, not served): a FrameLayout whose
// XML children fill the space above a bottom bar of one TextView per tab; clicking a tab selects it.
package org.devio.hi.ui.tab.bottom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabBottomLayout extends FrameLayout {
    public interface OnTabSelectedListener {
        void onTabSelectedChange(int index, TabBottomInfo prevInfo, TabBottomInfo nextInfo);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final List<TabBottomInfo> infos = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private LinearLayout bar;
    private TabBottomInfo selectedInfo;

    public TabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflateInfo(List<TabBottomInfo> infos) {
        if (bar != null) removeView(bar);
        this.infos.clear();
        this.infos.addAll(infos);
        tabs.clear();
        selectedInfo = null;
        int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < getChildCount(); i++) { // 内容区留出底栏高度
            ((LayoutParams) getChildAt(i).getLayoutParams()).bottomMargin = height;
        }
        bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        for (final TabBottomInfo info : infos) {
            TextView tab = new TextView(getContext());
            tab.setText(info.name);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(info.defaultColor);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(info);
                }
            });
            bar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void addTabSelectedChangeListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void defaultSelected(TabBottomInfo info) {
        select(info);
    }

    private void select(TabBottomInfo next) {
        int index = infos.indexOf(next);
        if (index < 0 || next == selectedInfo) return;
        TabBottomInfo prev = selectedInfo;
        selectedInfo = next;
        for (int i = 0; i < tabs.size(); i++) {
            TabBottomInfo info = infos.get(i);
            tabs.get(i).setTextColor(i == index ? info.tintColor : info.defaultColor);
        }
        for (OnTabSelectedListener l : listeners) l.onTabSelectedChange(index, prev, next);
    }
}
