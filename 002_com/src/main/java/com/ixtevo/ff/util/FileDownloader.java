/*
 * Downloads a URL into a temporary file named outPath plus ".xxx", then renames it to outPath,
 * reporting start, length, progress, finish or failure to the listener. Nothing is done at all
 * when the listener is null. Bytes collect in a BufferUtil and are written in batches, and the
 * finally block releases the streams and the connection on every path.
 */
package com.ixtevo.ff.util;

import com.ixtevo.ff.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    public interface DownloadListener {
        void onStart();
        void onContentLength(int len);
        void onProgress(int loadedLength, int totalLength);
        void onFinished(String filePath);
        void onFailed();
    }

    /**
     * Any status other than 200, and any exception from parsing the URL through to the rename,
     * ends in onFailed. Connecting and reading each time out after 5000 ms.
     */
    public void download(String url, String outPath, DownloadListener listener) {
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        // Starting at 0 means the first chunk always triggers a report, because the current Unix
        // time minus 0 is far above 1.
        int lastReportTime = 0;

        if (listener != null) {
            listener.onStart();

            try {
                URL urlInstance = new URL(url);
                Logger.debug("Download", "connecttion start");

                conn = (HttpURLConnection) urlInstance.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.connect();

                if (conn.getResponseCode() == 200) {
                    String tmpPath = outPath + ".xxx";
                    FileUtils.prepareDownloadFile(tmpPath);
                    // When the server sends no length this is -1, and it is passed to the listener
                    // unchanged.
                    int totalLength = conn.getContentLength();
                    listener.onContentLength(totalLength);

                    File file = new File(tmpPath);

                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    out = new FileOutputStream(file);

                    in = conn.getInputStream();
                    int loadedLength = 0;
                    BufferUtil buf = new BufferUtil();

                    while (true) {
                        // Each read appends up to 8192 bytes after the bytes already held, at
                        // offset usedBytes.
                        int bytes = in.read(buf.buffer, buf.usedBytes, 8192);

                        if (bytes == -1) {
                            // At end of stream the bytes still held are written before leaving, so
                            // a final partial batch is kept.
                            out.write(buf.buffer, 0, buf.usedBytes);
                            out.flush();
                            break;
                        }

                        loadedLength += bytes;
                        buf.addUsed(bytes);

                        // report progress at most once per second
                        if (TimeUtils.currentUnixSeconds() - lastReportTime >= 1) {
                            // For example, chunks arriving at seconds 1000, 1000 and 1001 produce
                            // reports at 1000 and 1001 only.
                            lastReportTime = TimeUtils.currentUnixSeconds();
                            listener.onProgress(loadedLength, totalLength);
                        }

                        if (buf.hasRoom()) {
                            out.write(buf.buffer, 0, buf.usedBytes);
                            out.flush();
                            buf.allocate();
                        }
                    }

                    out.close();
                    // Setting out and in to null after closing keeps the finally block from
                    // closing them again. On an exception path they stay set and are closed there.
                    out = null;

                    in.close();
                    in = null;

                    file.renameTo(new File(outPath));

                    listener.onFinished(outPath);
                    Logger.debug("Download", "connecttion download finished");
                } else {
                    Logger.error("Download", "connecttion fail " + conn.getResponseMessage());
                    listener.onFailed();
                }
            } catch (Exception e) {
                Logger.error("Download", "connecttion exception " + e.getMessage());
                listener.onFailed();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }

                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ex) {
                    // ignore
                }

                if (conn != null) {
                    conn.disconnect();
                }
            }
        }


    }
}
