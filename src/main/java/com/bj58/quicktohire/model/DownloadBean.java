/*
 * Serializable holder pairing an audio URL with a local path and an int position, with getters,
 * setters and a toString.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

public class DownloadBean implements Serializable{
    /**
     * The empty-string defaults are always overwritten by the constructor, null included.
     */
    private String audioUrl = "";
    private String audioLocalUrl = "";
    private int position;

    /**
     * There is no no-argument constructor, so every instance starts from the three values given
     * here.
     */
    public DownloadBean(String audioUrl,String audioLocalUrl,int position){
        this.audioUrl = audioUrl;
        this.audioLocalUrl = audioLocalUrl;
        this.position = position;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioLocalUrl() {
        return audioLocalUrl;
    }

    public void setAudioLocalUrl(String audioLocalUrl) {
        this.audioLocalUrl = audioLocalUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes, so a null shows as 'null' and an empty string as
        // ''.
        return "DownloadBean{" +
                "audioUrl='" + audioUrl + '\'' +
                ", audioLocalUrl='" + audioLocalUrl + '\'' +
                ", position=" + position +
                '}';
    }
}
