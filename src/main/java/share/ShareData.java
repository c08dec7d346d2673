/*
 * Static hand-off of one path from the launcher to the share screen.
 */
package share;

public class ShareData {

    /** Absolute path of the picture that the share screen shows. */
    public static String sharePath;
}
