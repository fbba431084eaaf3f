package com.gd.logo.media.oss;

/**
 * Receives a listing of OssManager.listFiles, off the main thread.
 */
public interface ListCallback {

    /** result is a List of OssFile, or null when the listing failed. */
    void onResult(Object result);
}
