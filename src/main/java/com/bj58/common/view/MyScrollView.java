/*
 * ScrollView that runs the normal scroll handling, then passes only the new vertical offset to one
 * optional listener; setting a listener replaces the old one, and null detaches it.
 */
package com.bj58.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView
 */
public class MyScrollView extends ScrollView {

    private OnScrollChangedListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(t);
        }
    }
}
