package com.gd.logo.media.oss;

/**
 * One object in the storage, named by its key ("video/folder/1.第一课.mp4").
 */
public class OssFile {

    private final String key;

    public OssFile(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The key's last part, "1.第一课.mp4". */
    public String getFileName() {
        // A key without '/' gives lastIndexOf -1, so the whole key is returned.
        return key.substring(key.lastIndexOf('/') + 1);
    }

    /** The file name up to its last dot, "1.第一课". */
    public String getFileNameWithoutSuffix() {
        String name = getFileName();
        int dot = name.lastIndexOf('.');
        // A name without a dot stays whole; "a.b.mp4" gives "a.b".
        return dot < 0 ? name : name.substring(0, dot);
    }
}
