/*
 * Serializable picture record holding an id, a vid and a pic string.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

public class PicBean implements Serializable{

    public int id;
    public int vid;
    public String pic;

}
