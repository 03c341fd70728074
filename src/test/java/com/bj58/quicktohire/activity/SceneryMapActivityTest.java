/*
 * Tests the scenery map: spot markers and overlays, the my-position button, spot playback through
 * SceneryPlayService and DownloadService, payment gating of spots, and the indoor picture mode.
 * Robolectric only records services the app starts, so the test builds and runs them itself from
 * the recorded intents. It also registers a 5 s media length for each spot's audio file with
 * ShadowMediaPlayer so playback can prepare and end. Most tests go through openMap, which follows
 * the detail page's listen button to the map and waits for the server's spots before anything is
 * tapped.
 */
package com.bj58.quicktohire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.local.FileNameUtils;
import com.bj58.quicktohire.local.UrlDecoder;
import com.bj58.quicktohire.model.SpotBean;
import com.bj58.quicktohire.model.pay.PayCancelEvent;
import com.bj58.quicktohire.service.DownloadService;
import com.bj58.quicktohire.service.SceneryPlayService;
import com.bj58.quicktohire.view.TouchImageView;
import com.five.zztt.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SceneryMapActivityTest extends AppTestBase {

    /**
     * Collects PayCancelEvents once a test registers this object on EventBus; only the purchase
     * test does so.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onPayCancel(PayCancelEvent event) {
        events.add(event);
    }

    /** Opens the scenery's map from its detail page and does the host's part for the play service. */
    private SceneryMapActivity openMap(int index, int listen, int spots) throws Exception {
        SceneryDetailActivity detail = openDetail(index);
        detail.findViewById(listen).performClick();
        SceneryMapActivity map = (SceneryMapActivity) follow(detail);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The play service is created and given one start command so it has handled its start
        // intent before any spot is played.
        Robolectric.buildService(SceneryPlayService.class, service).create().startCommand(0, 1);
        waitFor(() -> map.spots.size() == spots);
        for (SpotBean spot : map.spots) {
            // The path must match the one the app builds from dirpath and the decoded audio URL;
            // otherwise ShadowMediaPlayer has no media info for it and cannot prepare it.
            String path = map.getIntent().getStringExtra("dirpath") + File.separator + FileNameUtils.toFileName(UrlDecoder.decode(spot.realmGet$audio())) + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(path))),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        return map;
    }

    /** The host runs the download service the app started. */
    private static void runDownloadService() {
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Checking the class first makes a test fail plainly if the app started some other
        // service.
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the named field must be
        // declared there, not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static int overlays(SceneryMapActivity map) throws Exception {
        // Reads the map object's private overlays list, so the count is the number of overlays
        // currently drawn.
        return ((List<?>) field(map.baiduMap, "overlays")).size();
    }

    @Test
    public void theMapShowsTheSpotsMarkersRouteToiletsAndMyPosition() throws Exception {
        SceneryMapActivity map = openMap(0, R.id.tv_listen, 3);
        assertEquals(View.VISIBLE, map.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(3, ((android.support.v7.widget.RecyclerView) map.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("北广场", map.spots.get(0).realmGet$name());
        assertEquals(3, map.markers.size());
        // markers, the recommended route and the outline
        assertEquals(5, overlays(map));
        // The route button toggles the route overlay off and on: 5 goes to 4 and back to 5.
        map.findViewById(R.id.iv_recommend_route).performClick();
        assertEquals(4, overlays(map));
        map.findViewById(R.id.iv_recommend_route).performClick();
        assertEquals(5, overlays(map));
        // The toilet button adds two overlays and then removes them: 5 to 7 and back.
        map.findViewById(R.id.iv_wc).performClick();
        assertEquals(7, overlays(map));
        map.findViewById(R.id.iv_wc).performClick();
        assertEquals(5, overlays(map));

        LocationManager manager = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2200);
        fix.setLongitude(108.9630);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The 1.1 s advance lets the position update run before the button is pressed.
        advance(1100);
        // The button alternates: the first press centers on the device at 34.2200, the second
        // returns to the scenery center at 34.2197.
        map.findViewById(R.id.iv_my_position).performClick();
        assertEquals(34.2200, map.baiduMap.getMapStatus().target.latitude, 1e-9);
        map.findViewById(R.id.iv_my_position).performClick();
        assertEquals(34.2197, map.baiduMap.getMapStatus().target.latitude, 1e-9);

        // back from another screen, the position follows the device again
        controllerOf(map).pause().stop();
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(34.2250);
        moved.setLongitude(108.9640);
        // The new fix is stamped one millisecond after the first and moves only the latitude, to
        // 34.2250.
        moved.setTime(fix.getTime() + 1);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, moved);
        controllerOf(map).restart().resume();
        advance(1100);
        map.findViewById(R.id.iv_my_position).performClick();
        assertEquals(34.2250, map.baiduMap.getMapStatus().target.latitude, 1e-9);

        // closing the map lets go of the orientation sensor
        SensorManager sensors = (SensorManager) map.getSystemService(Context.SENSOR_SERVICE);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        controllerOf(map).pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void routeAndToiletsBeforeTheSpotsArriveDrawNothing() throws Exception {
        // The server is stopped before the map opens, so no spots arrive, and route and toilet
        // taps add no overlay at all.
        SceneryDetailActivity detail = openDetail(0);
        server.stop();
        detail.findViewById(R.id.tv_listen).performClick();
        SceneryMapActivity map = (SceneryMapActivity) follow(detail);
        map.findViewById(R.id.iv_recommend_route).performClick();
        map.findViewById(R.id.iv_wc).performClick();
        assertEquals(0, overlays(map));
    }

    @Test
    public void aSpotDownloadsPlaysAndOpensItsDetail() throws Exception {
        SceneryMapActivity map = openMap(0, R.id.tv_listen, 3);
        Marker marker = map.markers.get(1);
        // The click listener is built by hand on the map and fed marker 1, which starts a download
        // for that spot's audio before it can play.
        new MarkerClickListener(map).onMarkerClick(marker);
        runDownloadService();
        // The states this test expects are 1 once playback starts, 2 after the pause, 1 again
        // after resuming, and 3 when the media has run out.
        waitFor(() -> map.spots.get(1).playState == 1);
        MapDetailActivity detail = (MapDetailActivity) follow(map);
        assertEquals("大慈恩寺", ((android.widget.TextView) detail.findViewById(R.id.tv_spot_name)).getText().toString());
        // The tapped marker's zIndex is set to 10.
        assertEquals(10, field(marker, "zIndex"));
        assertEquals("暂停", ((android.widget.TextView) detail.findViewById(R.id.tv_play)).getText().toString());

        // pause and resume from the detail page
        detail.findViewById(R.id.tv_play).performClick();
        advance(0);
        assertEquals(2, map.spots.get(1).playState);
        assertEquals("播放", ((android.widget.TextView) detail.findViewById(R.id.tv_play)).getText().toString());
        detail.findViewById(R.id.tv_play).performClick();
        advance(0);
        assertEquals(1, map.spots.get(1).playState);

        // a marker tap while it plays opens the detail again
        new MarkerClickListener(map).onMarkerClick(marker);
        assertEquals(MapDetailActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // the end of playback marks the spot finished
        advance(6000);
        // Six seconds is past the 5000 ms length registered in openMap, which is what ends the
        // playback.
        assertEquals(3, map.spots.get(1).playState);
    }

    @Test
    public void previousAndNextWrapAround() throws Exception {
        SceneryDetailActivity page = openDetail(0);
        // The offline package is downloaded first, so every spot's audio file already exists in
        // offlineDir.
        page.findViewById(R.id.rl_load).performClick();
        waitFor(() -> "已下载".contentEquals(page.loadText.getText()));
        waitForFiles(page.offlineDir, 3);
        page.findViewById(R.id.tv_listen).performClick();
        SceneryMapActivity map = (SceneryMapActivity) follow(page);
        // Only create is called, so the play service never handles a start command in this test.
        Robolectric.buildService(SceneryPlayService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        waitFor(() -> map.spots.size() == 3);
        for (SpotBean spot : map.spots) {
            String path = page.offlineDir + File.separator + FileNameUtils.toFileName(UrlDecoder.decode(spot.realmGet$audio())) + ".mp3";
            assertTrue(new File(path).length() > 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(path))),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        // the offline package is there: the first spot plays at once, with no download
        map.playSpot(0);
        advance(0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(1, map.spots.get(0).playState);
        // Event 4 from spot 0 wraps back to the last spot, 2, and resets spot 0; event 5 from spot
        // 2 then wraps forward to spot 0.
        EventBus.getDefault().post(new com.bj58.quicktohire.model.event.ControlEvent(4, 0));
        advance(0);
        assertEquals(1, map.spots.get(2).playState);
        assertEquals(0, map.spots.get(0).playState);
        EventBus.getDefault().post(new com.bj58.quicktohire.model.event.ControlEvent(5, 2));
        advance(0);
        assertEquals(1, map.spots.get(0).playState);
    }

    @Test
    public void aSpotNotFreeInAnUnpaidSceneryAsksToBuy() throws Exception {
        // Registering here lets onPayCancel record the event the map posts when a spot must be
        // bought.
        EventBus.getDefault().register(this);
        server.tokens.put("token-1", "13800138000");
        prefs().setLoginToken("token-1");
        // Index 1 is the paid scenery, opened through its free-listen button while logged in with
        // a token the server knows.
        SceneryMapActivity map = openMap(1, R.id.tv_free_listen, 3);
        assertEquals(View.VISIBLE, ((android.support.v7.widget.RecyclerView) map.findViewById(R.id.recycler_view)).getVisibility());
        // Spot 1 is not free: the map shows a toast, posts one PayCancelEvent and opens the pay
        // screen instead of playing.
        map.playSpot(1);
        assertEquals("请您购买", lastToast());
        assertEquals(1, events.size());
        assertEquals(PayActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        // the free spot of the same scenery plays
        map.playSpot(0);
        runDownloadService();
        waitFor(() -> map.spots.get(0).playState == 1);
    }

    @Test
    public void badAudioDataAndFailedDownloadsAreReported() throws Exception {
        SceneryMapActivity map = openMap(0, R.id.tv_listen, 3);
        // An audio value that cannot be decoded stops playback at once with a toast.
        map.spots.get(0).realmSet$audio("not an encoded url");
        map.playSpot(0);
        assertEquals("数据有误!", lastToast());
        // With the server stopped, spot 2's download fails; the toast appears and its state stays
        // 0.
        server.stop();
        map.playSpot(2);
        runDownloadService();
        waitFor(() -> "音频文件下载失败了!".equals(lastToast()));
        assertEquals(0, map.spots.get(2).playState);
    }

    @Test
    public void indoorModeShowsTheFirstPictureThatZoomsAndPans() throws Exception {
        // Scenery 2 has two spots and opens in indoor mode: its map panel is hidden and the first
        // picture fills the touch view instead.
        SceneryMapActivity map = openMap(2, R.id.tv_listen, 2);
        assertEquals(View.GONE, map.findViewById(R.id.baidu_panel).getVisibility());
        TouchImageView picture = (TouchImageView) map.findViewById(R.id.indoor_bg_panel);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The wait ends once the picture's bitmap has been decoded at its width of 64 pixels.
        waitFor(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);

        long now = SystemClock.uptimeMillis();
        // A one-finger drag from (10, 10) to (30, 40) pans by (20, 30), which must show up as the
        // matrix translation.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 30, 40, 0));
        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        assertEquals(20f, values[Matrix.MTRANS_X], 0.01);
        assertEquals(30f, values[Matrix.MTRANS_Y], 0.01);
        assertNotNull(picture.getDrawable());
    }
}
