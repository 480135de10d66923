/*
 * Writes a Bitmap as a JPEG file in the app's private files directory and returns the file's
 * absolute path.
 */
package com.renvora.yuyue.head;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvora.yuyue.app.YuYueApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves head pictures as files of the app.
 */
public class FileUtil {

    /**
     * 把图片以JPEG存到应用的文件目录（context为空时用应用的），返回文件路径
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) throws IOException {
        // With a null context the application context supplies the directory; saving again under
        // the same name replaces the old file.
        File file = new File((context != null ? context : YuYueApplication.getContext()).getFilesDir(), fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 is the highest JPEG quality the platform accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // The stream is closed even when compress or flush throws, and the IOException still
            // reaches the caller.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
