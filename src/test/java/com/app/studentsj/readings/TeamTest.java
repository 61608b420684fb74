/*
 * Checks the team screen and the promotion-code screen for a logged-in user. It covers the team
 * list filled from the reply, a refresh that leaves the same rows, and the placeholder picture for
 * an empty team. It also checks the invite page URL built from the user id, the QR image replacing
 * its placeholder, and sharing through the dialog's WeChat item.
 */
package com.app.studentsj.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.studentsj.readings.module.mine.AcMyTeam;
import com.app.studentsj.readings.module.mine.AcPromotionCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Jobs 10 and 11: my team and the promotion code. */
public class TeamTest extends AppTestSupport {

    @Test
    public void theTeamGridFillsAndARefreshReplacesIt() throws Exception {
        login("1", "13800000001");
        AcMyTeam team = start(AcMyTeam.class, null, null);
        RecyclerView list = team.findViewById(R.id.myRecyclerView);
        // The list loads asynchronously, so the test waits for the adapter to hold two rows before
        // reading their names.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("李四", row(list, 0, R.id.team_name));
        assertEquals("王五", row(list, 1, R.id.team_name));

        SwipeRefreshLayout swipe = team.findViewById(R.id.mSwipeRefreshLayout);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Reading it
        // by reflection lets the test call onRefresh directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set to true first, so the later wait for it to turn false shows that the
        // screen itself ended the refresh.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // Two rows after the refresh means the reply replaced the old rows instead of being
        // appended to them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, team.findViewById(R.id.picture).getVisibility());
    }

    @Test
    public void anEmptyTeamShowsThePlaceholder() throws Exception {
        // This login is expected to have no team members. The placeholder picture turning VISIBLE
        // is the test's only check.
        login("2", "13800000002");
        AcMyTeam team = start(AcMyTeam.class, null, null);
        waitFor(() -> team.findViewById(R.id.picture).getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePromotionCodeCarriesTheUserAndSharesTheInviteLink() throws Exception {
        login("1", "13800000001");
        AcPromotionCode code = start(AcPromotionCode.class, null, null);
        // The page URL carries the logged-in id 1 as its userId parameter.
        assertEquals("http://share.app.example/post.html?userId=1",
                shadowOf((WebView) code.findViewById(R.id.mWebView)).getLastLoadedUrl());
        ImageView qr = code.findViewById(R.id.promotion_code_iv);
        // The drawable is captured before the image loads, so the wait can tell when the view
        // holds a different one.
        Drawable placeholder = qr.getDrawable();
        waitFor(() -> qr.getDrawable() != placeholder);

        click(code, R.id.iv_erweima);
        // The share choices appear in the latest dialog. Clicking share_wechat must start an
        // ACTION_SEND intent whose text ends with the invite path for member 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        Intent share = shadowOf(code).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/#/pages/login/index?member_id=1"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
