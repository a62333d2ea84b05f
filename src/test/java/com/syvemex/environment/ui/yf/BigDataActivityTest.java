/*
 * Robolectric tests of the big-data screen. It has a title indicator over a pager with a report
 * list page and a feedback page. Before each test, FileProvider's root cache is cleared, the
 * health user logs in through EnvironmentApi, the camera permission is granted and the activity is
 * built. The tests cover tab switching and colours, report search, and downloading a report and
 * opening it as a PDF. They also cover the feedback page's picture grid: each picture taken or
 * picked is uploaded, and its server path goes before a trailing "add" tile, up to six pictures.
 * The form then sends its text, the user and the joined paths to the test server.
 */
package com.syvemex.environment.ui.yf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.LoginResponse;
import com.syvemex.environment.imagepicker.ImagePicker;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.ui.yf.fragment.BigJYFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BigDataActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private BigDataActivity activity;

    @Before
    public void openAsTheHomeMenuDoes() throws Exception {
        // FileProvider keeps its roots for the process; each test has its own storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The callbacks do nothing; completion is detected by waiting on UserUtils.isLoggedIn
        // instead.
        EnvironmentApi.login(null, "health", "Health@123", new ResultCallback<BaseResponse<LoginResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> result) {
            }

            @Override
            public void onFailure(String code, String errorMessage) {
            }

            @Override
            public void onError(String result, String errorMessage) {
            }
        });
        ServerRule.await(UserUtils::isLoggedIn);
        Application app = RuntimeEnvironment.getApplication();
        // The camera test expects the capture intent to start straight from the pick, so the
        // permission is held before the screen exists.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(BigDataActivity.class, new Intent(app, BigDataActivity.class)).setup().get();
    }

    private View title(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the string. get(0) throws if no
        // title matched.
        activity.findViewById(R.id.magic_indicator).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static String rowTitle(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // first wait for the rows to be children of the list.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void titlesSwitchThePagerAndMarkTheSelectedOne() {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView reports = (TextView) title("分析报告");
        TextView feedback = (TextView) title("意见建议");
        // The first title starts out selected and white.
        assertEquals(Color.WHITE, reports.getCurrentTextColor());

        // Tapping the second title moves the pager to index 1 and swaps the two colours.
        feedback.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, feedback.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.text_gray), reports.getCurrentTextColor());
    }

    @Test
    public void reportsSearchByTitleAndARowOpensItsDownloadedFile() {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The wait covers both the adapter count and the child count, so all three rows are bound
        // before their titles are read.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("医疗废物月度分析报告", rowTitle(list, 0));

        ((EditText) activity.findViewById(R.id.edit_search)).setText("年度");
        // The search text narrows the three reports down to one.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("医疗废物年度分析报告", rowTitle(list, 0));

        // Tapping the row asks for storage permission before any download starts.
        list.getChildAt(0).performClick();
        // The user grants storage when asked.
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // The requested permissions are granted, and the test delivers the result to the activity
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Earlier started intents are cleared so the awaited one can only be the viewer that opens
        // the file.
        shadow.clearNextStartedActivities();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ServerRule.await(() -> shadow.peekNextStartedActivity() != null);
        Intent open = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The report is written under external storage, and the viewer intent points at that same
        // path.
        File file = new File(Environment.getExternalStorageDirectory(), "download/shark/annual-report.pdf");
        assertTrue(file.length() > 0);
        assertTrue(open.getData().getPath().endsWith("download/shark/annual-report.pdf"));
    }

    private BigJYFragment feedbackPage() {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BigJYFragment) {
                return (BigJYFragment) f;
            }
        }
        throw new AssertionError("no feedback page");
    }

    /**
     * Taps a tile, picks the dialog's row and returns the intent the picker started.
     */
    private ShadowActivity.IntentForResult pick(RecyclerView images, int tile, int row) {
        // A tile tap opens a ListDialog. Row 0 leads to the camera and row 1 to the gallery, as
        // the tests below use them.
        images.findViewHolderForAdapterPosition(tile).itemView.performClick();
        ((ListDialog) ShadowDialog.getLatestDialog()).listView.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40×30 bitmap compressed at quality 90 gives real JPEG bytes for the upload to
        // accept.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSentWithTheFeedback() throws Exception {
        BigJYFragment page = feedbackPage();
        RecyclerView images = page.getView().findViewById(R.id.recycler_view);
        // This is the adapter's own list, so later changes from uploads and deletions show up in
        // it directly.
        List<String> paths = ((MultiItemTypeAdapter<String>) images.getAdapter()).getData();
        // At the start the grid holds only the add tile.
        ServerRule.await(() -> images.getChildCount() == 1);

        ShadowActivity.IntentForResult camera = pick(images, 0, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app writes the photo where it was asked to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera app and writes the photo into the picker's storage folder,
        // under the name taken from the output Uri.
        try (OutputStream out = new FileOutputStream(new File(ImagePicker.getAppStorageDir(), output.getLastPathSegment()))) {
            out.write(jpeg());
        }
        // No data intent comes back, because the photo was written to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // After the upload the list reads [uploaded path, "add"].
        ServerRule.await(() -> paths.size() == 2);
        String uploaded = paths.get(0);
        assertTrue(uploaded.startsWith("/files/upload/"));
        assertEquals("add", paths.get(1));

        ((EditText) page.getView().findViewById(R.id.et_content)).setText(" 请增加周末收运 ");
        page.getView().findViewById(R.id.btn_comment).performClick();
        // A success clears the form.
        ServerRule.await(() -> paths.equals(Arrays.asList("add")));
        JsonObject sent = server.server.feedbacks().get(0);
        assertEquals("请增加周末收运", sent.get("content").getAsString());
        // The feedback carries the id the test server gives the logged-in user.
        assertEquals("u1", sent.get("user").getAsString());
        assertEquals(uploaded, sent.get("picture").getAsString());
        assertEquals("", ((EditText) page.getView().findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void sixPicturesAtMostAndTheFormNeedsText() {
        BigJYFragment page = feedbackPage();
        RecyclerView images = page.getView().findViewById(R.id.recycler_view);
        List<String> paths = ((MultiItemTypeAdapter<String>) images.getAdapter()).getData();
        ServerRule.await(() -> images.getChildCount() == 1);

        // Submitting with empty text only shows a toast, and nothing reaches the server (checked
        // at the end).
        page.getView().findViewById(R.id.btn_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入建议内容", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 6; i++) {
            Uri picked = Uri.parse("content://media/external/images/media/" + i);
            byte[] data = jpeg();
            // Each open of that Uri gets a fresh stream over the same JPEG bytes.
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(data));
            ShadowActivity.IntentForResult gallery = pick(images, i, 1);
            assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
            int uploaded = i + 1;
            // The wait ends when slot i holds an upload path instead of "add" and the grid has
            // laid out every entry.
            ServerRule.await(() -> !paths.get(uploaded - 1).equals("add") && images.getChildCount() == paths.size());
        }
        // Six pictures leave no tile to add one more; deleting one brings it back.
        assertEquals(6, paths.size());
        assertFalse(paths.contains("add"));
        // Deleting one of six pictures leaves five paths, and the add tile returns at the end, so
        // the size is 6 again.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        assertEquals(6, paths.size());
        assertEquals("add", paths.get(5));

        // Only the uploaded paths are sent, comma-separated.
        String joined = page.joinPaths(paths, ",");
        assertEquals(Arrays.asList(paths.subList(0, 5).toArray()), Arrays.asList(joined.split(",")));
        // Empty strings and "add" are skipped: four inputs give two joined paths.
        assertEquals("/a.jpg,/b.jpg", page.joinPaths(Arrays.asList("", "/a.jpg", "add", "/b.jpg"), ","));
        // A null list gives an empty string.
        assertEquals("", page.joinPaths(null, ","));
        assertTrue(server.server.feedbacks().isEmpty());
    }
}
