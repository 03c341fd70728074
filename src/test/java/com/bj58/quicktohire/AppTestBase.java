/*
 * Base for app-level Robolectric tests. Before each test a StubServer starts on port 8089, the
 * port in ApiService.HOST. After each test, activities opened through launch are destroyed if
 * still alive, and the shared Volley queue and the server stop. The static EventBus, AppPrefs and
 * ToastUtils instances are then cleared by reflection, so the next test does not reuse this test's
 * objects. The helpers start activities and follow their intents, pump the main looper while
 * waiting, switch connectivity and read visible texts.
 */
package com.bj58.quicktohire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.common.utils.ToastUtils;
import com.bj58.quicktohire.activity.HomeActivity;
import com.bj58.quicktohire.activity.SceneryDetailActivity;
import com.bj58.quicktohire.local.AppPrefs;
import com.five.zztt.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Runs each test against a fresh server stand-in and does the host's part: starting activities and running the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    /**
     * Every controller made by launch, so stopAll can tear it down and controllerOf can find it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(8089).start();
    }

    @After
    public void stopAll() throws Exception {
        for (ActivityController<?> controller : started) {
            // Skips activities the test has already destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        AppApplication.getRequestQueue().stop();
        server.stop();
        reset(EventBus.class, "defaultInstance");
        reset(AppPrefs.class, "instance");
        reset(ToastUtils.class, "toast");
    }

    /**
     * Nulls a static field whatever its visibility; a missing field throws NoSuchFieldException,
     * and an instance field would throw on the null target.
     */
    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible before the activity is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The host's controller of a started activity, to move it through its lifecycle. */
    protected ActivityController<?> controllerOf(Activity activity) {
        return started.stream().filter(controller -> controller.get() == activity).findFirst().get();
    }

    /** Opens home and taps the scenery card at the index, as a person would. */
    protected SceneryDetailActivity openDetail(int index) throws Exception {
        HomeActivity home = launch(HomeActivity.class, null);
        ListView list = (ListView) home.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Card rows start at list position 1 with two cards each, so index i is in row 1 + i/2,
        // the left card if even and the right if odd; index 3 is row 2, card_view2.
        View row = list.getAdapter().getView(1 + index / 2, null, list);
        row.findViewById(index % 2 == 0 ? R.id.card_view1 : R.id.card_view2).performClick();
        return (SceneryDetailActivity) follow(home);
    }

    /** Follows the activity's last started intent, as the host would. */
    protected Activity follow(Activity from) throws Exception {
        // Robolectric records started intents instead of acting on them; this takes the next one
        // and launches its target class with it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit, after which the assert fails instead of looping forever.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs the main-looper tasks that are due, then sleeps so worker threads can post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The offline package unzips on a worker thread: waits until the folder holds that many non-empty files. */
    protected static void waitForFiles(String dir, int count) throws InterruptedException {
        waitFor(() -> {
            File[] files = new File(dir).listFiles();
            // Needs the exact count and no empty file, since a file can exist before its data is
            // written.
            return files != null && files.length == count && Arrays.stream(files).allMatch(file -> file.length() > 0);
        });
    }

    protected static void advance(long millis) {
        // Moves the main looper's clock forward by millis and runs whatever falls due, such as
        // delayed posts and timer ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // true installs a connected Wi-Fi network; false leaves no active network, which
        // NetworkUtils.getNetworkType reports as -1.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static AppPrefs prefs() {
        return AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, so its children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons and edit fields count too, as TextView subclasses; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
