/*
 * Exercises DownloadTask resuming into an existing file in a temporary folder, fed with OkHttp
 * responses built in memory instead of fetched. Each task records its callbacks as strings in
 * events. response() wraps the body so that each read returns at most 250 bytes and closing sets
 * bodyClosed. Each assertion comes after idle(), so any callback posted to the main looper has run
 * first.
 */
package com.syvemex.environment.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvemex.environment.download.callback.DownloadTask;
import com.syvemex.environment.download.progress.ProgressResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private boolean bodyClosed;

    /**
     * Each callback appends one line to events. The completed file is recorded by name only, so
     * the temporary folder path drops out.
     */
    private DownloadTask task(File dir, String name) {
        return new DownloadTask(dir.getPath(), name) {
            @Override
            public void onProgress(int progress) {
                events.add("progress " + progress);
            }

            @Override
            public void onError(int errorCode, String error) {
                events.add("error " + error);
            }

            @Override
            public void onStart(long totalSize) {
                events.add("start " + totalSize);
            }

            @Override
            public void onException(String error) {
                events.add("exception " + error);
            }

            @Override
            public void onComplete(String absoluteFile) {
                events.add("complete " + new File(absoluteFile).getName());
            }
        };
    }

    /**
     * A body that arrives in pieces of at most 250 bytes, as from a network.
     */
    private Response response(String body) {
        final Buffer data = new Buffer().writeUtf8(body);
        Source chunks = new ForwardingSource(data) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                return super.read(sink, Math.min(byteCount, 250));
            }

            @Override
            public void close() throws IOException {
                // Lets resumesFromTheLastSavedByte check that the task closes the response body
                // once it is done.
                bodyClosed = true;
                super.close();
            }
        };
        // The response pairs a 206 status with a content length of data.size(), so the task sees
        // only the remaining part of the file; the request URL is never fetched.
        return new Response.Builder().request(new Request.Builder().url("http://api.example:8080/a.apk").build())
                .protocol(Protocol.HTTP_1_1).code(206).message("Partial Content")
                .body(ResponseBody.create(MediaType.parse("application/octet-stream"), data.size(), Okio.buffer(chunks))).build();
    }

    /**
     * Advances the main looper's clock by one second and runs every task that falls due.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void resumesFromTheLastSavedByte() throws Exception {
        File dir = folder.newFolder();
        // No file named new.apk exists yet, so nothing is resumed.
        assertEquals(0, task(dir, "new.apk").getStartOffset());
        File part = new File(dir, "a.apk");
        Files.write(part.toPath(), "abcd".getBytes(StandardCharsets.UTF_8));
        DownloadTask task = task(dir, "a.apk");
        // The last saved byte is fetched again and written over itself.
        assertEquals(3, task.getStartOffset());
        // The call argument is null. The body "dXYZ" is written from offset 3, rewriting "d" and
        // appending "XYZ", which gives "abcdXYZ".
        task.onResponse(null, response("dXYZ"));
        idle();
        assertEquals("abcdXYZ", new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8));
        // The total of 7 is the offset 3 plus the 4 body bytes.
        assertEquals("start 7", events.get(0));
        assertEquals("complete a.apk", events.get(events.size() - 1));
        assertTrue(bodyClosed);
    }

    @Test
    public void progressCountsTheResumedPart() throws Exception {
        File dir = folder.newFolder();
        // 601 saved bytes give a start offset of 600, by the same rule as the four-byte file
        // above.
        Files.write(new File(dir, "b.apk").toPath(), new byte[601]);
        DownloadTask task = task(dir, "b.apk");
        // wrapBody is called directly instead of through onResponse, with a body of 400 'x' bytes.
        ProgressResponseBody body = task.wrapBody(response(new String(new char[400]).replace('\0', 'x')));
        BufferedSource source = body.source();
        // response() clips this read to 250 bytes, so progress is 850 * 100 / 1000 = 85.
        source.read(new Buffer(), 8192);
        idle();
        // (600 saved + 250 read) of (600 + 400) bytes.
        assertEquals("progress 85", events.get(0));
        // Within 300 ms of the last update, a new one is dropped.
        source.read(new Buffer(), 8192);
        idle();
        // Only the first progress entry is recorded, although the second read of 150 bytes reaches
        // all 1000 bytes.
        assertEquals(1, events.size());
    }
}
