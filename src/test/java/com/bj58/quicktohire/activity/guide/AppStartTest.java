package com.bj58.quicktohire.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.activity.HomeActivity;
import com.bj58.quicktohire.local.AppPrefs;
import com.five.zztt.R;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void startReachesHomeWithItsTitleBar() throws Exception {
        AppPrefs.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setGuideFirstOpen(false);
        AppStart start = launch(AppStart.class, null);
        advance(3000);
        Activity home = follow(start);
        assertTrue(home instanceof HomeActivity);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_title_bar).getVisibility());
        assertEquals("切换城市", ((android.widget.TextView) home.findViewById(R.id.tvLeft)).getText().toString());
    }
}
