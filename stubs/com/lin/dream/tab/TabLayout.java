// Stand-in for com.lin.dream.tab.TabLayout (not served anywhere): the layout only places it; the
// app calls none of its members.
package com.lin.dream.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
