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
        // finished. Other codes are ignored.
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
                // Unzip runs on whichever thread owns this handler's looper, so a large archive
                // blocks that thread until it is done. A failed unzip is only printed; the text
                // still reads as downloaded.
                try {
                    Logger.logInfo(SceneryDetailActivity.class, "chenhao time is " + System.currentTimeMillis());
                    //解压
                    FileUtils.unzip(sceneryDetailActivity.zipPath, sceneryDetailActivity.offlineDir, false);
                    Logger.logInfo(SceneryDetailActivity.class, "chenhao time after is " + System.currentTimeMillis());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
