/*
 * Checks the launch activity AppStart. Once the guide has been seen, it leads to HomeActivity and
 * its title bar. The stored latitude and longitude decide which city id becomes current: 131 near
 * one point, and 233 for a far-off or blank position. With the server stopped, the stored city is
 * kept. A GPS fix from Android's LocationManager becomes the stored position. The tests share
 * their state through prefs() and server from AppTestBase.
 */
package com.bj58.quicktohire.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.activity.HomeActivity;
import com.five.zztt.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void startReachesHomeWithItsTitleBar() throws Exception {
        // Clearing the first-open flag skips the guide, which GuideActivityTest shows a first run
        // goes to.
        prefs().setGuideFirstOpen(false);
        AppStart start = launch(AppStart.class, null);
        advance(3000);
        Activity home = follow(start);
        assertTrue(home instanceof HomeActivity);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_title_bar).getVisibility());
        assertEquals("切换城市", ((android.widget.TextView) home.findViewById(R.id.tvLeft)).getText().toString());
    }

    private void startAt(String lat, String lon) throws Exception {
        prefs().setCurrentLatitude(lat);
        prefs().setCurrentLongitude(lon);
        launch(AppStart.class, null);
        // The city id starts at the marker 1, so the wait ends once a city has been picked. The
        // check only holds if the caller sets the id to 1 first.
        waitFor(() -> prefs().getCurrentCityId() != 1);
    }

    @Test
    public void theCityNearTheStoredPositionBecomesCurrent() throws Exception {
        prefs().setCurrentCityId(1);
        startAt("39.95", "116.35");
        assertEquals(131, prefs().getCurrentCityId());
    }

    @Test
    public void farFromEveryCityTheDefaultCityBecomesCurrent() throws Exception {
        prefs().setCurrentCityId(1);
        startAt("0", "0");
        assertEquals(233, prefs().getCurrentCityId());
        // The reset is needed because 233 is still stored from the first run, so without it the
        // second wait would end at once.
        prefs().setCurrentCityId(1);
        startAt("", "");
        assertEquals(233, prefs().getCurrentCityId());
    }

    @Test
    public void aFailedRequestKeepsTheStoredCity() throws Exception {
        server.stop();
        // 179 is none of the values a lookup gives in these tests (1, 131, 233), so still reading
        // it shows that no city was picked.
        prefs().setCurrentCityId(179);
        launch(AppStart.class, null);
        advance(5000);
        // The real-time sleep between the advances leaves time for the failed request to end
        // before the city is read.
        Thread.sleep(500);
        advance(100);
        assertEquals(179, prefs().getCurrentCityId());
    }

    @Test
    public void theFirstLocationFixIsStoredForTheNextRequest() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // The stub LocationClient keeps the newest last-known fix over the enabled providers by
        // time, so the fix is given one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        launch(AppStart.class, null);
        // The stub LocationClient delivers its first fix one scan span after start, and never
        // sooner than 1000 ms, so 1500 covers one delivery.
        advance(1500);
        assertEquals("30.27", prefs().getCurrentLatitude());
        assertEquals("120.15", prefs().getCurrentLongitude());
    }
}
