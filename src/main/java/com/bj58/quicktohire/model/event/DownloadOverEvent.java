/*
 * Result of one audio download that DownloadService posts: the item's position, the local file
 * path, and whether the copy ended without an exception.
 */
package com.bj58.quicktohire.model.event;

public class DownloadOverEvent {
    private int     position;
    /**
     * The constructor always overwrites this default, and it may pass null, as DownloadService
     * does together with position -1.
     */
    private String  audioLocalUrl = "";
    private boolean success;


    public DownloadOverEvent(int position, String audioLocalUrl, boolean success) {
        this.position = position;
        this.audioLocalUrl = audioLocalUrl;
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getPosition() {
        return position;
    }

    public String getAudioLocalUrl() {
        return audioLocalUrl;
    }


    @Override
    public String toString() {
        return "DownloadOverEvent{" +
                "position=" + position +
                ", audioLocalUrl='" + audioLocalUrl + '\'' +
                '}';
    }
}
