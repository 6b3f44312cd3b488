/*
 * Converts between picture files, Base64 text and Bitmaps, with no shared state: encodeBase64File
 * reads the whole file into memory and encodes it on one line, and stringtoBitmap decodes either
 * bare Base64 or a data URI.
 */
package operation.wxzd.com.operation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PhotoUtil {

    /**
     * 文件内容的 Base64 编码 (NO_WRAP, 不带 "data:" 前缀)
     */
    public static String encodeBase64File(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            // Closing in finally releases the stream even when a read fails; the IOException still
            // reaches the caller.
            in.close();
        }
    }

    /**
     * Base64 文本或 data URI ("data:image/...;base64,...") 转成 Bitmap; 解不出图片时返回 null
     */
    public static Bitmap stringtoBitmap(String string) {
        try {
            String base64 = string;
            int comma = string.indexOf("base64,");
            // The prefix is cut only when both checks match, so "data:image/png;base64,AAAA"
            // becomes "AAAA" while bare Base64 is decoded whole.
            if (string.startsWith("data:") && comma >= 0) {
                base64 = string.substring(comma + "base64,".length());
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
