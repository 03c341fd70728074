/*
 * Progress snapshot that SceneryPlayService posts. duration and currentPosition are in
 * milliseconds from the MediaPlayer. position holds the marker given to publishProgress, 1 or 4,
 * and is not a playback position.
 */
package com.bj58.quicktohire.model.event;

public class PlayProgressEvent {

    private int duration;
    private int currentPosition;
    private int position;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
