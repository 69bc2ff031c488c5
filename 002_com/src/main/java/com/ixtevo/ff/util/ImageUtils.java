/*
 * Turns a photo file into a size-limited JPEG. compressImageFile drives the flow: files already
 * small enough are copied unchanged. Other files are decoded with a sample size, scaled so their
 * long side fits the target's long side, and rotated by their EXIF orientation. The result is
 * saved by saveBitmapToFile at the quality that getJpegQualityForSize finds. rotateBitmap recycles
 * its input, so only its returned bitmap stays usable.
 */
package com.ixtevo.ff.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.ixtevo.ff.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final int COMPRESS_QUALITY_MAX = 100;
    private static final int COMPRESS_QUALITY_STEP = 10;

    /**
     *  生成图片前确保图片不大于 size
     *
     * @param image 原始的图片
     * @param size Kibibyte 的大小
     * @return 满足size的压缩质量，image 为空时返回 0
     */
    public static int getJpegQualityForSize(Bitmap image, int size) {
        if (image == null) {
            Logger.error("TTSendImageLoader", "image is null");
            return 0;
        }
        int quality = COMPRESS_QUALITY_MAX;

        int estimatedBytes = 1024;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(estimatedBytes);
        image.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // A size of 0 skips the loop, which would otherwise divide by zero, so quality 100 is
        // returned.
        if (size == 0) {
            image.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY_MAX, bos);
        } else {
            // The loop repeats while the encoded length in whole kibibytes is at least size. For
            // size 200, a 250 KiB encoding at quality 100 gives 250/200 = 1 and retries at 90; a
            // 180 KiB encoding then gives 0 and 90 is returned.
            while (((bos.toByteArray().length / 1024) / size) > 0) {
                quality -= COMPRESS_QUALITY_STEP;
                // reset empties the stream so each pass measures only the newest encoding.
                bos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            }
        }
        return quality;
    }

    /**
     *  根据exif文件中的旋转参数提取旋转角度
     *
     * @param filePath 文件路径
     * @return 旋转角度
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to angles. Normal, undefined, mirrored and
            // transposed values, and an unreadable file, all leave 0.
            switch (exifRotation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public static Bitmap rotateBitmap(int angle, Bitmap sourceBitmap) {
        // An angle of 0 or less returns the same bitmap untouched. Otherwise the source is
        // recycled and only the returned bitmap may be drawn.
        if (angle > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(angle);
            Bitmap rotateBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), matrix, true);
            sourceBitmap.recycle();
            sourceBitmap = rotateBitmap;
        }
        return sourceBitmap;
    }

    /**
     * Returns false without touching the disk for a null bitmap or an empty path. Otherwise it
     * returns true once compress has run without throwing, and the stream is flushed and closed in
     * finally.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        boolean result = false;
        if (bitmap == null) {
            Logger.error("TTSendImageLoader", "bitmap is null in getPathByBitmap");
        } else {
            if (TextUtils.isEmpty(path)) {
                Logger.error("TTSendImageLoader", "fileName is null in getPathByBitmap");
            } else {
                FileUtils.prepareFile(path);

                FileOutputStream out = null;
                File targetFile = new File(path);
                try {
                    if (!targetFile.exists()) {
                        targetFile.createNewFile();
                    }
                    out = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 根据宽度和高度压缩图片
     *
     * @param srcPath    原文件路径
     * @param targetPath 压缩后目标文件路径
     * @param width      目标宽度
     * @param height     目标高度
     * @param sizeLimit  Kibibyte
     * @return 是否处理正常
     */
    public static boolean compressImageFile(String srcPath, String targetPath, float width, float height,
                                            int sizeLimit) {
        boolean result = true;
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(targetPath)) {
            Logger.error("TTSendImageLoader", "srcPath or targetPath is null in getPathForImage");
            result = false;
        } else {
            // 压缩
            File srcFile = new File(srcPath);
            // A source of at most sizeLimit KiB is copied as is, with no decoding, scaling or EXIF
            // rotation, and result stays true.
            if (srcFile != null && srcFile.length() <= sizeLimit * 1024) {
                FileUtils.copyFile(srcPath, targetPath);
            } else {
                try {
                    // 获取原图的宽高
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and allocates no pixels, so the real size is known cheaply.
                    opts.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
                    opts.inJustDecodeBounds = false;
                    int w = opts.outWidth;
                    int h = opts.outHeight;
                    // 目标宽高与原图方向一致时交换
                    if ((width > height && h < w) || (width < height && h > w)) {
                        float tempWidth = width;
                        width = height;
                        height = tempWidth;
                    }

                    /**
                     * 计算缩放比例，取两个方向中较大的比例
                     */
                    float scaleSampleSize = Math.max(w / height, h / width);
                    scaleSampleSize = scaleSampleSize <= 1 ? 1 : scaleSampleSize;
                    // The truncated int only pre-shrinks during decoding. The exact float ratio is
                    // applied afterwards from the original w and h, so the final size does not
                    // depend on how far the decoder shrank.
                    opts.inSampleSize = (int) (scaleSampleSize);
                    bitmap = BitmapFactory.decodeFile(srcPath, opts);
                    if (scaleSampleSize > 1) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (w / scaleSampleSize),
                                (int) (h / scaleSampleSize), true);
                    }
                    // Rotation runs after scaling so the matrix works on the smaller bitmap. For
                    // 90 and 270 degrees the width and height trade places.
                    bitmap = rotateBitmap(getExifRotation(srcPath), bitmap);

                    int quality = getJpegQualityForSize(bitmap, sizeLimit);
                    // A null bitmap means the source could not be decoded, so nothing is written
                    // and result becomes false.
                    if (bitmap != null) {
                        result = saveBitmapToFile(bitmap, targetPath, quality);
                        bitmap.recycle();
                    } else {
                        result = false;
                    }

                } catch (Exception e) {
                    result = false;
                    if (srcPath != null && targetPath != null) {
                        Logger.error("TTSendImageLoader", "getPathForImageAndRotate srcPath = " + srcPath + " targetPath = " + targetPath + " error = " + e.getMessage());
                    } else {
                        Logger.error("TTSendImageLoader", "getPathForImageAndRotate error = " + e.getMessage());
                    }

                } catch (OutOfMemoryError e) {
                    result = false;
                    if (srcPath != null && targetPath != null) {
                        Logger.error("TTSendImageLoader", "getPathForImageAndRotate source = " + srcPath + " target" +
                                " = " + targetPath + " error = " + e.getMessage());
                    } else {
                        Logger.error("TTSendImageLoader", "getPathForImageAndRotate error = " + e.getMessage());
                    }
                }
            }
        }
        return result;
    }
}
