/*
 * Two stateless Android utilities. One writes a Bitmap as a PNG into a folder under the app cache
 * and returns the file's absolute path. The other finds the first unpaused activity by reading
 * ActivityThread's internal activity records through reflection. Neither throws: each catches its
 * failures and prints a stack trace, and getCurrentActivity then returns null.
 */
package com.jaltafen.apps.driver.ocr.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class OcrHelper {

    /**
     * 保存图片到缓存目录
     */
    public static String savePictureToCache(Context mContext, Bitmap bm) {
        // Images go under a jaltafen subfolder of the app cache, which the system may clear at any
        // time.
        File file = new File(mContext.getCacheDir(), "jaltafen");
        // mkdir creates only this last folder level, directly inside the cache directory.
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the current time in milliseconds plus .png, so two saves in the same
        // millisecond target the same path and the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".png";
        // 将要保存图片的路径
        File imageFile = new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Quality 100 is passed, but PNG is lossless, so Android ignores the quality setting.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned whether or not the write succeeded; after a caught failure the file
        // may be missing or only partly written.
        String absolutePath = imageFile.getAbsolutePath();
        Log.e("---->",absolutePath);
        return  absolutePath;
    }


    /**
     * 获取当前未暂停的Activity
     */
    public static Activity getCurrentActivity() {
        Class activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is a static method, so invoke receives null as its receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // Only the values of this map are scanned; each value is one activity record with
            // private paused and activity fields.
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            // The first record whose paused flag is false wins, in the map's iteration order; if
            // every record is paused, the loop ends and the method returns null.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
