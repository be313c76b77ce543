/*
 * Tests of the profile screen, opened from the My tab on MainActivity. The profile form is filled
 * from users/show. The tests enter text, reject an empty required field, and pick an area or city
 * through picker activities, whose results are fed back with returnResult. They then save and
 * compare the server's users/show reply with what was typed. The first test also replaces the
 * avatar through album, crop and upload, and checks that the served file equals the cropped one.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarinor.AppTestSupport;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CityBean;
import com.drarinor.bean.UserBean;
import com.drarinor.http.HttpClient;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCityActivity;
import com.drarinor.views.common.crop.CropImageActivity;
import com.drarinor.views.fragments.my.MyFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static com.drarinor.views.activities.my.LoginJobsTest.waitShown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, its area pickers and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AppTestSupport {

    /** The screen that a click on the My tab's view opens. */
    static <T extends Activity> T fromMyTab(int id, Class<T> type) {
        // A new MainActivity is built on every call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) ((ViewGroup) main.findViewById(R.id.fragment_container).getParent()).getChildAt(1)).setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Only a MyFragment gets the click; if none is attached, nothing is clicked and next fails
        // to find a started screen.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyFragment) {
                tab.getView().findViewById(id).performClick();
            }
        }
        return next(main, type);
    }

    /** My tab → the profile screen, once the form is filled from users/show. */
    static UserInfoActivity openProfile(String tel) {
        UserInfoActivity info = fromMyTab(R.id.rl_info, UserInfoActivity.class);
        // The account field equals the phone only after the users/show reply has filled the form.
        waitUntil("profile", () -> text(info.findViewById(android.R.id.content), R.id.tv_account).equals(tel));
        return info;
    }

    /** The picker that the screen started, created, with its list loaded. */
    static <T extends Activity> T picker(Activity from, Class<T> type, Intent[] started) {
        // getNextStartedActivity takes the intent off the queue, so it is handed back through
        // started[0] for the later returnResult.
        started[0] = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // The picker is built from the very intent the screen sent, so it sees that intent's
        // extras.
        T picker = Robolectric.buildActivity(type, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("areas", () -> ((ListView) list(picker, android.R.id.list)).getCount() > 0);
        return picker;
    }

    /**
     * Finds an item by city name and clicks it, retrying until the list has loaded that item.
     * Items must be CityBean or CityBean2; any other type fails the cast.
     */
    static void tap(ListView list, String name) {
        waitUntil(name, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                String itemName = item instanceof CityBean ? ((CityBean) item).getCityName() : ((com.drarinor.bean.CityBean2) item).getCityName();
                if (name.equals(itemName)) {
                    // No row view is passed, and the position doubles as the id.
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
    }

    static void returnResult(Activity to, Intent started, Activity picker) {
        shadowOf(to).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    JSONObject shownByServer(String userId) throws Exception {
        // The reply's "data" member is itself a JSON string, so it is parsed a second time.
        return JSON.parseObject(JSON.parseObject(post("users/show", "userId=" + userId)).getString("data"));
    }

    @Test
    public void editTheProfileAndTheAvatar() throws Exception {
        UserBean user = signUp("13900000011", "2");
        UserInfoActivity info = openProfile("13900000011");
        assertEquals("4S店", text(info.findViewById(android.R.id.content), R.id.tv_type));
        // An empty nickname makes the save show nickname_error instead of saving.
        type(info, R.id.edit_nickname, "");
        menu(info, R.id.menu_next);
        assertTrue(shown(info).contains(info.getString(R.string.nickname_error)));

        type(info, R.id.edit_nickname, "老王");
        type(info, R.id.edit_sign, "诚信经营");
        type(info, R.id.edit_company_name, "王氏车行");
        type(info, R.id.edit_company_job, "经理");
        click(info, R.id.ll_server_area);
        Intent[] started = new Intent[1];
        SelectAreaActivity area = picker(info, SelectAreaActivity.class, started);
        // The area picker goes region, then province in the same list, then city in the separate
        // city list.
        tap(list(area, android.R.id.list), "华北");
        tap(list(area, android.R.id.list), "河北");
        tap(area.findViewById(R.id.list_city), "石家庄");
        // Done sets the picker's result, which returnResult then delivers to the profile.
        menu(area, R.id.action_done);
        returnResult(info, started[0], area);
        menu(info, R.id.menu_next);
        // The save counts as finished once the app's cached user carries the new name.
        waitUntil("saved", () -> "老王".equals(CXYApplication.getInstance().getUserBean().getUserName()));
        JSONObject shown = shownByServer(user.getUserId());
        assertEquals("诚信经营", shown.getString("userText"));
        assertEquals("王氏车行", shown.getString("companyName"));
        assertEquals("经理", shown.getString("companyPosition"));
        // The area is stored here with single spaces between region, province and city.
        assertEquals("华北 河北 石家庄", shown.getString("addressArea"));

        // A new avatar: album → crop → upload of the cropped file.
        File photo = new File(info.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64×48 PNG in the app's files directory serves as the album photo.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.rl_photo);
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first dialog item is chosen, and the intent it starts is answered with the photo's
        // file URI, as an album pick would be.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent pick = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the picked photo makes the profile start the crop screen.
        Intent cropStart = shadowOf(info).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropStart).setup().get();
        // Each round idles 50 ms and presses done, until the crop screen is finishing, so done is
        // retried until the image is ready.
        waitUntil("crop", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            click(crop, R.id.crop_done);
            return crop.isFinishing();
        });
        returnResult(info, cropStart, crop);
        waitShown(info, R.string.update_portrait_success);
        String url = shownByServer(user.getUserId()).getString("userUrl");
        // The server's new URL and the app's cached user agree.
        assertEquals(url, CXYApplication.getInstance().getUserBean().getUserUrl());
        try (InputStream in = new URL(HttpClient.getHost() + url).openStream()) {
            // The served bytes equal the "cropped" file in the cache directory, so the upload sent
            // the crop and not the original photo.
            assertArrayEquals(Files.readAllBytes(new File(info.getCacheDir(), "cropped").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aTrailerServicePicksACityAndADetailAddress() throws Exception {
        UserBean user = signUp("13900000012", "7");
        UserInfoActivity info = openProfile("13900000012");
        // For this account type the company name is required, and an empty one shows
        // company_error.
        type(info, R.id.edit_company_name, "");
        menu(info, R.id.menu_next);
        assertTrue(shown(info).contains(info.getString(R.string.company_error)));

        type(info, R.id.edit_company_name, "快拖");
        type(info, R.id.edit_detail_address, "中山路1号");
        click(info, R.id.ll_server_area);
        Intent[] started = new Intent[1];
        SelectCityActivity city = picker(info, SelectCityActivity.class, started);
        tap(list(city, android.R.id.list), "河北");
        tap(city.findViewById(R.id.list_city), "唐山");
        returnResult(info, started[0], city);
        // On screen, province and city are joined with no separator.
        assertEquals("河北唐山", text(info.findViewById(android.R.id.content), R.id.tv_address));
        menu(info, R.id.menu_next);
        // This save closes the screen, so its finishing is awaited in 100 ms steps.
        waitUntil("saved", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return info.isFinishing();
        });
        JSONObject shown = shownByServer(user.getUserId());
        assertEquals("快拖", shown.getString("companyName"));
        assertEquals("中山路1号", shown.getString("detailedArea"));
        // The server stores province and city with two spaces between them.
        assertEquals("河北  唐山", shown.getString("addressArea"));
    }
}
