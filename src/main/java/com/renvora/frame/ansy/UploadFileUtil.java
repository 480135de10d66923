/*
 * Uploads one file as multipart/form-data: uploadFile starts a new thread that checks the file,
 * builds the whole body in memory with buildBody, then posts it through the shared
 * SingleHttpClient while holding that client's lock. The listener callbacks initUpload,
 * onUploadProcess and onUploadDone are all posted to the main looper through handler, so they run
 * on the main thread in the order they were posted. The listener is read once, when uploadFile is
 * called, so setting another listener later does not redirect an upload that is already running.
 */
package com.renvora.frame.ansy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvora.frame.networkaccessor.SingleHttpClient;
import com.renvora.frame.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Uploads one file as a multipart form through the shared HTTP client, on a worker thread; the
 * listener is told on the main thread.
 */
public class UploadFileUtil {

    /** 上传成功，message 为服务器返回内容 */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    /** 文件不存在或上传失败，message 为原因 */
    public static final int UPLOAD_FAILED_CODE = 2;

    /**
     * The same string must appear in the Content-Type header and in every part delimiter, or the
     * server cannot split the parts.
     */
    private static final String BOUNDARY = "----YuYueUploadBoundary";
    /**
     * Created on first use by getInstance, and then shared by every caller.
     */
    private static UploadFileUtil instance;
    /**
     * Only one listener is held at a time, so the last one set replaces the others.
     */
    private OnUploadProcessListener onUploadProcessListener;
    /**
     * Bound to the main looper, so a Runnable posted from the worker thread runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnUploadProcessListener {
        /**
         * responseCode is UPLOAD_SUCCESS_CODE or UPLOAD_FAILED_CODE, not the HTTP status.
         */
        void onUploadDone(int responseCode, String message, int uploadTag);

        /**
         * uploadSize is the running total of file bytes copied into the in-memory body, counted
         * before the request is sent.
         */
        void onUploadProcess(int uploadSize);

        /**
         * Gets the file length in bytes, before any onUploadProcess call.
         */
        void initUpload(int fileSize);
    }

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized UploadFileUtil getInstance() {
        if (instance == null) {
            instance = new UploadFileUtil();
        }
        return instance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        onUploadProcessListener = listener;
    }

    /**
     * Uses upload tag 0.
     */
    public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> params, Context context) {
        uploadFile(filePath, fileKey, requestURL, params, context, 0);
    }

    /** params go as form fields before the file part named fileKey; uploadTag comes back in onUploadDone. */
    public void uploadFile(final String filePath, final String fileKey, final String requestURL,
                           final Map<String, String> params, Context context, final int uploadTag) {
        // Copied into a local before the thread starts, so this upload reports to the listener set
        // at call time.
        final OnUploadProcessListener listener = onUploadProcessListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                // A missing file fails at once, without any network request.
                if (!file.exists()) {
                    done(listener, UPLOAD_FAILED_CODE, "文件不存在", uploadTag);
                    return;
                }
                try {
                    // The whole file is held in memory, so the body is about as large as the file
                    // plus the part headers.
                    byte[] body = buildBody(file, fileKey, params, listener);
                    HttpPost post = new HttpPost(requestURL);
                    post.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    post.setEntity(new ByteArrayEntity(body));
                    DefaultHttpClient client = SingleHttpClient.getInstance();
                    // Holds the shared client's lock, so this upload waits for any other code that
                    // locks the same client object, and that code waits for it.
                    synchronized (client) {
                        HttpResponse response = client.execute(post);
                        String result = EntityUtils.toString(response.getEntity(), "utf-8");
                        // Only status 200 counts as success; for example, 201 or 500 is reported
                        // as a failure with the code in the message.
                        if (response.getStatusLine().getStatusCode() == 200) {
                            done(listener, UPLOAD_SUCCESS_CODE, result, uploadTag);
                        } else {
                            done(listener, UPLOAD_FAILED_CODE, "上传失败：" + response.getStatusLine().getStatusCode(), uploadTag);
                        }
                    }
                } catch (IOException e) {
                    // Reaching this block means an IOException from either reading the file or the
                    // network request.
                    LogUtil.e("UploadFileUtil", e.toString());
                    done(listener, UPLOAD_FAILED_CODE, "上传失败：" + e.getMessage(), uploadTag);
                }
            }
        }).start();
    }

    private byte[] buildBody(File file, String fileKey, Map<String, String> params,
                             final OnUploadProcessListener listener) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each field becomes a delimiter line, a disposition naming the key, a blank line,
                // then the value and CRLF. For example, uid=7 gives --boundary CRLF,
                // Content-Disposition: form-data; name="uid", a blank line, then 7.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("utf-8"));
            }
        }
        // The file part comes after all the fields, under the name fileKey and with the file's own
        // name as filename.
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                .getBytes("utf-8"));
        final int fileSize = (int) file.length();
        // Posted to the same handler as the progress calls, so initUpload always runs before the
        // first onUploadProcess.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initUpload(fileSize);
                }
            }
        });
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        int read = 0;
        // Each read posts a progress total. For example, a 20000-byte file read as 8192, 8192 and
        // 3616 bytes reports 8192, 16384 and 20000.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            read += n;
            // A fresh final copy is needed so each posted Runnable keeps the total as it was when
            // posted.
            final int uploadSize = read;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUploadProcess(uploadSize);
                    }
                }
            });
        }
        in.close();
        // The CRLF ends the file content, and the trailing "--" marks the last delimiter of the
        // body.
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8"));
        return out.toByteArray();
    }

    /**
     * Posts the result to the main thread; nothing happens if no listener was set.
     */
    private void done(final OnUploadProcessListener listener, final int code, final String message, final int tag) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUploadDone(code, message, tag);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
