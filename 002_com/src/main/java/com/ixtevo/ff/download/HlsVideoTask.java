/*
 * Downloads an HLS video in two phases: first the playlist file into the video's cache directory,
 * then every segment it lists. fileTask handles the playlist. When it completes,
 * HlsPlaylistListener parses the saved file with PlaylistParser and starts segmentTask on the
 * resulting URLs. start, isComplete and getTotalBytes also build the parser and segment task
 * lazily, so start can go straight to segments whenever fileTask already reports complete. Both
 * listeners report to EventBus with this task as the source.
 */
package com.ixtevo.ff.download;

import android.text.TextUtils;

import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HlsVideoTask extends PathTask {
    /**
     * Built from the downloaded playlist, so it is created only once fileTask is complete.
     */
    PlaylistParser playlist;

    DownloadTask fileTask;
    DownloadTask segmentTask;

    public HlsVideoTask(String url) {
        super(url);

        String localPath = VideoUtils.getSegmentPath(url);
        fileTask = new HlsFileTask(url, localPath, new HlsPlaylistListener());
    }

    @Override
    public void start() {
        // An unfinished playlist download resumes first; segments are started only after it
        // completes.
        if (!fileTask.isComplete()) {
            fileTask.start();
        } else {
            if (playlist == null) {
                playlist = new PlaylistParser(VideoUtils.getSegmentPath(path));
            }

            if (segmentTask == null) {
                segmentTask = new HlsDownloadTask(playlist.getUrls(), new HlsForwarder());
            }

            if (!segmentTask.isComplete()) {
                segmentTask.start();
            } else {
                // 表示全部下载成功了
                Logger.debug("VideoDownloader", "isDownloaded");
            }
        }
    }

    @Override
    public void pause() {
        if  (!fileTask.isComplete()) {
            fileTask.pause();
        } else {
            if (segmentTask != null) {
                segmentTask.pause();
            }
        }
    }

    @Override
    public boolean isComplete() {
        // Complete only when both the playlist and the segment task report complete; calling this
        // can create the parser and segment task as a side effect.
        if (!fileTask.isComplete()) {
            return false;
        }

        if (playlist == null) {
            playlist = new PlaylistParser(VideoUtils.getSegmentPath(path));
        }

        if (segmentTask == null) {
            segmentTask = new HlsDownloadTask(playlist.getUrls(), new HlsForwarder());
        }

        return segmentTask.isComplete();
    }

    @Override
    public int getPercent() {
        // During the playlist phase the playlist's own percent is reported; after it, 0 until
        // segmentTask has been built.
        if (!fileTask.isComplete()) {
            return fileTask.getPercent();
        }

        if (segmentTask != null) {
            return segmentTask.getPercent();
        }

        return 0;
    }

    @Override
    public long getTotalBytes() {
        // The total counts only segments, so it is 0 while the playlist is still downloading.
        if (!fileTask.isComplete()) {
            return 0;
        }

        if (playlist == null) {
            playlist = new PlaylistParser(VideoUtils.getSegmentPath(path));
        }

        if (segmentTask == null) {
            segmentTask = new HlsDownloadTask(playlist.getUrls(), new HlsForwarder());
        }

        return segmentTask.getTotalBytes();
    }

    @Override
    public void execute() {
        // Deletes the whole per-URL HLS directory, which holds the playlist, the segments and the
        // rewritten local playlist.
        String baseDir = VideoUtils.getHlsDir(path);
        if (!TextUtils.isEmpty(baseDir)) {
            FileUtils.deleteDir(new File(baseDir));
        }
    }

    class PlaylistParser {
        List<String> urls;

        public PlaylistParser(String filePath) {
            urls = parse(filePath);
        }

        /**
         * Returns the non-empty, non-"#" lines of the playlist as absolute URLs. A read error
         * returns whatever was collected so far, possibly an empty list.
         */
        private List<String> parse(String filePath) {
            String videoParent = VideoUtils.getParentUrl(path);
            List<String> urls = new ArrayList<>();

            try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!TextUtils.isEmpty(line) && !line.startsWith("#")) {
                        // 相对路径就加入到父路径前面去
                        if (!line.startsWith("http")) {
                            line = videoParent + "/" + line;
                        }

                        urls.add(line);
                    }
                }
            } catch (IOException ignore) {}

            return urls;
        }

        public List<String> getUrls() {
            return urls;
        }

    }

    class HlsDownloadTask extends CompositeDownloadTask {

        public HlsDownloadTask(List<String> urls, DownloadListener listener) {
            super(urls, listener);
        }

        @Override
        public String toLocalPath(String remote) {
            // Segments are stored in the playlist URL's HLS directory under the same names
            // rewritePlaylist writes, so the local playlist points at these files.
            return VideoUtils.resolveSegmentPath(path, remote);
        }

    }

    class HlsFileTask extends FileDownloadTask {

        public HlsFileTask(String url, String localPath, DownloadListener listener) {
            super(url, localPath, listener);
        }

    }

    class HlsPlaylistListener implements DownloadListener {

        @Override
        public void onStart() {
            EventBus.getDefault().post(new DownloadEvents.StartEvent(HlsVideoTask.this));
        }

        @Override
        public void onProgress(long bytes) {
            // Playlist bytes are not forwarded; subscribers see a progress of 0 during this phase.
            EventBus.getDefault().post(new DownloadEvents.ProgressEvent(HlsVideoTask.this, 0));
        }

        @Override
        public void onError(Throwable error) {
            EventBus.getDefault().post(new DownloadEvents.ErrorEvent(HlsVideoTask.this, error));
        }

        @Override
        public void onComplete() {
            // PlaylistFile下载完毕，就构造Playlist分析器去解析出所有的视频分段URL
            playlist = new PlaylistParser(VideoUtils.getSegmentPath(path));
            // Replaces any segment task built lazily earlier, so segments start with the URLs of
            // the playlist just saved.
            segmentTask = new HlsDownloadTask(playlist.getUrls(), new HlsForwarder());
            segmentTask.start();

            // 转化消息
            EventBus.getDefault().post(new DownloadEvents.ProgressEvent(HlsVideoTask.this, 0));
        }

        @Override
        public void onSizeKnown(long bytes) {
            // The playlist's own size is not forwarded; a SizeEvent of 0 is posted instead.
            EventBus.getDefault().post(new DownloadEvents.SizeEvent(HlsVideoTask.this, 0));
        }
    }

    /**
     * Forwards segment-phase callbacks as EventBus events with this task as the source and byte
     * counts unchanged.
     */
    class HlsForwarder implements DownloadListener {

        @Override
        public void onStart() {
            EventBus.getDefault().post(new DownloadEvents.StartEvent(HlsVideoTask.this));
        }

        @Override
        public void onProgress(long bytes) {
            EventBus.getDefault().post(new DownloadEvents.ProgressEvent(HlsVideoTask.this, bytes));
        }

        @Override
        public void onError(Throwable error) {
            EventBus.getDefault().post(new DownloadEvents.ErrorEvent(HlsVideoTask.this, error));
        }

        @Override
        public void onComplete() {
            EventBus.getDefault().post(new DownloadEvents.FinishEvent(HlsVideoTask.this));
        }

        @Override
        public void onSizeKnown(long bytes) {
            EventBus.getDefault().post(new DownloadEvents.SizeEvent(HlsVideoTask.this, bytes));
        }
    }

}
