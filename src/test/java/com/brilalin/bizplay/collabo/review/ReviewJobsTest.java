/*
 * Checks the review list screen and the review write dialog against a local gateway server. The
 * first test stores a review row and reads it back through the list adapter's ReviewParticipant
 * items; the second opens the write dialog from the list screen, saves a rating and text, and
 * expects both the stored row and the reloaded list to hold it. Both tests poll until the adapter
 * exists and holds exactly one item, since reviews load asynchronously.
 */
package com.brilalin.bizplay.collabo.review;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import org.robolectric.shadows.ShadowDialog;
import android.app.Dialog;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

/** Reviews: the list shows the stored reviews with their score and text. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsStoredReviewsWithScore() throws Exception {
        // SCORE is stored as the string "4" but read back as the int 4; the row has no name field,
        // so the expected user name has to come from the stored user.
        server.store().insert("reviews", new JSONObject().put("USER_ID", "minji.kim").put("EMAIL", "minji.kim@brilalin.example")
                .put("SCORE", "4").put("CONTENT", "Handy for our team"));
        ReviewListActivity activity = Robolectric.buildActivity(ReviewListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.reviewList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        ReviewParticipant review = (ReviewParticipant) list.getAdapter().getItem(0);
        assertEquals(4, review.getScore());
        assertEquals("Handy for our team", review.getContent());
        assertEquals("Kim Minji", review.getUserName());
    }

    @Test
    public void writtenReviewIsStoredAndListed() throws Exception {
        ReviewListActivity activity = Robolectric.buildActivity(ReviewListActivity.class).setup().get();
        // Calls the click handler directly with the write button instead of clicking the view.
        activity.onViewClick(activity.findViewById(R.id.btnWriteReview));
        Dialog dialog = null;
        // Keeps the last shown CreateReviewWriteDialog, skipping any other dialog shown before it.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.brilalin.bizplay.collabo.create.dialog.CreateReviewWriteDialog) {
                dialog = shown;
            }
        }
        ((RatingBar) dialog.findViewById(R.id.rbScore)).setRating(5);
        ((EditText) dialog.findViewById(R.id.etReviewContent)).setText("Great for projects");
        // Saving with rating 5 should store SCORE as the string "5" and make the list reload with
        // the one review.
        dialog.findViewById(R.id.tvSave).performClick();

        ListView list = activity.findViewById(R.id.reviewList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Row 0 is the saved review, as the list expects just one.
        assertEquals("5", server.store().table("reviews").getJSONObject(0).getString("SCORE"));
        assertEquals("Great for projects", ((ReviewParticipant) list.getAdapter().getItem(0)).getContent());
    }
}
