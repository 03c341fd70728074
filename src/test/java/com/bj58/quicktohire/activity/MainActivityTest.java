/*
 * Checks that the tab bar shows only the chosen tab's fragment, and that a single back press only
 * warns with a toast instead of finishing.
 */
package com.bj58.quicktohire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import com.bj58.quicktohire.AppTestBase;
import com.five.zztt.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachTabShowsItsFragmentAndBackAsksForASecondPress() {
        MainActivity main = launch(MainActivity.class, null);
        assertFalse(main.tabOneFragment.isHidden());
        assertTrue(main.tabTwoFragment.isHidden());
        ((RadioGroup) main.findViewById(R.id.rgTab)).check(R.id.main_tab_three);
        // Lets work posted by the tab change run before the hidden states are read.
        advance(0);
        assertTrue(main.tabOneFragment.isHidden());
        assertFalse(main.tabThreeFragment.isHidden());
        assertTrue(main.tabFourFragment.isHidden());
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_again_exit_app), lastToast());
        assertFalse(main.isFinishing());
    }
}
