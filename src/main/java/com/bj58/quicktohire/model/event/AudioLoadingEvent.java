/*
 * Event holding one boolean, fixed at construction and read back through getShowLoading; toString
 * prints it.
 */
package com.bj58.quicktohire.model.event;

public class AudioLoadingEvent {

    private boolean showloading;

    public AudioLoadingEvent(boolean showloading) {
        this.showloading = showloading;
    }


    public boolean getShowLoading() {
        return showloading;
    }


    @Override
    public String toString() {
        return "AudioLoadingEvent{" +
                "showloading=" + showloading +
                '}';
    }
}
