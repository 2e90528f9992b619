/*
 * Checks the app detail screen against the test backend's market data. open() builds the activity
 * with one extra, either an app id or an open_url link, and waits two seconds for it to load. The
 * first test logs in and reads the app's fields, screenshots and rating summary. It then writes a
 * rating through the overlay the write button adds to the detail frame and checks the updated
 * summary and list. The second test stays logged out, so its rating is refused, and then opens an
 * id the backend lacks. setUp clears stored preferences before each test.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;

/**
 * An app's detail as a market row opens it: the app, its screenshots and ratings, and rating it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        // Clearing keeps a login stored by another test from carrying over into the guest test.
        MampPreferences.clear();
    }

    private AppDetailActivity_ open(String extra, String value) {
        // The extra name decides how the screen finds the app: "id" by market id, "open_url" by
        // link.
        Intent intent = AppDetailActivity_.intent(RuntimeEnvironment.getApplication()).extra(extra, value).get();
        AppDetailActivity_ detail = Robolectric.buildActivity(AppDetailActivity_.class, intent).setup().get();
        AppRunner.run(2000);
        return detail;
    }

    private static String text(AppDetailActivity_ detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppWithItsRatingsAndTakesANewOne() {
        Market.login(backend);
        AppDetailActivity_ detail = open("id", "h1");
        assertEquals("课程表", text(detail, R.id.app_name));
        assertEquals("教学,学习", text(detail, R.id.app_categroy));
        assertEquals("添加", text(detail, R.id.app_install));
        // Two child views in the image strip, one per screenshot.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.app_detail_image)).getChildCount());
        assertEquals("2份评价", text(detail, R.id.rateCount));
        // Two existing ratings averaging 4.5; the single five-star vote shows as progress 1 on its
        // bar.
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.rateAverage)).getRating(), 0.01f);
        assertEquals(1, ((SeekBar) detail.findViewById(R.id.fiveSeekBar)).getProgress());
        assertEquals(2, ((ListView) detail.findViewById(R.id.assessListView)).getAdapter().getCount());

        detail.findViewById(R.id.writeAssess).performClick();
        FrameLayout frame = (FrameLayout) detail.findViewById(R.id.detailFrame);
        // The overlay is added as the frame's last child, so it is taken from the end.
        View overlay = frame.getChildAt(frame.getChildCount() - 1);
        EditText content = (EditText) overlay.findViewById(R.id.assess_content);
        View submit = overlay.findViewById(R.id.assess_submit);
        // Text over 50 characters disables submit and shows the limit tip; the shorter text below
        // enables it again.
        content.setText("这是一段超过五十个字的评价这是一段超过五十个字的评价这是一段超过五十个字的评价这是一段超过五十个字的评价");
        assertFalse(submit.isEnabled());
        assertEquals("字数已超过50", ((TextView) overlay.findViewById(R.id.assess_tips)).getText().toString());
        content.setText("界面清楚，还想要考试安排");
        assertTrue(submit.isEnabled());
        ((RatingBar) overlay.findViewById(R.id.rating_count)).setRating(3);
        submit.performClick();
        AppRunner.run(2000);

        // A successful submit removes the overlay from the frame.
        assertEquals(null, overlay.getParent());
        assertEquals("3份评价", text(detail, R.id.rateCount));
        // Adding a 3 to two ratings averaging 4.5 gives (9 + 3) / 3 = 4.0; the count becomes 3 and
        // the three-star bar shows 1.
        assertEquals(4.0f, ((RatingBar) detail.findViewById(R.id.rateAverage)).getRating(), 0.01f);
        assertEquals(1, ((SeekBar) detail.findViewById(R.id.threeSeekBar)).getProgress());
        ListView assess = (ListView) detail.findViewById(R.id.assessListView);
        assertEquals(3, assess.getAdapter().getCount());
        // The new rating is listed first, under the logged-in user's name.
        View newest = assess.getAdapter().getView(0, null, assess);
        assertEquals("张晓明", ((TextView) newest.findViewById(R.id.assess_user)).getText().toString());
        assertEquals("界面清楚，还想要考试安排", ((TextView) newest.findViewById(R.id.assess_text)).getText().toString());
    }

    @Test
    public void aGuestCannotRateAndAnUnknownAppShowsTheRetryView() {
        AppDetailActivity_ detail = open("open_url", "mamp://hybrid/tsg");
        assertEquals("图书馆", text(detail, R.id.app_name));
        detail.findViewById(R.id.writeAssess).performClick();
        FrameLayout frame = (FrameLayout) detail.findViewById(R.id.detailFrame);
        View overlay = frame.getChildAt(frame.getChildCount() - 1);
        ((EditText) overlay.findViewById(R.id.assess_content)).setText("不错");
        overlay.findViewById(R.id.assess_submit).performClick();
        AppRunner.run(1500);
        // As a guest the submit does not go through: the overlay stays attached and the count is
        // still 0.
        assertTrue(overlay.getParent() != null);
        assertEquals("0份评价", text(detail, R.id.rateCount));

        AppDetailActivity_ missing = open("id", "nope");
        // An id the backend does not know shows the failure empty view with its retry text.
        assertTrue(AppRunner.visibleTexts(missing).contains(
                RuntimeEnvironment.getApplication().getString(R.string.dynamic_empty_view_failed_click)));
    }
}
