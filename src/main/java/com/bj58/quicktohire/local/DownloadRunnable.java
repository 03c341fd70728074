/*
 * Runs one DownloadTask on a background thread. It opens an HTTP connection to the task's URL and
 * streams the body into "<fileName>.zip" under FileUtils.getZipDir, reporting to the task's
 * Handler as it goes. Message 0 carries the percent done in arg1 and is sent only when that
 * percent changes. Message 1 follows the end of the stream, and message 2 is sent when the URL is
 * malformed or any I/O fails. The static DownloadTask.cancelled flag is checked after each write
 * and stops the loop without a message.
 */
package com.bj58.quicktohire.local;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final DownloadTask task;

    DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    public void run() {
        try {
            URL url = new URL(task.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Cookie", "");
            // Asking for the identity encoding keeps the body uncompressed, so the bytes read line
            // up with getContentLength and the percent comes out right.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty(
                    "User-Agent",
                    " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
            conn.connect();
            // 获取文件大小
            int fileSize = conn.getContentLength();
            // 获取输入流
            InputStream is = conn.getInputStream();
            File downLoadDir = new File(FileUtils.getAppRootDir(task.context) + File.separator + "packagezip");
            String SDstate = Environment.getExternalStorageState();
            if (SDstate.equals(Environment.MEDIA_MOUNTED)) {
            }

            File file = new File(FileUtils.getZipDir(task.context) + File.separator + task.fileName + ".zip");
            // An existing regular file is kept here and truncated by the FileOutputStream below. A
            // directory at this path is cleared first so the file can be created in its place.
            if (!file.exists() || file.isDirectory()) {
                FileUtils.deleteRecursively(file);
                FileUtils.createFileIfMissing(file);
            }

            String systemlineSeparator = System.getProperty("line.separator");
            if (systemlineSeparator == null) {
                systemlineSeparator = "\r\n";
            }
            FileOutputStream fos = new FileOutputStream(file);
            // 创建数据缓冲区
            int totalReadSize = 0;
            byte[] buffer = new byte[1024];
            float readSize = 0;
            int currentLength = -1;
            while (true) {
                // 读取到的数据长度
                int len = is.read(buffer);
                // The -1 returned at end of stream adds nothing to the total.
                totalReadSize += Math.max(len, 0);
                // Example: with fileSize 2048, two full 1024-byte reads give 1.0, so downRate is
                // 100. When the server sends no length, getContentLength returns -1 and the
                // progress stays at 0.
                readSize = fileSize > 0 ? (float) totalReadSize / fileSize : 0;
                int downRate = (int) (readSize * 100);

                // currentLength starts at -1, so the first pass always sends a message, even at
                // 0%.
                if (currentLength != downRate) {
                    Message message = task.handler.obtainMessage(0);
                    message.arg1 = downRate;
                    task.handler.sendMessage(message);
                    currentLength = downRate;
                }
                // is.read returns -1 at end of stream. Progress for this pass has already been
                // sent above, so message 1 follows the final percent.
                if (len <= 0) {
                    task.handler.sendEmptyMessage(1);
                    break;
                }
                // 将缓冲区中数据写入到本地文件
                fos.write(buffer, 0, len);

                // Cancelling ends the loop without message 1, and the partly written file stays on
                // disk.
                if (DownloadTask.cancelled) {
                    break;
                }
            }
            // 关闭文件流
            fos.close();
            // 关闭网络输入流
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            task.handler.sendEmptyMessage(2);
        } catch (IOException e) {
            e.printStackTrace();
            task.handler.sendEmptyMessage(2);
        }

    }
}
