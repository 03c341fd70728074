/*
 * Event value that bundles a name, a text content, an int position and the picture URLs pulled out
 * of a RealmList of PicUrl items. Only the constructor sets fields; everything else is a getter or
 * toString.
 */
package com.bj58.quicktohire.model.event;

import com.bj58.quicktohire.model.PicUrl;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class AudioChangeEvent {

    private String           name;
    private String           content;
    private int              position;
    private List<String>     picUris;
    private List<String>     picLocalUris;

    /**
     * Copies each item's URL into a plain list, so the event holds strings and not the live RealmList
     * list. picLocalUris is never set here and stays null.
     */
    public AudioChangeEvent(RealmList<PicUrl> list, String name, String content,
                            int position) {
        // An empty list gives an empty picUris, while a null list or a null element throws
        // NullPointerException.
        List<String> mList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            mList.add(list.get(i).getUrl());
        }
        this.name = name;
        this.content = content;
        this.position = position;
        this.picUris = mList;
    }


    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }


    /**
     * Returns the stored list itself, so a receiver that changes it changes this event too.
     */
    public List<String> getPicUris() {
        return picUris;
    }


    public List<String> getPicLocalUris() {
        return picLocalUris;
    }


    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "AudioChangeEvent{" +
                "name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", listPicUri=" + picUris +
                ", lisPicLocalUri=" + picLocalUris +
                ", position=" + position +
                '}';
    }
}
