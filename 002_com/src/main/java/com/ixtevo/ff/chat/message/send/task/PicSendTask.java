/*
 * Prepares and uploads a picture message. The constructor copies the source file into the media
 * folder under a time-based name. send then compresses that copy, renames the result after a
 * sampled hash, writes the hash parts into the content, and uploads the file through the friend or
 * group API tagged with taskId. A non-empty content marks the message as already processed, and
 * both the copy step and the compress step then do nothing.
 */
package com.ixtevo.ff.chat.message.send.task;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.message.send.SenderCallback;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.ImageUtils;
import com.ixtevo.ff.log.Logger;
import com.torvavan.TTApi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;

public class PicSendTask extends SendTask {
    final String tag = "PicSendController";
    /**
     * Set from readTime == 1 in initChatItem. compressPic reads it to choose between a 3000x3000
     * limit with quality 2048 and a 1280x720 limit with quality 128.
     */
    private boolean highQuality;

    /**
     * Builds a sampled fingerprint instead of reading the whole file, and hands the chunks to
     * FileUtils.md5Of. Returns null when the file does not exist or when any step throws.
     */
    private String calcFileMd5(String sourceFilePath) {
        long fileLength;
        byte[] tail;
        RandomAccessFile fin = null;
        String fileMd5 = null;
        try {
            File sourceFile = new File(sourceFilePath);
            if (sourceFile.exists()) {
                fileLength = sourceFile.length();
                // Holds the low 32 bits of the length, least significant byte first: a length of
                // 100000 bytes (0x186A0) gives A0 86 01 00.
                tail = new byte[4];
                tail[3] = (byte) ((fileLength >> 24) & 0xFF);
                tail[2] = (byte) ((fileLength >> 16) & 0xFF);
                tail[1] = (byte) ((fileLength >> 8) & 0xFF);
                tail[0] = (byte) ((fileLength) & 0xFF);
                fin = new RandomAccessFile(sourceFile, "r");
                byte[][] datas;
                // Files over 16384 bytes are sampled as four 4096-byte blocks at offsets 0,
                // length/4, length/2 and length-4096. Example: 100000 bytes gives a step of 25000
                // and offsets 0, 25000, 50000 and 95904.
                if (fileLength > 16384) {
                    int step = (int) fileLength / 4;
                    datas = new byte[5][];
                    datas[0] = new byte[4096];
                    datas[1] = new byte[4096];
                    datas[2] = new byte[4096];
                    datas[3] = new byte[4096];
                    datas[4] = new byte[4];
                    fin.seek(0L);
                    fin.read(datas[0]);
                    fin.seek(step);
                    fin.read(datas[1]);
                    fin.seek(step * 2);
                    fin.read(datas[2]);
                    fin.seek(fileLength - 4096);
                    fin.read(datas[3]);
                    datas[4] = tail;
                }else{
                    datas = new byte[2][];
                    datas[0] = new byte[(int) fileLength];
                    fin.seek(0);
                    fin.read(datas[0]);
                    datas[1] = tail;
                }
                fileMd5 = FileUtils.md5Of(datas);
            }
        } catch (Exception ex) {
            Logger.error(tag, "calcFileCustomMd5 fail " + ex.getMessage());
        }
        finally {
            if(fin != null){
                try {
                    fin.close();
                }
                catch (IOException ex){
                }
            }
        }
        return fileMd5;
    }

    public void initChatItem() {
        String content = message.getContent();
        // Only unprocessed messages are copied, and at this point extraJson still holds a full
        // source path.
        if (content == null || content.length() == 0) {
            highQuality = message.getReadTime() == 1;
            String tempFilePath = message.getExtraJson();
            String strFileType = null;
            try {
                // The extension runs from the last dot to the end, dot included, so IMG.JPG gives
                // .JPG, which is stored as .jpg. A path without a dot makes substring throw, so
                // the type stays null and the message is left unchanged.
                int startPos = tempFilePath.lastIndexOf(".");
                int endPos = tempFilePath.length();
                strFileType = tempFilePath.substring(startPos, endPos);
            } catch (IndexOutOfBoundsException ex) {
                Logger.error(tag, "getFileType error " + ex.getMessage());
            }
            if (strFileType == null) {
                Logger.error(tag, "strFileType == null");
            } else {
                strFileType = strFileType.toLowerCase();
                long now = System.currentTimeMillis();
                String strFileName = now + strFileType;
                String strFilePath = ChatUtil.buildMediaPath(strFileName, true);
                // If the copy fails, extraJson keeps the source path and the rest of the setup is
                // skipped.
                if (!FileUtils.copyFile(tempFilePath, strFilePath)) {
                    Logger.error(tag, "initChatItem Copy fail from " + tempFilePath + " to " + strFilePath);
                    return;
                }
                //save tempName
                message.setExtraJson(strFileName);
                message.setExpireTime(0);
            }
        }
    }

