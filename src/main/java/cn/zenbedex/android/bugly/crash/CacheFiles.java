package cn.zenbedex.android.bugly.crash;

import android.content.Context;

import cn.zenbedex.android.bugly.hash.StreamCloser;
import cn.zenbedex.android.shell.device.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CacheFiles {
    public static final String ENCODED_ONE = StringDecoder.decode("", "", "");

    public static final String ENCODED_TWO = StringDecoder.decode("", "", "");

    public static final String ENCODED_THREE = StringDecoder.decode("", "", "");

    public static File createCacheFile(Context context, String appId) throws IOException {
        String cacheDirPath = getCacheDirPath(context);
        long timestamp = System.currentTimeMillis();
        String normalizedAppId = appId.replace(StringDecoder.decode("", "", ""), StringDecoder.decode("", "", ""));
        String filePrefix = StringDecoder.decode("", "", "");
        String path = cacheDirPath + File.separator + filePrefix + normalizedAppId + StringDecoder.decode("", "", "") + timestamp + StringDecoder.decode("", "", "");
        File cacheFile = new File(path);
        if (!cacheFile.exists()) {
            cacheFile.createNewFile();
        }
        return cacheFile;
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + StringDecoder.decode("", "", "");
    }

    public static void ensureCacheDir(Context context) {
        String dirPath = getCacheDirPath(context);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String readFile(File file) {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        StringBuilder sb = new StringBuilder();
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = bis.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, length));
            }
        } catch (Throwable ignored) {

        } finally {
            StreamCloser.close(fis);
            StreamCloser.close(bis);
        }
        return sb.toString();
    }

    // Reads line by line and stops once the text grows past 61440 characters.
    public static String readFileLimited(File file) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);

            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append(StringDecoder.decode("", "", ""));

                if (sb.length() > 61440) {
                    break;
                }
            }
        } catch (Throwable ignored) {

        } finally {
            StreamCloser.close(fis);
            StreamCloser.close(isr);
            StreamCloser.close(br);
        }
        return sb.toString();
    }

    public static ArrayList listMatchingFiles(String dirPath, String appId) {
        ArrayList matchedFiles = new ArrayList();
        File searchDir = new File(dirPath);
        if (!searchDir.exists()) {
            return matchedFiles;
        }
        File[] allFiles = searchDir.listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                boolean prefixMatch = file.getName().startsWith(StringDecoder.decode("", "", "") + appId.replace(StringDecoder.decode("", "", ""), StringDecoder.decode("", "", "")));
                if (file.isFile() && prefixMatch) {
                    matchedFiles.add(file);
                }
            }
        }
        return matchedFiles;
    }

    public static boolean isLogFile(String fileName) {
        String extension = StringDecoder.decode("", "", "");
        return fileName.endsWith(extension);
    }
}
