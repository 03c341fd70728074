/*
 * Holds what one download needs: context, URL, Handler and file name. start() runs a
 * DownloadRunnable for it on a new Thread. The usable constructor is package-private, so outside
 * the package tasks come from DownloadTaskBuilder.
 */
package com.bj58.quicktohire.local;

import android.content.Context;
import android.os.Handler;

public class DownloadTask {
    Context context;
    String url;
    Handler handler;
    String fileName;
    /**
     * The flag is shared by every task. DownloadRunnable reads it after each chunk, so setting it
     * true stops all running downloads.
     */
    static boolean cancelled = false;

    private DownloadTask() {
    }

    DownloadTask(Context context, String url, Handler handler, String fileName) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.fileName = fileName;
    }

    public void start() {
        new Thread(new DownloadRunnable(this)).start();
    }


}
