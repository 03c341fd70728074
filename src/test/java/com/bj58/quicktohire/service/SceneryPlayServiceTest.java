/*
 * Drives SceneryPlayService only through EventBus. Each command is a NotifyServiceEvent carrying
 * an operation code, a local file path, a start position and a flag. The service answers each with
 * a NotifyNativeEvent, recorded here as "code:flag:success", and its PlayProgressEvents are
 * counted. The test comments and expectations tie the codes to actions: 1 plays a file, 2 pauses,
 * 3 resumes, 4 stops and 5 seeks. A command whose flag differs from the playing one fails. The
 * shadow MediaPlayer stands in for a device player, and a file gets one only after its media info
 * is registered.
 */
package com.bj58.quicktohire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.bj58.quicktohire.AppTestBase;
import com.bj58.quicktohire.model.event.NotifyNativeEvent;
import com.bj58.quicktohire.model.event.NotifyServiceEvent;
import com.bj58.quicktohire.model.event.PlayProgressEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SceneryPlayServiceTest extends AppTestBase {

    private final List<String> replies = new ArrayList<>();
    /**
     * Counts only progress events whose getPosition() is 1. Ticks that keep coming show playback
     * runs, and a count that stays put shows a pause.
     */
    private int ticks;

    @Subscribe
    public void onReply(NotifyNativeEvent event) {
        replies.add(event.getOperationCode() + ":" + event.getFlag() + ":" + event.getSuccess());
    }

    @Subscribe
    public void onProgress(PlayProgressEvent event) {
        if (event.getPosition() == 1) {
            ticks++;
        }
    }

    /**
     * The advance(0) after each post lets the caller read replies right after send returns. The
     * assertions on the reply lists depend on that order.
     */
    private static void send(int operation, String uri, int start, int flag) {
        NotifyServiceEvent event = new NotifyServiceEvent();
        event.setOperationCode(operation);
        event.setLocalUri(uri);
        event.setStartPosition(start);
        event.setFlag(flag);
        EventBus.getDefault().post(event);
        advance(0);
    }

    @Test
    public void eachCommandIsReportedAndProgressTicksWhilePlaying() throws Exception {
        SceneryPlayService service = Robolectric.buildService(SceneryPlayService.class).create().get();
        EventBus.getDefault().register(this);
        // before anything plays, pause has nothing to act on
        send(2, "", 0, 0);
        assertEquals("2:0:false", replies.get(0));

        File audio = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.mp3");
        // Registers a 10,000 ms duration with no preparation delay for this path, so the file need
        // not exist on disk. missing.mp3 gets no entry and fails with "1:1:false".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(audio)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        send(1, audio.getPath(), 0, 3);
        advance(3000);
        // During 3000 ms of playing, at least two ticks must arrive.
        assertTrue(ticks >= 2);
        send(2, "", 0, 3);
        int paused = ticks;
        advance(3000);
        assertEquals(paused, ticks);
        // The resume passes start -1, and the seek that follows moves to 4000. Its position is
        // checked within 100 ms, giving a window of 3900 to 4100.
        send(3, "", -1, 3);
        send(5, "", 4000, 3);
        assertEquals(4000, service.mediaPlayer.getCurrentPosition(), 100);
        send(4, "", 0, 3);
        // This is the full order of the replies: the early pause fails with flag 0, and every
        // later command on flag 3 succeeds.
        assertEquals(List.of("2:0:false", "1:3:true", "2:3:true", "3:3:true", "5:3:true", "4:3:true"), replies);
    }

    @Test
    public void failedCommandsReportFailureAndLeaveTheTrackAlone() throws Exception {
        SceneryPlayService service = Robolectric.buildService(SceneryPlayService.class).create().get();
        EventBus.getDefault().register(this);
        // a file that is not there gives no player
        send(1, new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.mp3").getPath(), 0, 1);
        File audio = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(audio)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        send(1, audio.getPath(), 0, 3);
        // a seek for another spot leaves the playing one where it is
        send(5, "", 4000, 2);
        assertEquals(0, service.mediaPlayer.getCurrentPosition(), 100);
        // a stopped player does not resume: as on a device, starting it is a state error
        shadowOf(service.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        send(4, "", 0, 3);
        send(3, "", 0, 3);
        // After stop succeeds, resume answers "3:3:false", because the emulated player rejects the
        // start.
        assertEquals(List.of("1:1:false", "1:3:true", "5:2:false", "4:3:true", "3:3:false"), replies);
    }
}
