package com.gd.logo.media.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.gd.logo.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists and signs the videos in the app's OSS bucket. Where the bucket is comes from the settings
 * (system properties) oss.endpoint, oss.bucket, oss.accessKeyId and oss.accessKeySecret.
 */
public class OssManager {

    /**
     * Created when the class loads; every caller shares its client.
     */
    private static final OssManager instance = new OssManager();
    /** How long a signed URL stays valid, in seconds. */
    private static final long URL_EXPIRY = 3600;

    private OSS client;
    private String clientSettings;

    public static OssManager getInstance() {
        return instance;
    }

    private static String endpoint() {
        return System.getProperty("oss.endpoint", "https://oss-cn-shenzhen.aliyuncs.com");
    }

    private static String bucket() {
        return System.getProperty("oss.bucket", "gd-logo-videos");
    }

    /** The client for the current settings; a new one when they changed. */
    private synchronized OSS client() {
        String keyId = System.getProperty("oss.accessKeyId", "YOUR_ACCESS_KEY_ID");
        String keySecret = System.getProperty("oss.accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        // The endpoint and keys are compared as one string, so a changed property gets a new
        // client on the next call. The bucket is read for each request instead.
        String settings = endpoint() + " " + keyId + " " + keySecret;
        if (!settings.equals(clientSettings)) {
            client = new OSSClient(App.getContext(), endpoint(), new OSSPlainTextAKSKCredentialProvider(keyId, keySecret));
            clientSettings = settings;
        }
        return client;
    }

    /**
     * Lists the files under the folder prefix (a "/" is added where it lacks one), page by page, on
     * a thread of its own; folder entries (keys ending in "/") are left out.
     */
    public void listFiles(String folder, final ListCallback callback) {
        // "video/folder" becomes "video/folder/", so "video/folder2/..." is not matched.
        final String prefix = folder.endsWith("/") ? folder : folder + "/";
        new Thread(() -> {
            List<OssFile> files = new ArrayList<>();
            try {
                String marker = null;
                ListObjectsResult result;
                do {
                    // Up to 1000 keys per page, starting from the first page (null marker). With
                    // no delimiter, keys in subfolders are listed too.
                    result = client().listObjects(new ListObjectsRequest(bucket(), prefix, marker, null, 1000));
                    for (OSSObjectSummary summary : result.getObjectSummaries()) {
                        if (!summary.getKey().endsWith("/")) {
                            files.add(new OssFile(summary.getKey()));
                        }
                    }
                    // The next page starts after this marker; the loop ends once a page is not
                    // truncated.
                    marker = result.getNextMarker();
                } while (result.isTruncated());
            } catch (Exception e) {
                e.printStackTrace();
                // A failure on any page drops the pages already read, and the callback gets null.
                files = null;
            }
            // Runs on the worker thread, so the callback must move to the main thread itself
            // before it touches views.
            callback.onResult(files);
        }).start();
    }

    /** A URL that reads the object for an hour, or null when it can't be signed. */
    public String getSignedUrl(String key) {
        try {
            // URL_EXPIRY is in seconds: 3600 is one hour.
            return client().presignConstrainedObjectURL(bucket(), key, URL_EXPIRY);
        } catch (ClientException e) {
            e.printStackTrace();
            return null;
        }
    }
}
