/*
 * Resumes a file download into a local file. The constructor derives a start offset from the
 * file's current length. DownloadClient reads that offset for the Range header and wraps the
 * response body through wrapBody, and OkHttp then calls onFailure or onResponse on this task.
 * onResponse seeks the file to the offset and writes the body from there. Every event goes through
 * one ThrottledProgressCallback, which posts it to the main thread; subclasses supply the
 * ProgressCallback methods.
 */
package com.syvemex.environment.download.callback;

import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.download.progress.ProgressCallback;
import com.syvemex.environment.download.progress.ProgressResponseBody;
import com.syvemex.environment.download.progress.ThrottledProgressCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class DownloadTask implements ProgressCallback, Callback {
    private ProgressResponseBody responseBody;
    private File file;
    private ThrottledProgressCallback progressCallback;
    private long downloadedBytes;
    public DownloadTask(String fileDir, String fileName) {
        this.file = new File(fileDir, fileName);
        long downloaded = file.length();
        // A non-empty file gives an offset one below its length, so its last byte is fetched again
        // and overwritten; for example, a 1000-byte file gives offset 999. An empty or missing
        // file gives 0.
        downloadedBytes = downloaded > 0 ? downloaded - 1 : downloaded;
        progressCallback = new ThrottledProgressCallback(this);
    }

    public long getStartOffset(){
        return downloadedBytes;
    }

    public ProgressResponseBody wrapBody(Response response){
        // The wrapper is built only once, so later calls return the body made for the first
        // response, whatever response is passed.
        if(responseBody==null){
            responseBody = new ProgressResponseBody(response,downloadedBytes,progressCallback);
        }
        return responseBody;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        progressCallback.onError(-1,e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        long contentLength = response.body().contentLength();
        // An empty body reports completion at once without opening the file; an unknown length of
        // -1 still goes on to the copy.
        if (contentLength == 0) {
            response.close();
            progressCallback.onComplete(String.valueOf(file.getAbsoluteFile()));
            return;
        }
        // The total reported is the offset plus the bytes this response carries, matching the
        // percentages that ProgressResponseBody computes.
        progressCallback.onStart(downloadedBytes + contentLength);
        InputStream is = null;
        RandomAccessFile raf = null;
        byte[] buf = new byte[2048];
        int len;
        try {
            is = response.body().byteStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            Logger.debug("开始下载：" + file.getPath());
            // "rwd" mode writes each block's content to storage synchronously, and the seek makes
            // the body overwrite from the offset onward.
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(downloadedBytes);
            Logger.debug("开始下载：" + downloadedBytes);
            while ((len = (bis.read(buf))) != -1) {
                raf.write(buf, 0, len);
                Logger.debug("正在写入文件" + len);
            }

            Logger.debug("本地文件大小" + file.length() + "==1=" + contentLength);
            progressCallback.onComplete(String.valueOf(file.getAbsoluteFile()));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("异常：" + e.getMessage());
            // Any failure while reading or writing sends onException with the message, and
            // onComplete is then not sent.
            progressCallback.onException(e.getMessage());
        } finally {
            // Closing the response closes its body and the stream read from it.
            response.close();
            if (raf != null) {
                raf.close();
            }
        }
    }
}
