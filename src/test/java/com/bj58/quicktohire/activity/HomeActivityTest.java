/*
 * Drives the home screen and its city switcher against the test server and the Realm store: a
 * fresh load, an offline launch from stored data, a city pick, a failed or unknown reload, and the
 * avatar button. Most tests begin with openHome, which waits until the starting city's three
 * sceneries are in sceneryList, so later checks compare against that known state. Activities the
 * screen starts do not run by themselves. The tests read the recorded intents from the shadow and
 * launch or answer them by hand.
 */
package com.bj58.quicktohire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.activity.mine.LoginActivity;
import com.bj58.quicktohire.activity.mine.MyActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.five.zztt.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeActivityTest extends AppTestBase {

    private HomeActivity openHome() throws Exception {
        HomeActivity home = launch(HomeActivity.class, null);
        // The list filling up shows that the server answer has been applied, which the views alone
        // do not show.
        waitFor(() -> home.sceneryList.size() == 3);
        return home;
    }

    @Test
    public void homeShowsTheCityAndItsSceneriesFromTheServer() throws Exception {
        HomeActivity home = openHome();
        assertEquals("西安", home.cityNameText.getText().toString());
        assertEquals("大雁塔", home.sceneryList.get(0).realmGet$name());
        assertTrue(visibleTexts(home.getWindow().getDecorView()).contains("兵马俑"));
        ImageView banner = (ImageView) home.bannerLayout.findViewById(R.id.iv_banner);
        // Only Glide's own drawable type proves that the banner image was fetched and set, not
        // just laid out.
        waitFor(() -> banner.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void aLaunchWithoutNetworkShowsTheCachedCity() throws Exception {
        openHome().finish();
        // a new process reads the store back from its file
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).deleteRealmIfMigrationNeeded().build());
        setNetwork(false);
        HomeActivity home = launch(HomeActivity.class, null);
        // Nothing is awaited offline; a short advance must be enough for the stored city and its
        // three sceneries to show.
        advance(100);
        assertEquals("西安", home.cityNameText.getText().toString());
        assertEquals(3, home.sceneryList.size());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void withNeitherCacheNorNetworkTheNoDataViewRetries() throws Exception {
        setNetwork(false);
        HomeActivity home = launch(HomeActivity.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_data).getVisibility());
        setNetwork(true);
        home.findViewById(R.id.tv_no_data).performClick();
        waitFor(() -> home.sceneryList.size() == 3);
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void aPickedCityIsStoredAndItsSceneriesShown() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(R.id.tvLeft).performClick();
        // The switcher is started for a result, so it is launched from the recorded intent, and
        // its result intent is later handed back with receiveResult.
        Intent switchIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SwitchActivity switcher = launch(SwitchActivity.class, switchIntent);
        GridView grid = (GridView) switcher.findViewById(R.id.gvHotCity);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, switcher.findViewById(R.id.ll_current_city).getVisibility());
        // Grid item 1 must store city id 131 and replace the list with that city's two sceneries,
        // the first named 故宫.
        grid.performItemClick(null, 1, 0);
        assertTrue(switcher.isFinishing());
        shadowOf(home).receiveResult(switchIntent, Activity.RESULT_OK, shadowOf(switcher).getResultIntent());
        assertEquals(131, prefs().getCurrentCityId());
        waitFor(() -> home.sceneryList.size() == 2 && "北京".contentEquals(home.cityNameText.getText()));
        assertEquals("故宫", home.sceneryList.get(0).realmGet$name());
    }

    @Test
    public void switchShowsTheCurrentCityWhenTheServerFindsOne() throws Exception {
        prefs().setCurrentLatitude("30.25");
        prefs().setCurrentLongitude("120.16");
        SwitchActivity switcher = launch(SwitchActivity.class, null);
        waitFor(() -> switcher.findViewById(R.id.ll_current_city).getVisibility() == View.VISIBLE);
        switcher.findViewById(R.id.tv_current_city).performClick();
        assertEquals("杭州", ((android.widget.TextView) switcher.findViewById(R.id.tv_current_city)).getText().toString());
        assertEquals(179, shadowOf(switcher).getResultIntent().getIntExtra("curCityId", 0));
    }

    @Test
    public void aFailedRequestLeavesTheCityAndListAsTheyWere() throws Exception {
        HomeActivity home = openHome();
        // With the server stopped, the reload started by the pay event fails; after ten seconds,
        // the stored city id 233 and the loaded list must be unchanged.
        server.stop();
        home.onPayEvent(new com.bj58.quicktohire.model.pay.PayEvent(1, 1002));
        advance(10_000);
        waitFor(() -> !home.isFinishing());
        assertEquals(233, prefs().getCurrentCityId());
        assertEquals(3, home.sceneryList.size());
        assertEquals("西安", home.cityNameText.getText().toString());
    }

    @Test
    public void anUnknownCityAnswerLeavesTheListAsItWas() throws Exception {
        HomeActivity home = openHome();
        // The login event reloads for city id 999, which the server does not know; the answer must
        // leave the list alone.
        prefs().setCurrentCityId(999);
        home.onLoginEvent(new com.bj58.quicktohire.model.pay.PayFlagEvent(true));
        advance(1000);
        // The real sleep gives work off the main thread time to answer before the clock is
        // advanced again.
        Thread.sleep(300);
        advance(100);
        assertEquals(3, home.sceneryList.size());
        assertEquals("西安", home.cityNameText.getText().toString());
    }

    @Test
    public void theAvatarOpensLoginThenMe() throws Exception {
        HomeActivity home = openHome();
        // Without a token, the avatar opens the login screen; with any stored token, even "t", it
        // opens MyActivity.
        home.findViewById(R.id.ivRight).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        prefs().setLoginToken("t");
        home.findViewById(R.id.ivRight).performClick();
        assertEquals(MyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
