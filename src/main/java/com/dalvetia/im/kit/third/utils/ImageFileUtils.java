package com.dalvetia.im.kit.third.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pritetor.wqliao.im.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files.
 */
public final class ImageFileUtils {
    /** Longest side of a thumbnail, in pixels. */
    private static final int THUMBNAIL_SIZE = 640;

    private ImageFileUtils() {
    }

    /**
     * Writes a JPEG thumbnail of the image file, its longest side at most 640 px, into the cache
     * directory. Returns null when the image cannot be read or written.
     */
    public static File generateThumbnail(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (longest / sampleSize > THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File file = new File(App.getAppContext().getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
