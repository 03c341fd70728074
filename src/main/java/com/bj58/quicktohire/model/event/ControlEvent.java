package com.bj58.quicktohire.model.event;

/**
 * Playback control from the detail page: what is 1 play, 2 resume, 3 pause, 4 previous, 5 next.
 */
public class ControlEvent {

    private int what;
    private int position;

    public ControlEvent(int what, int position) {
        this.what = what;
        this.position = position;
    }

    public int getWhat() {
        return what;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "ControlEvent{" +
                "what=" + what +
                ", position=" + position +
                '}';
    }
}
