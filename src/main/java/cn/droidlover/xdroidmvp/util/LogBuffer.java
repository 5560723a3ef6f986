/*
 * Keeps a rolling in-memory log of at most MAX_LENGTH characters. log stamps each message with the
 * time and passes it to append, which cuts the oldest text off the front so that the newest
 * message always fits.
 */
package cn.droidlover.xdroidmvp.util;

import java.text.SimpleDateFormat;

/**
 * description： log缓存器
 */

public class LogBuffer {
    public String getContent() {
        return content;
    }

    private String content = "";

    /**
     * content never grows past this many characters; messages of TRIM_LENGTH or more keep only
     * their last TRIM_LENGTH characters.
     */
    private static int MAX_LENGTH = 0x1000; // 4K
    private static int TRIM_LENGTH = 0x80; // 128

    private String formatTime(long ts) {

        // The pattern pads milliseconds to four digits, e.g. 42 ms prints as 0042.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss-SSSS");

        return sdf.format(ts);
    }

    /**
     * limited append function
     *
     * @param message
     */
    public void append(String message) {
        if (message != null) {
            if (message.length() >= TRIM_LENGTH) {
                message = message.substring(message.length() - TRIM_LENGTH);
                // Example: content of 4050 characters and a 300-character message trimmed to 128
                // give 4178, so the first 82 characters of content are dropped, leaving 3968 + 128
                // = 4096.
                if (message.length() + content.length() > MAX_LENGTH) {
                    content = content.substring((message.length() + content.length()) - MAX_LENGTH);
                }
                content += message; // append trimmed message;
            } else {
                // A full buffer loses exactly as many leading characters as the message has, so
                // its length stays the same after the append.
                if (content.length() >= MAX_LENGTH) {
                    content = content.substring(message.length());
                } else if (message.length() + content.length() > MAX_LENGTH) {
                    int eat = (message.length() + content.length()) - MAX_LENGTH;
                    content = content.substring(eat);
                }
                content += message; // append message;
            }
        }
    }

    /**
     * Appends the message as a line prefixed with the current time.
     *
     * @param message
     */
    public void log(String message) {
        if (message != null) {
            append(formatTime(System.currentTimeMillis()) + ": " + message + "\n");
        }
    }
}
