package com.gd.logo.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the designed logos as PNG files in the shared pictures folder.
 */
public class ImageUtils {

    /** Folder of the saved logos, ending with a separator. */
    public static String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + "/LogoDesign/";

    /** Writes the bitmap to savePath + name; false when the file can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String name, Context context) {
        File dir = new File(savePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
