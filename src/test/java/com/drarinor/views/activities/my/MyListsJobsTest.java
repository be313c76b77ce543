/*
 * Tests for list screens in the My tab. Each test seeds data with a signed-up user, either through
 * the test server or through forms posted directly. It then builds the screen, waits for its
 * pull-to-refresh list to load, checks the row text and follows a click to the next screen. The
 * last test only checks that two screens inflate their layouts.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.views.activities.resource.activities.ActivityListActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyListsJobsTest extends MyJobsSupport {

    @Test
    public void flashPurchasesAreListedAndContinueToTheCommodities() throws Exception {
        // Each test uses its own phone number, so accounts and their records do not mix between
        // tests.
        String id = signUp("13800000021", "2").getUserId();
        server.setBalance("13800000021", "5000");
        // The pay password has to exist before the purchase, because add_commodity is checked
        // against it.
        post("wallet/set_first_pay_password", form("userId", id, "password", CryptoUtils.encode("123456")));
        // Here the password is first encrypted and then encoded, unlike the plain encode used when
        // it was set.
        post("commodity/add_commodity", form("userId", id, "id", "1", "type", "1", "money", "1000",
                "password", CryptoUtils.encode(CryptoUtils.encrypt("123456"))));

        RobBuyListActivity purchases = Robolectric.buildActivity(RobBuyListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) purchases.findViewById(android.R.id.list)).getRefreshableView();
        // Exactly one row is awaited, the purchase just posted.
        load("the purchases", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The row's text is the assertion message, so a failure shows what the row did show.
        assertTrue(texts(row), texts(row).contains("￥28.50"));
        row.findViewById(R.id.btn_continue).performClick();
        // started gives the class name of the activity that the purchases screen started from the
        // continue button.
        assertEquals(ActivityListActivity.class.getName(), started(purchases));
    }

    @Test
    public void directSellingsAreListedAndShownInDetail() throws Exception {
        String id = signUp("13800000022", "2").getUserId();
        Map<String, Object> selling = new HashMap<>();
        selling.put("userId", id);
        selling.put("directSellingModels", "A4L 2016");
        // The contract 235000 is shown in units of ten thousand: 235000 / 10000 = 23.5, hence
        // "23.5万" below.
        selling.put("directSellingContract", "235000");
        // The time is epoch milliseconds.
        selling.put("directSellingTime", 1500000000000L);
        selling.put("directSellingCity", "Shanghai");
        selling.put("directSellingTel", "4000000001");
        selling.put("userTel", "13800000022");
        server.addRecord("directSelling", "id", selling);
        server.setCertification("13800000022", "2");

        MyDirectSellingActivity sellings = Robolectric.buildActivity(MyDirectSellingActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) sellings.findViewById(android.R.id.list)).getRefreshableView();
        load("the list", () -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("23.5万"));
        click(list, 0);
        MyDirectSellingDetailActivity detail = next(sellings, MyDirectSellingDetailActivity.class);
        waitUntil("the detail", () -> shown(detail).contains("A4L 2016"));
        // The detail shows the city prefixed with 卖.
        assertTrue(shown(detail).contains("卖Shanghai"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_label_container)).getChildCount());
        detail.findViewById(R.id.btn_tel).performClick();
        // The call button dials directSellingTel, not the user's phone.
        assertEquals("tel:4000000001", shadowOf(detail).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle(); // the binder's clicks are debounced until the next loop
        detail.findViewById(R.id.rl_user).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The user row opens the profile with the seller's userTel passed under "tel".
        assertEquals("13800000022", profile.getStringExtra("tel"));
    }

    @Test
    public void quoteListAndTrailerDataOpenWithTheirLayouts() {
        QuoteListActivity quotes = Robolectric.buildActivity(QuoteListActivity.class).setup().get();
        // A non-null field shows the layout was inflated and bound during setup.
        assertNotNull(quotes.mTextAmount);
        PersonalDataTrailerActivity trailer = Robolectric.buildActivity(PersonalDataTrailerActivity.class).setup().get();
        assertTrue(shown(trailer).contains(trailer.getString(R.string.my_service)));
        assertNotNull(trailer.findViewById(R.id.ll_company_account));
    }
}
