/*
 * Reads an asset file either as text or as one Java-serialized object. Both readers print any
 * exception and return what they have instead of throwing.
 */
package cn.gov.mivatra.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class AssetsUtils {
    public static String readFromAssets(Context context, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // If the asset cannot be opened, the method returns an empty string; a failure
            // mid-read returns the bytes read so far.
            InputStream is = context.getAssets().open(fileName);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset.
        return baos.toString();
    }

    /**
     * Returns null if opening, deserializing or class lookup fails.
     */
    public static Object readObjectFromAssets(Context context, String fileName) {
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            ois = new ObjectInputStream(is);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    // Closing the object stream also closes the asset stream beneath it.
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }
}
