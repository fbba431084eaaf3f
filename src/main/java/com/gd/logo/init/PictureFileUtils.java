package com.gd.logo.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves finished logos as PNG files in the app's pictures folder and shares them.
 */
public class PictureFileUtils {

    /** The folder of saved logos, ending in "/"; saveBitmap sets it from the app's pictures folder. */
    public static String logoDir;

    /** Writes bitmap as PNG file name under logoDir; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String name, Context context) {
        // Set on every call, so logoDir stays null until the first save.
        logoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/logo/";
        return writePng(bitmap, new File(logoDir), name);
    }

    /** Writes bitmap as PNG file name in dir, making dir when needed; false when it can't be written. */
    public static boolean writePng(Bitmap bitmap, File dir, String name) {
        // mkdirs also makes missing parent folders; false only if the folder still does not exist.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        // A file of the same name is overwritten; the stream is closed even when writing fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality 100 has no effect.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Offers the picture at path to other apps through the system's share sheet. */
    public static void shareFile(Context context, String path) {
        // The authority must match the manifest's FileProvider, package name plus ".fileprovider",
        // and the file must lie in a path it shares, else getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
