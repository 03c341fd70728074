/*
 * On a first run, with the guide flag left set, AppStart leads to GuideActivity. It has three
 * pages and three indicators, and the indicator for the current page is disabled. Dragging and
 * then scrolling at the last page opens home and clears the flag, so a later start goes straight
 * to home.
 */
package com.bj58.quicktohire.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.activity.HomeActivity;
import com.five.zztt.R;

import org.junit.Test;

public class GuideActivityTest extends AppTestBase {

    @Test
    public void theFirstRunShowsTheGuideAndSwipingPastItOpensHome() throws Exception {
        AppStart start = launch(AppStart.class, null);
        advance(3000);
        GuideActivity guide = (GuideActivity) follow(start);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        ViewGroup indicators = (ViewGroup) guide.findViewById(R.id.ll_radio);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicators.getChildCount());
        // The indicator of the shown page is the disabled one, so after moving to page 2, index 2
        // turns disabled and index 0 turns enabled again.
        assertFalse(indicators.getChildAt(0).isEnabled());
        pager.setCurrentItem(2);
        assertFalse(indicators.getChildAt(2).isEnabled());
        assertTrue(indicators.getChildAt(0).isEnabled());

        // The pager callbacks are called directly: a drag starts, then a scroll reports position 2
        // with offset 0, the last of the three pages, which the activity takes as swiping past the
        // guide.
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        guide.onPageScrolled(2, 0, 0);
        Activity home = follow(guide);
        assertTrue(home instanceof HomeActivity);
        assertFalse(prefs().isGuideFirstOpen());

        AppStart later = launch(AppStart.class, null);
        advance(3000);
        assertTrue(follow(later) instanceof HomeActivity);
    }
}
