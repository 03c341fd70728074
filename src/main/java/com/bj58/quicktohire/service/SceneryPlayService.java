/*
 * Audio player run entirely by EventBus commands. onReceiveEvent maps each NotifyServiceEvent to
 * play, pause, seekAndPlay, seekIfCurrent or stop, and each of those answers with a
 * NotifyNativeEvent through notifyState. One MediaPlayer is created on the first successful play,
 * reused through reset after that, and released in onDestroy. A PlayTimer publishes
 * PlayProgressEvent each second while audio plays.
 */
package com.bj58.quicktohire.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.model.event.NotifyNativeEvent;
import com.bj58.quicktohire.model.event.NotifyServiceEvent;
import com.bj58.quicktohire.model.event.PlayProgressEvent;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.IOException;

public class SceneryPlayService extends Service {

    /**
     * Package-private so PlayTimer can read it. It is null before the first successful create and
     * again after onDestroy, and it stays non-null after stop.
     */
    MediaPlayer    mediaPlayer;
    /**
     * startCompletionTimer cancels this before replacing it, so at most one timer runs.
     */
    CountDownTimer progressTimer = null;
    private NotifyNativeEvent nativeEvent;
    private PlayProgressEvent progressEvent;
    /**
     * Id of the latest play request, set even when that play fails. seekIfCurrent compares against
     * it.
     */
    private int  playingId;

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Operation codes reported back: 1 play, 2 pause, 3 seek and play, 4 stop, 5 seek if current
    public void play(final int id, String localUri) {
        playingId = id;
        Uri uri = Uri.fromFile(new File(localUri));
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, uri);
            // a missing or undecodable file gives no player; the next play tries again
            if (mediaPlayer == null) {
                notifyState(false, id, 1);
                return;
            }
            mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
            mediaPlayer.start();
            notifyState(true, id, 1);
        } else {
            // MediaPlayer.create already returns a prepared player, so only this reuse path has to
            // reset to idle, set the source and prepare, which blocks until the file is ready.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(this, uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
                notifyState(true, id, 1);
            } catch (IOException e) {
                e.printStackTrace();
                notifyState(false, id, 1);
            }
        }
        // A failed reuse leaves the player idle and not playing, so no timer starts. The timer
        // length is the track's full duration in milliseconds.
        if (mediaPlayer.isPlaying()) {
            startCompletionTimer(mediaPlayer.getDuration());
        }
    }

    public void stop(final int id) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            notifyState(true, id, 4);
        } else {
            notifyState(false, id, 4);
        }
    }

    /**
     * The timer keeps running during a pause, but its ticks publish nothing until playback
     * resumes.
     */
    public void pause(final int id) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            notifyState(true, id, 2);
        } else {
            notifyState(false, id, 2);
        }
    }


    public void seekAndPlay(int id, int start) {
        if (mediaPlayer != null) {
            // A start of 0 skips the seek and resumes from where the player paused.
            if (start > 0) {
                mediaPlayer.seekTo(start);
            }
            mediaPlayer.start();
            // a stopped player has to be prepared again (by play) before it can start
            if (!mediaPlayer.isPlaying()) {
                notifyState(false, id, 3);
                return;
            }
            // The timer covers the rest of the track plus one second. For example, a duration of
            // 60000 with start 15000 gives 46000 ms, about 46 ticks.
            startCompletionTimer(mediaPlayer.getDuration() - start + 1000);
            notifyState(true, id, 3);
        } else {
            notifyState(false, id, 3);
        }
    }


    public void seekIfCurrent(int id, int start) {
        // A mismatched id reports failure and leaves the current track alone.
        if (playingId != id) {
            notifyState(false, id, 5);
            return;
        }
        if (mediaPlayer != null) {
            // Unlike seekAndPlay, a start of 0 seeks to the beginning. A negative start skips the
            // seek but still lengthens the timer: -500 gives the duration plus 1500 ms.
            if (start >= 0) {
                mediaPlayer.seekTo(start);
            }
            // This method never calls start, so a paused player stays paused until something
            // resumes it.
            startCompletionTimer(mediaPlayer.getDuration() - start + 1000);
            notifyState(true, id, 5);
        } else {
            notifyState(false, id, 5);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onReceiveEvent(NotifyServiceEvent event) {
        Logger.logInfo(this.getClass(), "Subscribe onReceiveEvent" + event.toString());
        // flag carries the caller's id into each method. Code 4 and any unlisted code fall through
        // to stop.
        switch (event.getOperationCode()) {
            case 1:
                play(event.getFlag(), event.getLocalUri());
                break;
            case 2:
                pause(event.getFlag());
                break;
            case 3:
                seekAndPlay(event.getFlag(), event.getStartPosition());
                break;
            case 5:
                seekIfCurrent(event.getFlag(), event.getStartPosition());
                break;
            default:
                stop(event.getFlag());
                break;
        }
    }


    /**
     * Reuses one NotifyNativeEvent, so each post overwrites the fields that receivers saw in the
     * previous one.
     */
    public void notifyState(boolean success, int flag, int operationCode) {
        if (nativeEvent == null) {
            nativeEvent = new NotifyNativeEvent();
        }
        nativeEvent.setSuccess(success);
        nativeEvent.setFlag(flag);
        nativeEvent.setOperationCode(operationCode);
        EventBus.getDefault().post(nativeEvent);
    }

    /**
     * Does nothing without a player. Otherwise it fills the reused PlayProgressEvent and stores
     * the marker in its position field.
     */
    public void publishProgress(int flag) {
        if (mediaPlayer != null) {
            if (progressEvent == null) {
                progressEvent = new PlayProgressEvent();
            }
            progressEvent.setDuration(mediaPlayer.getDuration());
            progressEvent.setCurrentPosition(mediaPlayer.getCurrentPosition());
            progressEvent.setPosition(flag);
            EventBus.getDefault().post(progressEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released whether it is playing, paused or stopped.
        if (mediaPlayer != null) {
            // Setting the field to null makes any pending PlayTimer tick cancel the timer.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * time is the countdown length in milliseconds, with a tick every 1000 ms. The end of playback
     * is reported by PlayCompletionListener, because the timer's onFinish is empty.
     */
    public void startCompletionTimer(long time) {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new PlayTimer(this, time, 1000);
        progressTimer.start();
    }
}
