/*
 * Checks the spot detail screen built from intent extras and the events it posts for the player.
 * The test registers itself on EventBus and records each ControlEvent and NotifyServiceEvent as a
 * short string in sent, so one list comparison covers their order and values. It also checks how
 * the screen reacts to progress, a new spot, and a pay cancel posted to it.
 */
package com.bj58.quicktohire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.model.PicUrl;
import com.bj58.quicktohire.model.event.AudioChangeEvent;
import com.bj58.quicktohire.model.event.ControlEvent;
import com.bj58.quicktohire.model.event.NotifyServiceEvent;
import com.bj58.quicktohire.model.event.PlayProgressEvent;
import com.bj58.quicktohire.model.pay.PayCancelEvent;
import com.five.zztt.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MapDetailActivityTest extends AppTestBase {

    /**
     * Filled by the two subscriber methods only after the test registers this object; each entry
     * is the event kind followed by its two values.
     */
    private final List<String> sent = new ArrayList<>();

    @Subscribe
    public void onControl(ControlEvent event) {
        sent.add("control " + event.getWhat() + " " + event.getPosition());
    }

    @Subscribe
    public void onSeek(NotifyServiceEvent event) {
        sent.add("seek " + event.getStartPosition() + " " + event.getFlag());
    }

    private MapDetailActivity open() {
        // Position 2 from this intent is carried into every event the screen posts, which is why
        // each recorded entry ends in 2.
        Intent intent = new Intent()
                .putExtra("name", "北广场")
                .putExtra("content", "北广场有音乐喷泉。")
                .putStringArrayListExtra("listpic", new ArrayList<>(Arrays.asList(server() + "a.png", server() + "b.png", server() + "c.png")))
                .putExtra("position", 2);
        return launch(MapDetailActivity.class, intent);
    }

    private static String server() {
        return "http://127.0.0.1:8089/media/pic/";
    }

    private static String text(MapDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheSpotAndSendsItsControls() throws Exception {
        MapDetailActivity detail = open();
        EventBus.getDefault().register(this);
        assertEquals("北广场", text(detail, R.id.tv_spot_name));
        assertEquals("北广场有音乐喷泉。", text(detail, R.id.tv_content));
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ll_topic_point)).getChildCount());

        // Play, previous and next post codes 3, 4 and 5; after setPlaying(false), play posts 2, as
        // the expected list below shows.
        detail.findViewById(R.id.tv_play).performClick();
        detail.findViewById(R.id.last).performClick();
        detail.findViewById(R.id.next).performClick();
        detail.setPlaying(false);
        detail.findViewById(R.id.tv_play).performClick();
        SeekBar seekBar = (SeekBar) detail.findViewById(R.id.audio_seekbar);
        PlayProgressEvent progress = new PlayProgressEvent();
        progress.setPosition(1);
        // 185 400 ms is 3 min 5.4 s and shows as 03:05 with the fraction dropped; 61 000 ms shows
        // as 01:01.
        progress.setDuration(185_400);
        progress.setCurrentPosition(61_000);
        EventBus.getDefault().post(progress);
        advance(0);
        assertEquals("03:05", text(detail, R.id.end_time));
        assertEquals("01:01", text(detail, R.id.current_time));
        // Moving the bar to 90 000 and ending the drag sends that value as the start position,
        // again with position 2.
        seekBar.setProgress(90_000);
        detail.onStopTrackingTouch(seekBar);
        assertEquals(Arrays.asList("control 3 2", "control 4 2", "control 5 2", "control 2 2", "seek 90000 2"), sent);
    }

    @Test
    public void aNewSpotSwapsTheContentAndPayCancelCloses() throws Exception {
        MapDetailActivity detail = open();
        RealmList<PicUrl> pics = new RealmList<>();
        pics.add(new PicUrl(server() + "d.png"));
        pics.add(new PicUrl(server() + "e.png"));
        // Two pictures replace the three, so the dot row shrinks to two; the 600 ms advance lets
        // the swap finish before the views are read.
        EventBus.getDefault().post(new AudioChangeEvent(pics, "大慈恩寺", "玄奘法师曾在此译经。", 1));
        advance(600);
        assertEquals("大慈恩寺", text(detail, R.id.tv_spot_name));
        assertEquals("玄奘法师曾在此译经。", text(detail, R.id.tv_content));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_topic_point)).getChildCount());
        EventBus.getDefault().post(new PayCancelEvent());
        advance(0);
        assertTrue(detail.isFinishing());
    }
}
