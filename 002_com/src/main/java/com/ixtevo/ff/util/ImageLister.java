package com.ixtevo.ff.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLister {

	/**
	 * Matches only the extension of the lower-cased name; the directory argument is ignored, which
	 * is why toImage can pass null.
	 */
	private static final FilenameFilter imageFilter = new FilenameFilter() {
		@Override
		@SuppressLint("DefaultLocale")
		public boolean accept(final File dir, final String name) {
            final String fileName = name.toLowerCase();
            return (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg"));
		}
	};

	public static List<Album> listBuckets(final Context context) {
		final List<Album> buckets = new LinkedList<Album>();
		final Cursor cursor = queryBuckets(context);
        if (cursor != null && cursor.moveToFirst()) {
            final int bucketName = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
            final int bucketData= cursor.getColumnIndex(Media.DATA);

            do {
                final String finalName = cursor.getString(bucketName);
                final String fileName = cursor.getString(bucketData);
                // Each grouped row carries the path of one image from the bucket; rows whose file
                // is gone from disk are skipped.
                if (new File(fileName).exists()) {

                    // The album count comes from the files in the image's folder that pass the
                    // filter, not from MediaStore, so it can include files the media scanner has
                    // not indexed.
                    final int length = new File(fileName).getParentFile().list(imageFilter).length;

                    final String uri = "file://" + fileName;
                    buckets.add(new Album(finalName, uri, length));
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
		return buckets;
	}

	public static List<ImageItem> listSiblings(final String uri) {
        String filePath = uri.substring("file://".length());

		final File resultSet = new File(filePath);
        final File sibling = resultSet.getParentFile();
		final String[] fileNames = sibling.list(imageFilter);
		final List<ImageItem> sibilingImage = new LinkedList<ImageItem>();
		if (fileNames != null) {
			for (final String name : fileNames) {
				final File f = new File(sibling.getAbsolutePath(), name);
				if (f.exists()) {
					// File.length() is cast to int and lastModified is in milliseconds; once all
					// names are read, the list is sorted by ImageItem's own ordering.
					final ImageItem image = new ImageItem("file://" + f.getAbsolutePath(), (int) f.length(), f.lastModified());
					sibilingImage.add(image);
				}
			}
			Collections.sort(sibilingImage);
		}
		return sibilingImage;
	}

	public static List<ImageItem> listImages(final Context context) {
		final List<ImageItem> images = new LinkedList<ImageItem>();
		final Cursor cursor = queryImages(context);
		if (cursor != null && cursor.moveToFirst()) {
			do {
                final ImageItem image = toImage(cursor);
                if (image != null) {
                    images.add(image);
                }

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return images;
	}

    private static ImageItem toImage(final Cursor cursor) {
        // Column indexes follow the projection order in queryImages: data path, then size, then
        // modification date, which MediaStore stores in seconds.
        final String filePath = cursor.getString(0); // MediaStore.Images.Media.DATA
        final int size = cursor.getInt(1);// MediaStore.MediaColumns.SIZE
        final int date = cursor.getInt(2); // MediaStore.MediaColumns.DATE_MODIFIED
        if (!imageFilter.accept(null, filePath)) {
            return null;
        }
        if (!new File(filePath).exists())  {
            return null;
        }

        final ImageItem image = new ImageItem("file://" + filePath, size, date);

        return image;
    }

	private static Cursor queryImages(final Context context) {
		final ContentResolver cr = context.getContentResolver();
		final Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
		// Only the JPEG and PNG MIME types are selected, newest modified first, and listImages
		// keeps that order.
		final Cursor cursor = cr.query(uri, new String[] { Images.Media.DATA, Media.SIZE, Media.DATE_MODIFIED },
    			Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?", new String[] { "image/jpeg", "image/png" }, Images.Media.DATE_MODIFIED + " desc");
		return cursor;
	}

	private static Cursor queryBuckets(final Context context) {
        final String[] PROJECTIONS_BUCKETS = new String[] {
                ImageColumns.BUCKET_ID,
                ImageColumns.BUCKET_DISPLAY_NAME,
                ImageColumns.DATA
        };
		final Uri uri = Images.Media.EXTERNAL_CONTENT_URI;

        // MAX(datetaken) DESC puts the bucket holding the most recently taken photo first.
        final ContentResolver cr = context.getContentResolver();
        // The selection closes the WHERE clause early to group the rows by bucket
        final Cursor cursor = cr.query(uri, PROJECTIONS_BUCKETS, "1) GROUP BY 1,(2", null, "MAX(datetaken) DESC");
        Log.i("ListingImages", " query" + " count=" + (cursor == null ? 0 : cursor.getCount()));

		return cursor;
	}
}
