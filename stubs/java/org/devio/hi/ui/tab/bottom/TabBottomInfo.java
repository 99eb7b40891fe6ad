// Stand-in for the HiUI library's TabBottomInfo (org.devio.hi.ui, not served): one tab of the bottom bar.
package org.devio.hi.ui.tab.bottom;

public class TabBottomInfo {
    public String name;
    /** 未选中时文字颜色 (ARGB) */
    public int defaultColor;
    /** 选中时文字颜色 (ARGB) */
    public int tintColor;

    public TabBottomInfo(String name, int defaultColor, int tintColor) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = tintColor;
    }
}
