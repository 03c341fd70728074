package com.bj58.quicktohire;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.bj58.quicktohire.activity.guide.AppStart;
import com.bj58.quicktohire.activity.guide.GuideActivity;
import com.five.zztt.R;

import org.junit.Test;

/**
 * The README's start: the host starts AppApplication and the launcher AppStart, lets the splash run
 * out, follows the intent it starts and prints what that screen shows. Run with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = follow(run(launch(AppStart.class, null)));
        if (screen instanceof GuideActivity) {
            // first run: the person swipes through the guide and past its last page
            print(screen);
            ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
            ((GuideActivity) screen).onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
            ((GuideActivity) screen).onPageScrolled(2, 0, 0);
            screen = follow(screen);
        }
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        advance(100);
        print(screen);
    }

    private Activity run(Activity splash) {
        print(splash);
        advance(3000);
        return splash;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
