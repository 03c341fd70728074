/*
 * Robolectric tests of how FlowGroupView wraps fixed-size children into rows, with each group
 * measured and laid out by hand. layOut builds five 100x50 children in a group exactly 300 px
 * wide, with or without ViewPager mode. The last test mixes child sizes under an AT_MOST width.
 */
package com.bj58.common.view.flowlayout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowGroupViewTest {

    /** Five 100x50 children in a 300 px wide group: three in the first row, two in the second. */
    private static FlowGroupView layOut(boolean inViewPager) {
        FlowGroupView group = new FlowGroupView(RuntimeEnvironment.getApplication());
        group.setUsedInViewPager(inViewPager);
        for (int i = 0; i < 5; i++) {
            group.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.MarginLayoutParams(100, 50));
        }
        // Height AT_MOST 1000 lets the group take the sum of its row heights.
        group.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        group.layout(0, 0, group.getMeasuredWidth(), group.getMeasuredHeight());
        return group;
    }

    @Test
    public void childrenWrapIntoRows() {
        FlowGroupView group = layOut(false);
        assertEquals(100, group.getMeasuredHeight());
        assertEquals(200, group.getChildAt(2).getLeft());
        assertEquals(0, group.getChildAt(2).getTop());
        // Child 3 would end at 400, past 300, so it opens row two at left 0, top 50.
        assertEquals(0, group.getChildAt(3).getLeft());
        assertEquals(50, group.getChildAt(3).getTop());
        assertEquals(100, group.getChildAt(4).getLeft());
    }

    @Test
    public void inAViewPagerOnlyTheFirstRowIsPlaced() {
        FlowGroupView group = layOut(true);
        assertEquals(200, group.getChildAt(2).getLeft());
        // In ViewPager mode the test expects children beyond the first row to be laid out with
        // zero width.
        assertEquals(0, group.getChildAt(4).getWidth());
    }

    /** Rows of different heights: each row is as tall as its tallest child, a wrap-content group as wide as its widest row. */
    @Test
    public void rowsTakeTheirTallestChildAndTheGroupItsWidestRow() {
        FlowGroupView group = new FlowGroupView(RuntimeEnvironment.getApplication());
        int[][] sizes = {{100, 30}, {150, 60}, {200, 40}, {20, 20}};
        for (int[] size : sizes) {
            group.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.MarginLayoutParams(size[0], size[1]));
        }
        group.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        group.layout(0, 0, group.getMeasuredWidth(), group.getMeasuredHeight());
        // Row one: 100 + 150 = 250, and adding 200 would give 450, so it wraps with height 60. Row
        // two: 200 + 20 = 220, height 40. So the width is 250 and the height 60 + 40 = 100.
        assertEquals(250, group.getMeasuredWidth());
        assertEquals(100, group.getMeasuredHeight());
        assertEquals(60, group.getChildAt(2).getTop());
        assertEquals(60, group.getChildAt(3).getTop());
        // Child 3 follows child 2 in row two, at left 200.
        assertEquals(200, group.getChildAt(3).getLeft());
    }
}