    protected void compressPic() {

        String content = message.getContent();
        // Once this method succeeds the content holds the file meta, so this check stops a second
        // call from processing the file again.
        if (content == null || content.length() == 0) {
            String tempFileName = message.getExtraJson();
            String tempFilePath = ChatUtil.buildMediaPath(tempFileName, true);
            String compressedPath = tempFilePath + "_temp";
            float srcHeight;
            float srcWidth;
            int quality;
            if (highQuality) {
                srcHeight = 3000.0F;
                srcWidth = 3000.0F;
                quality = 2048;
            } else {
                srcHeight = 1280.0F;
                srcWidth = 720.0F;
                quality = 128;
            }
            // If compression fails, the message keeps the uncompressed copy and send uploads that
            // file.
            if (!ImageUtils.compressImageFile(tempFilePath,
                    compressedPath, srcHeight,
                    srcWidth, quality)) {
                Logger.error(tag, "compressPic compress error " + tempFilePath + " " + compressedPath);
            } else {
                String strFileType = null;
                try {
                    int startPos = tempFileName.lastIndexOf(".");
                    int endPos = tempFileName.length();
                    strFileType = tempFileName.substring(startPos, endPos);
                } catch (IndexOutOfBoundsException ex) {
                    Logger.error(tag, "compressPic getFileType error " + ex.getMessage());
                }
                if (strFileType == null) {
                    Logger.error(tag, "compressPic strFileType == null");
                } else {
                    strFileType = strFileType.toLowerCase();
                    String pictureMd5 = calcFileMd5(compressedPath);
                    if (pictureMd5 == null) {
                        Logger.error(tag, "compressPic error md5");
                    } else {
                        BigInteger bigHighMd5 = ChatUtil.parseHighHash(pictureMd5);
                        if (bigHighMd5 == null) {
                            Logger.error(tag, "compressPic error bigHighMd5 " + bigHighMd5);
                        } else {
                            BigInteger bigLowMd5 = ChatUtil.parseLowHash(pictureMd5);
                            if (bigLowMd5 == null) {
                                Logger.error(tag, "compressPic error bigLowMd5 " + bigLowMd5);
                            } else {
                                // The final name is the hash plus the extension, so files with the
                                // same sampled fingerprint share one path.
                                String strFileName = pictureMd5 + strFileType;
                                String strDstFilePath = ChatUtil.buildMediaPath(strFileName, true);
                                // A failed rename leaves the content empty and extraJson pointing
                                // at the uncompressed copy.
                                if (!FileUtils.renameFile(compressedPath, strDstFilePath)) {
                                    Logger.error(tag, "compressPic rename error " + compressedPath + " " + strDstFilePath);
                                    return;
                                }
                                // Writing the content also marks the message as processed for the
                                // checks above. The raw copy is deleted only after every step has
                                // succeeded.
                                String strFileMeta = "file1=" + bigHighMd5 + "&file2=" + bigLowMd5;
                                message.setContent(strFileMeta);
                                message.setExtraJson(strFileName);
                                // delete raw pic file
                                FileUtils.deleteFile(tempFilePath);
                            }
                        }
                    }
                }
            }
        }
    }

    public PicSendTask(BaseMessage message, SenderCallback cb) {
        super(message, cb);
        // Runs in the constructor, so the copy happens as soon as the factory builds the task. An
        // override in a subclass runs before that subclass's own constructor body.
        initChatItem();
    }

    @Override
    public boolean send() {
        // Compression comes first because it changes extraJson to the final file name used below.
        compressPic();
        message.setReadState(2);
        callback.setSending(true);

        String filePath = ChatUtil.buildMediaPath(message.getExtraJson(), true);
        boolean result = false;
        // When isIncoming is true the file goes to the sender's uid through the friend API;
        // otherwise it goes to the group id.
        if (message.isIncoming()) {
            result = TTApi.sendFriendFile(message.getSenderUid(), filePath, taskId);
        }
        else {
            result = TTApi.sendGroupFile(message.getGroupId(), filePath, taskId);
        }
        if (!result) {
            fail();
        }
        return true;
    }

    @Override
    public void onFriendSendMsg(int errorCode, long fromUser, long requestKey,
            long utcTime, short msgType, long taskId) {
        // Only callbacks with msgType 5 and this task's id are handled, because every registered
        // task receives them. A non-zero error code fails the send.
        if (msgType == 5) {
            if (taskId == this.taskId) {
                if (errorCode != 0) {
                    fail();
                } else {
                    onSendAck(requestKey, utcTime);
                }
            }
        }
    }

    @Override
    public void onGroupSendMsg(int errorCode, long groupId, long requestKey,
            long utcTime, short msgType, long taskId) {
        if (msgType == 5) {
            if (taskId == this.taskId) {
                if (errorCode != 0) {
                    fail();
                } else {
                    onSendAck(requestKey, utcTime);
                }
            }
        }
    }

    @Override
    public void onUploadProgress(long task, long taskId, int totalSize,
            int sentSize) {
        if (taskId == this.taskId) {
            if (message != null) {
                // The value is widened to long before multiplying so that large sizes do not
                // overflow int. Example: 512000 sent of 1024000 gives 51200000 / 1024000 = 50,
                // which is stored in expireTime as the percentage.
                int percentValue = (int) ((long) sentSize * 100 / totalSize);
                message.setExpireTime(percentValue);
            }
            if (callback != null) {
                callback.setSending(false);
            }
        }
    }

}
