/*
 * Sends each message three ways: to Android logcat, to a shared in-memory LogBuffer, and as a
 * date-stamped line in a UTF-8 text file under a folder on external storage. info and error both
 * create the buffer on first use and then call writeToFile. writeToFile creates the folder and
 * file when they are missing and renames the file aside once it passes 5 MB, so the next write
 * starts a new one. File output happens only while external storage is mounted.
 */
package cn.droidlover.xdroidmvp.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

/**
 * description： 日志打印类
 */

public class Logger {
    public static final boolean ENABLE_LOG = true;
    public static final boolean ENABLE_FILE = true;
    public static final boolean ENABLE_TRACE = false;
    public static final String TAG = "smallscreen_czh";
    public static final String FOLDER_NAME = "ss";
    private static final String FILE_NAME = "ss.txt";
    /**
     * Computed once when the class loads; it names the same folder that writeToFile rebuilds on
     * each call.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FOLDER_NAME;

    /**
     * Created by the first info or error call and null until then; it holds the most recent 4096
     * characters logged.
     */
    public static LogBuffer buffer = null;

    public static String formatTime(long ts) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(ts);

    }

    /**
     * Logs the message at info level, keeps it in the buffer and writes it to the log file.
     *
     * @param message
     */
    public static void info(String message) {
        if (buffer == null) {
            buffer = new LogBuffer();
        }
        buffer.log(message);

        Log.i(TAG, message);

        writeToFile(message);
    }

    /**
     * Logs the message at error level under the given tag, keeps it in the buffer
     * and writes it to the log file.
     *
     * @param message
     */
    public static void error(String tag, String message) {
        if (buffer == null) {
            buffer = new LogBuffer();
        }
        // The buffer gets the message without the tag, while the file line gets it as
        // tag===>message.
        buffer.log(message);

        Log.e(tag, message);

        writeToFile(tag + "===>" + message);
    }


    private static void writeToFile(String message) {
        File file = null;

        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + FOLDER_NAME + File.separator;

        file = new File(filePath + FILE_NAME);

        try {
            // 如果有SDcard，就写在SDCard上
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(filePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Append mode adds one line per call: the timestamp, the "   ::   " separator, the
                // message and a newline.
                try (FileOutputStream fos = new FileOutputStream(file, true);
                     OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8")) {
                    osw.append(formatTime(System.currentTimeMillis()));
                    osw.append("   ::   ");
                    osw.append(message);
                    osw.append("\n");

                    osw.flush();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // rotate the log file once it exceeds 5 MB
        if (file.length() > 1024 * 1024 * 5) {
            file.renameTo(new File(filePath + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(System.currentTimeMillis()) + ".txt"));
        }
    }
}
