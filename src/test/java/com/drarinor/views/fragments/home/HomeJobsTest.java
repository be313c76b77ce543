/*
 * Robolectric tests put HomeFragment and DiscoverFragment into Host, a bare AppCompatActivity, and
 * check what the dashboard loads from the server and where its buttons lead. The first test seeds
 * a trailer company and a buy request, and signs up the viewing account last. It then answers the
 * first-login prompt, waits for the data and clicks each shortcut. Shortcuts to the category
 * screen are read through page, which builds the started HomeCategoryActivity and reports its
 * current page. Shortcuts to other main tabs start nothing; they call back into Host, which
 * records them. A second test removes the fragment during a refresh; a third covers Discover's
 * button.
 */
package com.drarinor.views.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.home.ContrastActivity;
import com.drarinor.views.activities.home.HomeCategoryActivity;
import com.drarinor.views.activities.my.UserInfoActivity;
import com.drarinor.views.activities.resource.activities.PublishSellActivity;
import com.drarinor.views.activities.resource.activities.WarrantActivity;
import com.drarinor.views.activities.resource.activities.WarrantSponsorActivity;
import com.drarinor.views.fragments.discover.DiscoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard (HomeFragment, in a host of the test's own, as nothing in the app shows it) and DiscoverFragment. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestSupport {

    /** Shows the fragment and records the page switches it asks for. */
    public static class Host extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener {
        /**
         * Filled in call order, so a test can compare it with an exact list.
         */
        final List<String> switches = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat widgets need an AppCompat theme, and it must be set before super.onCreate
            // to apply to this activity.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onFragmentInteraction(int position, int childPosition) {
            // Tab 1 with page 0 is stored as "1/0".
            switches.add(position + "/" + childPosition);
        }
    }

    private static Host host(android.support.v4.app.Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found as soon as this returns;
        // Host sets no layout, so the fragment fills the content frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The page that the started category screen shows. */
    private static String page(Host host, int button) {
        host.findViewById(button).performClick();
        // Each click starts one activity; taking it off the queue keeps the next call from reading
        // a stale intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        HomeCategoryActivity category = Robolectric.buildActivity(HomeCategoryActivity.class, intent).setup().get();
        int page = ((ViewPager) category.findViewById(R.id.viewPager)).getCurrentItem();
        // A missing "position" extra reads as -1, which matches no pager page and fails here.
        assertEquals(page, intent.getIntExtra("position", -1));
        // The visible page is the first fragment whose user-visible hint is true, and get() throws
        // if there is none; the second button, for example, gives "1:ContrastFragment".
        return page + ":" + category.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint()).findFirst().get().getClass().getSimpleName();
    }

    @Test
    public void dashboardShowsTheServersDataAndItsButtonsOpenTheirScreens() throws Exception {
        String trailer = signUp("13900000001", "7").getUserId();
        post("users/set_user", "userId=" + trailer + "&companyName=京拖&addressArea=华北/北京/朝阳区");
        String buyer = signUp("13800000002", "3").getUserId();
        post("search_car/add_normal_search_car", "userId=" + buyer + "&text=求购A4L白色&brandId=1");
        signUp("13800000001", "2");
        // Set at registration: the first start asks for the profile once.
        PreferenceUtils.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "first_login", true);
        Host host = host(HomeFragment.newInstance());
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getView()).contains(host.getString(R.string.perfect_userinfo)));
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(UserInfoActivity.class.getName(), started(host));

        // One second of clock lets delayed work on the main looper run before polling for the
        // data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup trailers = (ViewGroup) host.findViewById(R.id.ll_trailer_service_container);
        // One trailer company was seeded, so one row is expected.
        waitUntil("the home data", () -> trailers.getChildCount() == 1);
        assertTrue(texts(host.findViewById(R.id.ll_search_car)).contains("求购A4L白色"));
        // The two comparison slots hold the two 2016 models, whose ids the compare button passes
        // below.
        assertEquals("奥迪A4L 2016款 35TFSI 舒适型", text(host.getWindow().getDecorView(), R.id.text_left));
        assertEquals("奥迪A4L 2016款 45TFSI 运动型", text(host.getWindow().getDecorView(), R.id.text_right));
        // The server supplies one banner, so the pager has one page.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.adv_pager)).getAdapter().getCount());
        assertTrue(texts(trailers).contains("京拖"));
        // A row's call button dials the company's phone, while the row itself opens its profile by
        // the same phone.
        trailers.getChildAt(0).findViewById(R.id.img_call).performClick();
        assertEquals("tel:13900000001", shadowOf(host).getNextStartedActivity().getDataString());
        trailers.getChildAt(0).performClick();
        assertEquals("13900000001", shadowOf(host).getNextStartedActivity().getStringExtra("tel"));

        // The shortcuts: the category screen's pages, the two models compared, the resource tabs.
        assertEquals("0:BrandListFragment", page(host, R.id.btn_brand));
        // The brand and entrust buttons both open page 0.
        assertEquals("0:BrandListFragment", page(host, R.id.btn_entrust));
        assertEquals("1:ContrastFragment", page(host, R.id.btn_contrast));
        assertEquals("2:TrailerFragment", page(host, R.id.btn_trailer));
        assertEquals("2:TrailerFragment", page(host, R.id.text_trailer_service));
        assertEquals("1:ContrastFragment", page(host, R.id.text_contrast));
        host.findViewById(R.id.text_check).performClick();
        Intent compare = shadowOf(host).getNextStartedActivity();
        assertEquals(ContrastActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals(Arrays.asList("10101", "10102"), compare.getStringArrayListExtra("carModelIds"));
        host.findViewById(R.id.btn_publish).performClick();
        assertEquals(PublishSellActivity.class.getName(), started(host));
        host.findViewById(R.id.btn_business_warrant).performClick();
        assertEquals(WarrantActivity.class.getName(), started(host));
        host.findViewById(R.id.btn_sell_resource).performClick();
        // The sell and buy resource buttons start no activity; they ask the host for tab 1, pages
        // 0 and 1.
        host.findViewById(R.id.btn_buy_resource).performClick();
        assertEquals(Arrays.asList("1/0", "1/1"), host.switches);

        // Shown once only.
        assertFalse(PreferenceUtils.getBoolean(host, "first_login"));
    }

    @Test
    public void dashboardClosedWhileItsDataLoadsDropsTheLateReply() throws Exception {
        signUp("13800000001", "2");
        HomeFragment home = HomeFragment.newInstance();
        Host host = host(home);
        // A refresh starts with a null view, then the fragment is removed before the reply can
        // arrive.
        home.onPullDownToRefresh(null);
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // The always-true condition only lets queued work run; with no assertion, the test passes
        // as long as handling the late reply throws nothing.
        waitUntil("the late reply", () -> true);
    }

    @Test
    public void discoverButtonOpensTheGuaranteeForm() throws Exception {
        signUp("13800000001", "2");
        Host host = host(DiscoverFragment.newInstance());
        host.findViewById(R.id.btn_release).performClick();
        assertEquals(WarrantSponsorActivity.class.getName(), started(host));
    }
}
