package com.bj58.quicktohire.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bj58.common.utils.Logger;
import com.bj58.quicktohire.local.FileUtils;

import java.io.IOException;

/**
 * 下载进度处理
 */
class SceneryDetailHandler extends Handler {
    final SceneryDetailActivity sceneryDetailActivity;

    SceneryDetailHandler(SceneryDetailActivity activity) {
        sceneryDetailActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what 0 carries download progress in arg1 as a percentage; 1 means the download
        // finished; 2 means the download or the unzip failed. Other codes are ignored.
        switch (msg.what) {
            case 0:
                //更新进度
                int progress = msg.arg1;
                Logger.logInfo(SceneryDetailActivity.class, "chenhao activity jindu is " + progress);
                sceneryDetailActivity.loadPercentText.setVisibility(View.GONE);
                sceneryDetailActivity.loadText.setText("下载中" + progress + "%");
                break;
            // Disabling loadLayout keeps the finished download from being started again from the
            // same control.
            case 1:
                sceneryDetailActivity.loadPercentText.setVisibility(View.GONE);
                sceneryDetailActivity.loadText.setText("已下载");
                sceneryDetailActivity.loadLayout.setEnabled(false);
                // Unzip runs on its own thread so a large archive does not block the UI; a failed
                // unzip comes back as message 2.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Logger.logInfo(SceneryDetailActivity.class, "chenhao time is " + System.currentTimeMillis());
                            //解压
                            FileUtils.unzip(sceneryDetailActivity.zipPath, sceneryDetailActivity.offlineDir, false);
                            Logger.logInfo(SceneryDetailActivity.class, "chenhao time after is " + System.currentTimeMillis());
                        } catch (IOException e) {
                            e.printStackTrace();
                            sendEmptyMessage(2);
                        }
                    }
                }.start();
                break;
            // The state is read again from the files on disk, so the control offers the download again.
            case 2:
                sceneryDetailActivity.updateDownloadState();
                break;
            default:
                break;
        }
    }
}
