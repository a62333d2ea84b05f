/*
 * A response body that reports progress as data is read. Length and type come from the wrapped
 * body. source counts the bytes passing through a forwarding source and adds the resume offset, so
 * the percentages cover the whole file.
 */
package com.syvemex.environment.download.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    private Response response;
    private ThrottledProgressCallback listener;
    private long rangeOffset = 0;
    public ProgressResponseBody(Response response,long downloaded,ThrottledProgressCallback listener){
        this.response = response;
        this.listener = listener;
        this.rangeOffset = downloaded;
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(
            new ForwardingSource(response.body().source()) {
                // Each source() call gets its own counter starting from zero.
                private long bytesRead = 0;
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                  long bytesReadThisTime = super.read(sink, byteCount);
                  // -1 means the read ended
                  bytesRead += bytesReadThisTime == -1 ? 0 : bytesReadThisTime;
                  // For example, offset 999 and a 1001-byte response give a total of 2000; after
                  // 501 bytes are read, 1500/2000 gives 75.
                  long totalSize =  (response.body().contentLength() + rangeOffset);
                  if(listener!=null){
                      long downloaded = bytesRead + rangeOffset;
                      // The listener gets a call on every read, including the final one that
                      // returns -1; thinning out these updates is left to it.
                      listener.onProgress((int) (((double)downloaded / totalSize) * 100d));
                  }
                  return bytesReadThisTime;
                }
            }
        );
    }
}
