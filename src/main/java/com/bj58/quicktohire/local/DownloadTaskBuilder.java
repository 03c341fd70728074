/*
 * Fluent builder for DownloadTask: each setter stores one value and returns this. build() passes
 * all four values into the package-private constructor and checks none of them, so unset fields
 * arrive as null.
 */
package com.bj58.quicktohire.local;

import android.content.Context;
import android.os.Handler;

public class DownloadTaskBuilder {
    private Context context;
    private String url;
    private Handler handler;
    private String fileName;

    public DownloadTaskBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTaskBuilder setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public DownloadTaskBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadTaskBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask build() {
        return new DownloadTask(context, url, handler, fileName);
    }
}
