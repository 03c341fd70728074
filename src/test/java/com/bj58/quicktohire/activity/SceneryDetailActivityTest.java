/*
 * Drives the scenery detail page that openDetail opens, for a free scenery at index 0 and a paid,
 * unbought one at index 1. The tests cover its text, picture carousel, scroll-dependent title bar,
 * the map intent behind the listen buttons, and the offline package download with its states.
 * Download progress and failure are also fed straight into SceneryDetailHandler with hand-made
 * messages. FileUtils.unzip is checked on its own with an archive built in the test.
 */
package com.bj58.quicktohire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.local.FileUtils;
import com.five.zztt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SceneryDetailActivityTest extends AppTestBase {

    static int visibility(SceneryDetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    @Test
    public void aFreeSceneryShowsItsTextCarouselAndListenToTheMap() throws Exception {
        SceneryDetailActivity detail = openDetail(0);
        assertEquals("大雁塔", ((TextView) detail.findViewById(R.id.tv_scenery_name)).getText().toString());
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("大雁塔位于大慈恩寺内，始建于唐永徽三年。"));
        assertEquals(View.VISIBLE, visibility(detail, R.id.ll_login));
        assertEquals(View.GONE, visibility(detail, R.id.ll_unlogin));
        assertEquals("下载缓存", detail.loadText.getText().toString());

        android.view.ViewGroup dots = (android.view.ViewGroup) detail.findViewById(R.id.ll_topic_point);
        assertEquals(3, dots.getChildCount());
        // Each picture has a dot: the current one uses the primary drawable and the others the
        // yellow one. After 3.1 s the carousel has moved from picture 0 to picture 1.
        assertEquals(R.drawable.detail_scroll_circle_primary, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        advance(3100);
        assertEquals(R.drawable.detail_scroll_circle_primary, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.detail_scroll_circle_yellow, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

        // Scrolling ten pixels past scroll_height swaps the lone back button for the full title
        // bar.
        detail.findViewById(R.id.myScrollView).scrollTo(0, detail.getResources().getDimensionPixelOffset(R.dimen.scroll_height) + 10);
        assertEquals(View.VISIBLE, visibility(detail, R.id.rl_title_bar));
        assertEquals(View.GONE, visibility(detail, R.id.iv_back_alone));

        detail.findViewById(R.id.tv_listen).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(SceneryMapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries scenery id 1001, its center 34.2197, 108.9640, zoom 17, the
        // offline folder and mode_key true; for a free scenery there is no charging extra.
        assertEquals(1001L, map.getLongExtra("id", 0));
        LatLng center = map.getParcelableExtra("latlng");
        assertEquals(34.2197, center.latitude, 1e-9);
        assertEquals(108.9640, center.longitude, 1e-9);
        assertEquals(17f, map.getFloatExtra("scaling", 0), 0);
        assertEquals(detail.offlineDir, map.getStringExtra("dirpath"));
        assertTrue(map.getBooleanExtra("mode_key", false));
        assertFalse(map.hasExtra("charging"));
    }

    @Test
    public void aPaidSceneryNotBoughtShowsBuyAndFreeListenCarriesThePrice() throws Exception {
        SceneryDetailActivity detail = openDetail(1);
        assertEquals(View.VISIBLE, visibility(detail, R.id.ll_unlogin));
        assertEquals(View.GONE, visibility(detail, R.id.ll_login));
        // The price 30.0 appears as the double's own string between the currency sign and the
        // unit.
        assertEquals("￥30.0元", ((TextView) detail.findViewById(R.id.tv_buy_price)).getText().toString());
        detail.findViewById(R.id.tv_free_listen).performClick();
        // Free listening on a paid scenery passes the price as charging, unlike the free case
        // above.
        assertEquals(30.0, shadowOf(detail).getNextStartedActivity().getDoubleExtra("charging", 0), 0);
    }

    @Test
    public void theOfflinePackageDownloadsUnzipsAndStaysDownloaded() throws Exception {
        SceneryDetailActivity detail = openDetail(0);
        detail.findViewById(R.id.rl_load).performClick();
        // The button is disabled while downloading, and it stays disabled once the package is
        // complete, even after reopening.
        assertFalse(detail.loadLayout.isEnabled());
        waitFor(() -> "已下载".contentEquals(detail.loadText.getText()));
        waitForFiles(detail.offlineDir, 3);
        String dir = detail.offlineDir;
        detail.finish();

        SceneryDetailActivity again = openDetail(0);
        assertEquals("已下载", again.loadText.getText().toString());
        assertFalse(again.loadLayout.isEnabled());
        // an incomplete package offers the download again
        new File(dir, new File(dir).list()[0]).delete();
        SceneryDetailActivity third = openDetail(0);
        assertEquals("下载缓存", third.loadText.getText().toString());
        assertTrue(third.loadLayout.isEnabled());
    }

    @Test
    public void aFailedDownloadOrUnzipOffersTheDownloadAgain() throws Exception {
        SceneryDetailActivity detail = openDetail(0);
        // With the server stopped the download fails, and the button must come back enabled with
        // its download label.
        server.stop();
        detail.findViewById(R.id.rl_load).performClick();
        assertFalse(detail.loadLayout.isEnabled());
        waitFor(() -> detail.loadLayout.isEnabled());
        assertEquals("下载缓存", detail.loadText.getText().toString());

        File zip = new File(detail.zipPath);
        zip.getParentFile().mkdirs();
        Files.write(zip.toPath(), "a broken archive".getBytes());
        // Message what 1 is handed straight to the handler with a broken file at zipPath; the
        // unzip fails and the button again returns to its download state.
        new SceneryDetailHandler(detail).handleMessage(Message.obtain(null, 1));
        waitFor(() -> detail.loadLayout.isEnabled());
        assertEquals("下载缓存", detail.loadText.getText().toString());
    }

    @Test
    public void anArchiveWithFolderEntriesUnzipsIntoAFolderOfItsName() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(dir, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("audio/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("audio/1.mp3"));
            out.write(new byte[] {1, 2, 3});
            out.closeEntry();
        }
        // With the flag true, entries land under a folder named after the archive minus .zip, here
        // pack/audio/1.mp3, and the audio/ folder entry must not block the file beneath it.
        FileUtils.unzip(zip.getPath(), dir.getPath(), true);
        assertEquals(3, new File(dir, "pack/audio/1.mp3").length());
    }

    @Test
    public void progressShowsItsPercentage() throws Exception {
        SceneryDetailActivity detail = openDetail(0);
        // Message what 0 with arg1 42 is a progress report: the label shows the percentage inline,
        // and the separate percent text stays hidden.
        Message progress = Message.obtain(null, 0, 42, 0);
        new SceneryDetailHandler(detail).handleMessage(progress);
        assertEquals("下载中42%", detail.loadText.getText().toString());
        assertEquals(View.GONE, detail.loadPercentText.getVisibility());
    }
}
