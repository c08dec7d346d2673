package util;

public class NameUtils {

    /** Joins a file name and its extension, which starts with its dot. */
    public static String join(String name, String extension) {
        return name + extension;
    }
}
