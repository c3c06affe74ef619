package com.brilalin.bizplay.collabo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The committed FlowUserSearchActivityBindingImpl, run through the data-binding runtime: the
 * activity's content is set from flow_user_search_activity and each typed field holds the view the
 * layout gives that id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FlowUserSearchActivityBindingTest {

    @Test
    public void setContentViewBindsTheLayoutViewsById() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        FlowUserSearchActivityBinding binding =
                DataBindingUtil.setContentView(activity, R.layout.flow_user_search_activity);

        assertTrue(binding instanceof FlowUserSearchActivityBindingImpl);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content.getChildAt(0), binding.getRoot());
        assertSame(activity.findViewById(R.id.etSearch), binding.searchEditText);
        assertSame(activity.findViewById(team.flow.gktBizWorks.R.id.toolbar), binding.toolbar);
        assertEquals(activity.getString(R.string.flow_user_search_empty), binding.emptyMessage.getText().toString());
        assertEquals(activity.getString(R.string.flow_user_search_no_result),
                binding.searchEmptyMessage.getText().toString());
        assertEquals(R.id.lv_participantSearch, binding.participantSearchList.getId());
        assertEquals(R.id.btn_InviteParticipant, binding.btnInviteParticipant.getId());

        // the first binding pass waits for the main thread, or runs when a started owner is set
        assertTrue(binding.hasPendingBindings());
        binding.setLifecycleOwner(activity);
        assertFalse(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();

        binding.searchEditText.setText("kim");
        binding.invalidateAll();
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertEquals("kim", ((android.widget.EditText) activity.findViewById(R.id.etSearch)).getText().toString());
    }
}
