/*
 * Receives the vertical scroll offset in pixels, as MyScrollView reports it.
 */
package com.bj58.common.view;

public interface OnScrollChangedListener {
    void onScrollChanged(int scrollY);
}
