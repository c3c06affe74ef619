/*
 * Follows a reply attachment from the picker result to the server store and on to the project file
 * list. The post is seeded with no replies and the detail screen is launched with it. A small PDF
 * is written to the cache directory and handed back as a picker result, then a reply is typed and
 * sent. Once the reply row exists, the test reads the upload row by file name and decodes its
 * Base64 DATA back to the written text. Last, it opens the project file list for the same project
 * and expects one row naming the file.
 */
package com.brilalin.bizplay.collabo.content.post;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubs.gateway.GatewayStore.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** A file attached to a reply is uploaded to the server and then listed in the project's files. */
@RunWith(RobolectricTestRunner.class)
public class ReplyFileUploadTest {

    /**
     * Created per test in setUp and stopped in tearDown.
     */
    private GatewayServer server;
    private Context context;
    private JSONObject post;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        // REMARK_CNT 0, so the reply sent below is the post's only one and the wait can use size()
        // == 1.
        post = row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "1", "COMMT_TTL", "Kick-off", "CNTN", "Agenda",
                "RGSR_ID", "junho.lee", "RGSR_NM", "Junho Lee", "RGSR_DTTM", "20260101090000", "REMARK_CNT", "0");
        server.store().insert("posts", post);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void replyFileIsUploadedAndListedInTheProjectFiles() throws Exception {
        // Parsed through the list response so the Intent carries the same item type a post list
        // would pass.
        PostViewItem item = new COLABO2_R104_RES(new JSONArray().put(row("POST_REC", new JSONArray().put(post), "NEXT_YN", "N")))
                .getPostList().get(0);
        Extra_PostDetailView extra = new Extra_PostDetailView(context);
        extra.param.setColaboSrno("1001");
        extra.param.setColaboCommtSrno("1");
        PostDetailView activity = Robolectric.buildActivity(PostDetailView.class, new Intent(context, PostDetailView.class)
                .putExtras(extra.getBundle()).putExtra(PostViewItem.class.getSimpleName(), item)).setup().get();

        // Written to the app's cache directory so the file Uri points at real bytes; this text is
        // what the upload must carry.
        File picked = new File(context.getCacheDir(), "notes.pdf");
        Files.write(picked.toPath(), "minutes of the kick-off".getBytes(StandardCharsets.UTF_8));
        // Robolectric's MimeTypeMap shadow starts without extension mappings, so pdf is registered
        // before the attachment's type is looked up.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // The picked file comes back as a result with RESULT_OK and the file Uri, so no system
        // picker is involved.
        activity.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ((ReplyEditorView) activity.findViewById(R.id.editor)).setText("Notes attached");
        activity.findViewById(R.id.btn_Send).performClick();
        // Only the reply row is awaited; the upload checks below expect the file row to be stored
        // by then.
        waitFor(() -> server.store().findAll("replies", "COLABO_COMMT_SRNO", "1").size() == 1);

        // Looked up by file name; exactly one row means the file was sent once.
        List<JSONObject> uploads = server.store().findAll("uploads", "FILE_NM", "notes.pdf");
        assertEquals(1, uploads.size());
        // DATA holds the file bytes Base64-encoded; they are decoded and read as UTF-8 to compare
        // with the text written above.
        assertEquals("minutes of the kick-off", new String(Base64.getDecoder().decode(uploads.get(0).getString("DATA")), StandardCharsets.UTF_8));

        // The file list is opened for the same project serial the reply was posted in.
        Extra_DetailView room = new Extra_DetailView(context);
        room.param.setCollaboSrno("1001");
        ProjectFileList files = Robolectric.buildActivity(ProjectFileList.class,
                new Intent(context, ProjectFileList.class).putExtras(room.getBundle())).setup().get();
        RecyclerView list = files.findViewById(R.id.recycler_view);
        // The test waits on laid-out children rather than the adapter count because the assertion
        // reads the first row's view.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("notes.pdf", String.valueOf(((TextView) list.getChildAt(0).findViewById(R.id.tv_FileName)).getText()));
    }
}
