package com.gd.logo.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.gd.logo.init.PictureFileUtils;

import java.io.File;

/**
 * Saves the designed logos as PNG files in the shared pictures folder.
 */
public class ImageUtils {

    /** Folder of the saved logos, ending with a separator. */
    public static String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + "/LogoDesign/";

    /** Writes the bitmap to savePath + name; false when the file can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String name, Context context) {
        // savePath is fixed when the class loads, and the name is used as given, so it must carry
        // the file's extension itself.
        return PictureFileUtils.writePng(bitmap, new File(savePath), name);
    }
}
