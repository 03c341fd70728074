/*
 * Downloads one audio file per request on the IntentService worker thread and reports each outcome
 * on the EventBus. start checks its input and the network, then queues an intent that carries a
 * DownloadBean. onHandleIntent passes the bean to downloadAudio, which streams the URL through
 * openAudioStream into the bean's local path and posts a DownloadOverEvent. downloadingUrls is the
 * only state kept across requests.
 */
package com.bj58.quicktohire.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.bj58.common.utils.AppUtils;
import com.bj58.common.utils.NetworkUtils;
import com.bj58.quicktohire.model.DownloadBean;
import com.bj58.quicktohire.model.event.DownloadOverEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 下载音频Service
 */
public class DownloadService extends IntentService {
    private static final String ACTION_DOWNLOAD_AUDIO              = "ACTION_DOWNLOAD_AUDIO";
    private static final String ACTION_DOWNLOAD_ZIP                = "ACTION_DOWNLOAD_ZIP";

    private static final String EXTRA_PARAM_TAG                    = "EXTRA_PARAM_TAG";


    /**
     * A URL is added before its download and removed after it. A request whose URL is already here
     * returns early and posts no event.
     */
    ArrayList<String> downloadingUrls         = new ArrayList<String>();


    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Drops the request silently when context or order is null or no network is available, so a
     * listener waiting for DownloadOverEvent hears nothing in those cases.
     */
    public static void start(Context context, DownloadBean order) {
        if (context == null || order == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_AUDIO);
        intent.putExtra(EXTRA_PARAM_TAG, order);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (ACTION_DOWNLOAD_AUDIO.equals(action)) {
            downloadAudio(intent.getSerializableExtra(EXTRA_PARAM_TAG));
        } else if (ACTION_DOWNLOAD_ZIP.equals(action)) {
        }
    }


    private void downloadAudio(final Serializable serializable) {
        // A missing extra still posts a failure, with position -1 and a null path, so listeners
        // get an answer.
        if (serializable == null) {
            EventBus.getDefault().post(new DownloadOverEvent(-1, null, false));
            return;
        }
        DownloadBean audio = (DownloadBean) serializable;
        if (downloadingUrls.contains(audio.getAudioUrl())) {
            return;
        } else {
            downloadingUrls.add(audio.getAudioUrl());
        }
        InputStream is = null;
        FileOutputStream fos = null;
        // Any exception from connecting, opening the file or copying reaches the catch, which
        // posts a failure with the bean's position and path.
        try {
            is = openAudioStream(audio, is);
            fos = new FileOutputStream(new File(audio.getAudioLocalUrl()));
            byte[] buf = new byte[1024];
            int ch = -1;
            // read returns the number of bytes it read, or -1 at the end. For example, a 2500-byte
            // body might come in as 1024, 1024 and 452 bytes, and each write copies only the bytes
            // read.
            while ((ch = is.read(buf)) >= 0) {
                fos.write(buf, 0, ch);
            }
            EventBus.getDefault().post(new DownloadOverEvent(audio.getPosition(), audio.getAudioLocalUrl(), true));
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new DownloadOverEvent(audio.getPosition(), audio.getAudioLocalUrl(), false));
        } finally {
            AppUtils.closeQuietly(fos);
            AppUtils.closeQuietly(is);
        }
        // Runs after the finally block, so the URL is freed for later requests whether the copy
        // worked or threw an Exception.
        downloadingUrls.remove(audio.getAudioUrl());

    }

    private InputStream openAudioStream(DownloadBean audio, InputStream is) throws IOException {
        URL url = new URL(audio.getAudioUrl());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Cookie", "");
        // identity asks the server not to compress the body, so the saved bytes are the file
        // itself.
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setRequestProperty("User-Agent", " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
        connection.connect();
        is = connection.getInputStream();
        return is;
    }
}
