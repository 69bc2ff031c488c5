/*
 * Appends timestamped lines to text files in a log folder on external storage: write keeps one
 * file per tag, writeError a shared Error.txt with the tag in brackets. Both return silently when
 * the card is not mounted or the folder cannot be made, and file errors are printed, not thrown.
 */
package com.ixtevo.ff.log;

import android.os.Environment;

import com.ixtevo.ff.util.DeviceInfo;
import com.ixtevo.ff.util.TimeUtils;

import java.io.File;
import java.io.FileWriter;

/**
 * 写log文件操作类
 */
public class FileLog {

    private static final String logDir = Environment.getExternalStorageDirectory() + "/firefly/ff/Log/";

    /**
     * For tag "Net" and message "x", appends a newline, the current date-time, a space and "x" to
     * Net.txt in the log folder; the file is opened in append mode and closed on each call.
     */
    public static void write(String writeTag, String message) {
        if (!DeviceInfo.isSdCardMounted() || !ensureDir(logDir)) return; //文件不可用只输出到控制台

        message = "\n" + TimeUtils.currentDateTimeString() + " " + message;
        String path = logDir + writeTag + ".txt";
        char [] messageChar = message.toCharArray();
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileWriter fw = new FileWriter(file, true)) {
                fw.write(messageChar, 0, messageChar.length);
                fw.flush();
            }
        } catch (Exception e) {
            // Failures go to printStackTrace rather than Logger, since Logger writes back through
            // this class.
            e.printStackTrace();
        }
    }

    /**
     * 确保文件夹存在
     *
     * @param dir 文件夹路径
     * @return 是否处理成功
     */
    private static boolean ensureDir(String dir) {
        boolean result = false;

        File fDir;
        try {
            fDir = new File(dir);
        } catch (Exception e) {
            return result;
        }
        // True when the path already exists, otherwise the result of mkdirs, with a mkdirs
        // exception counted as failure.
        if (fDir != null && !fDir.exists()) {
            try {
                result = fDir.mkdirs();
            } catch (Exception e) {
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Error log
     */
    public static void writeError(String writeTag, String message) {
        if (!DeviceInfo.isSdCardMounted() || !ensureDir(logDir)) return;
            message = "\n" + TimeUtils.currentDateTimeString() + " [" + writeTag + "]" + " " + message;
            String path = logDir + "Error.txt";
            char [] messageChar = message.toCharArray();
            try {
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                try (FileWriter fw = new FileWriter(file, true)) {
                    fw.write(messageChar, 0, messageChar.length);
                    fw.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
