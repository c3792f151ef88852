/*
 * Builds a fixed tree of folder paths under external storage and creates any folder that is
 * missing. The paths are computed once when the class loads, and createDirs makes them in
 * parent-first order.
 */
package cn.britenor.android.baseketball.utils;

import android.os.Environment;

import java.io.File;

public class StorageDirs {
    /**
     * Every other path is built on this one, so all folders live under the same root.
     */
    public final static String rootDir = Environment.getExternalStorageDirectory() + "/beyou/";

    // 图片缓存 目录
    public final static String cacheDir = rootDir + "/.cache/";
    public final static String cacheImageDir = cacheDir + "/image/";
    public final static String cachePhotoDir = cacheDir + "/photo/";
    public final static String rootImageDir = rootDir + "/image/";
    public final static String compressDir = cacheDir + "/compress/";

    /**
     * mkdir creates only the last folder in a path, so parents must come first: rootDir before
     * cacheDir, and cacheDir before its three subfolders.
     */
    public static void createDirs() {
        mkdirIfAbsent(rootDir);
        mkdirIfAbsent(cacheDir);
        mkdirIfAbsent(cacheImageDir);
        mkdirIfAbsent(cachePhotoDir);
        mkdirIfAbsent(rootImageDir);
        mkdirIfAbsent(compressDir);
    }


    private static void mkdirIfAbsent(String path){
        File fileDir=new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
    }
}
