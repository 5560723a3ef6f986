package com.solretro.bluetooth.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Recompresses image files before upload.
 */
public class ImageCompressUtil {

    /**
     * Decodes src and writes it to target as JPEG at the given quality (0-100). Returns the path
     * written, or src when the image can't be decoded or written.
     */
    public static String compressImage(String src, String target, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return src;
        }
        File targetFile = new File(target);
        File parent = targetFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(targetFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return targetFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
