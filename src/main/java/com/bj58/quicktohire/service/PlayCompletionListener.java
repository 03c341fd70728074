/*
 * Completion callback on the MediaPlayer that forwards the end of playback to
 * SceneryPlayService.publishProgress. Receivers then get the final duration and position.
 */
package com.bj58.quicktohire.service;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final SceneryPlayService service;

    PlayCompletionListener(SceneryPlayService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 4 marks playback completion
        service.publishProgress(4);
    }
}
