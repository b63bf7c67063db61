/*
 * Reads and writes UTF-8 text files, saves cached lists under paths built by FileCache, checks how
 * old a file is, measures and deletes file trees, writes crash reports, and stores objects with
 * Java serialization. Text writes go through saveJsonStr, which creates missing parent folders.
 * saveList, saveCrashInfo2File and serializeObject catch their errors and only print them.
 * readDatFile and saveJsonStr pass IOException on to the caller.
 */
package cn.gov.mivatra.utils;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件读写：缓存的 json、崩溃日志、对象序列化、大小统计与删除
 */
public class FileUtils {

    public static String readDatFile(String path) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            // The buffer is sized from the file length. The loop repeats because one read may
            // return fewer bytes than asked for.
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // A -1 from read means the file ended early, so only the bytes actually read are
                // decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public static void saveJsonStr(String path, String json) throws IOException {
        File file = new File(path);
        // mkdirs runs only when a parent folder is named and missing.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file, so each save replaces the old content. A
        // null json leaves an empty file.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /**
     * 保存到 FileCache.getFileUrl(root, id)
     */
    public static void saveList(String json, String root, String id) {
        try {
            saveJsonStr(FileCache.getFileUrl(root, id), json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件是否在 minutes 分钟内更新过
     */
    public static boolean isAvailable(File file, long minutes) {
        // Minutes are turned into milliseconds: 30 gives 1,800,000. A file changed 29 minutes ago
        // counts as fresh, and a missing file never does.
        return file.exists() && System.currentTimeMillis() - file.lastModified() < minutes * 60 * 1000;
    }

    /**
     * 文件或目录（含子目录）的总字节数
     */
    public static long getFileSizes(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read; in that case the folder adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /**
     * 删除文件或整个目录
     */
    public static void delete(File file) {
        // For a plain file listFiles returns null, which ends the recursion. For a folder the
        // children are deleted first, because File.delete only removes empty folders. A failed
        // delete is not reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 崩溃信息写入 缓存目录/crash/crash-时间.log
     */
    public static void saveCrashInfo2File(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        printWriter.println("model=" + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT);
        ex.printStackTrace(printWriter);
        printWriter.close();
        try {
            String name = "crash-" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".log";
            // The cache path is joined to "crash/" without adding a separator. saveJsonStr creates
            // the crash folder when it is missing.
            saveJsonStr(FileCache.getCachePath() + "crash/" + name, writer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void serializeObject(String path, Object object) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
            try {
                out.writeObject(object);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Any failure here, including an object that is not Serializable, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * @return 反序列化的对象，文件为空或读取失败时为 null
     */
    public static Object unserializeObject(String path) {
        try {
            FileInputStream fileIn = new FileInputStream(path);
            try {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                return in.readObject();
            } finally {
                fileIn.close();
            }
        } catch (Exception e) {
            // Any failure returns null, such as a missing or empty file or an unknown class.
            // Callers therefore cannot tell an error apart from a stored null.
            return null;
        }
    }
}
