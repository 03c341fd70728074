/*
 * Countdown that SceneryPlayService replaces on each play or seek. Each tick publishes progress,
 * but only while the player is playing, and the timer does nothing when it finishes.
 */
package com.bj58.quicktohire.service;

import android.os.CountDownTimer;

class PlayTimer extends CountDownTimer {
    final SceneryPlayService service;

    PlayTimer(SceneryPlayService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null player, which onDestroy sets, cancels the service's current timer and so ends
        // these ticks.
        if (service.mediaPlayer == null) {
            service.progressTimer.cancel();
        } else if (service.mediaPlayer.isPlaying()) {
            // 1 marks a progress tick
            service.publishProgress(1);
        }
    }
}
