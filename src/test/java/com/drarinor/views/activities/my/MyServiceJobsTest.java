/*
 * Tests the personal service screen and the certification application screen against the test
 * server. `open` starts `PersonalData4SActivity` with a `type_id` extra and runs the main looper's
 * queued work, so that views filled on load can be read. The first test adds, reloads and deletes
 * a sales phone and a bank account, then saves trailer kinds for another user type. The second
 * test picks pictures into three grids, submits them, reads each stored key back from the server,
 * and then reopens the screen to replace only one picture.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarinor.R;
import com.drarinor.http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyServiceJobsTest extends MyJobsSupport {

    private static PersonalData4SActivity open(String typeId) {
        PersonalData4SActivity service = Robolectric.buildActivity(PersonalData4SActivity.class,
                new Intent().putExtra("type_id", typeId)).setup().get();
        // Runs the tasks posted during setup before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void myServicesAddAndDeleteSalesPhonesAndAccountsAndSaveTrailerServices() throws Exception {
        // This account is signed up first, and its phone is the one later added as a sales phone.
        signUp("13800000032", "2");
        signUp("13800000031", "3");
        PersonalData4SActivity service = open("3");
        // The certification badge is visible while the user is not certified; after
        // `setCertification` it is gone when the screen is opened again.
        waitUntil("the certification", () -> badge(service.findViewById(R.id.tv_authen)).getVisibility() == View.VISIBLE);
        ((EditText) service.findViewById(R.id.edit_mobile)).setText("123");
        // "123" fails the mobile check on the spot, so the message is asserted with no wait.
        service.findViewById(R.id.tv_add_mobile).performClick();
        assertTrue(shown(service).contains(service.getString(R.string.mobile_error)));
        ((EditText) service.findViewById(R.id.edit_mobile)).setText("13800000032");
        service.findViewById(R.id.tv_add_mobile).performClick();
        waitUntil("the phone added", () -> shown(service).contains(service.getString(R.string.add_mobile_hint)));
        ((EditText) service.findViewById(R.id.edit_account_name)).setText("Car Trade Ltd");
        ((EditText) service.findViewById(R.id.edit_bank)).setText("City Bank");
        ((EditText) service.findViewById(R.id.edit_account_number)).setText("6222 0000 1111 2222");
        service.findViewById(R.id.img_add_account).performClick();
        ListView accounts = (ListView) service.findViewById(R.id.listview_company_account);
        waitUntil("the account", () -> accounts.getAdapter().getCount() == 1);
        // The account number was typed with spaces but is listed without them.
        assertTrue(texts(accounts.getAdapter().getView(0, null, accounts)).contains("6222000011112222"));

        // Opened again, both are listed, and both are deleted.
        server.setCertification("13800000031", "2");
        PersonalData4SActivity again = open("3");
        ListView phones = (ListView) again.findViewById(R.id.listview_mobile);
        ListView accountsAgain = (ListView) again.findViewById(R.id.listview_company_account);
        waitUntil("the lists", () -> phones.getAdapter().getCount() == 1 && accountsAgain.getAdapter().getCount() == 1);
        assertEquals(View.GONE, badge(again.findViewById(R.id.tv_authen)).getVisibility());
        // A row view is built from the adapter, and its delete button acts on item 0.
        phones.getAdapter().getView(0, null, phones).findViewById(R.id.tv_delete).performClick();
        waitUntil("the phone gone", () -> phones.getAdapter().getCount() == 0);
        accountsAgain.getAdapter().getView(0, null, accountsAgain).findViewById(R.id.img_delete).performClick();
        waitUntil("the account gone", () -> accountsAgain.getAdapter().getCount() == 0);

        // A trailer user saves the kinds of trailer it runs.
        signUp("13800000034", "7");
        PersonalData4SActivity trailer = open("7");
        menu(trailer, R.id.action_submit);
        // Submitting with no trailer kind checked shows the prompt to pick one.
        assertTrue(shown(trailer).contains(trailer.getString(R.string.select_service_property)));
        ((CheckBox) trailer.findViewById(R.id.checkbox_big_car)).setChecked(true);
        menu(trailer, R.id.action_submit);
        waitUntil("the save and the delayed close", () -> {
            // Each poll moves the main looper clock 100 ms on, so a close posted with a delay can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return trailer.isFinishing();
        });
        PersonalData4SActivity saved = open("7");
        waitUntil("the saved kinds", () -> ((CheckBox) saved.findViewById(R.id.checkbox_big_car)).isChecked());
        // Only the checked kind is saved; the others come back unchecked.
        assertFalse(((CheckBox) saved.findViewById(R.id.checkbox_small_car)).isChecked());
    }

    @Test
    public void applyingForCertificationUploadsEachPickedPictureOnce() throws Exception {
        String id = signUp("13800000033", "2").getUserId();
        PersonalData4SActivity service = open("2");
        service.findViewById(R.id.tv_authen).performClick();
        ApplyCertificationActivity apply = next(service, ApplyCertificationActivity.class);
        // Waits until the toolbar menu has items, since pressing submit before that would find no
        // action.
        waitUntil("the submit menu", () -> ((Toolbar) apply.findViewById(R.id.toolbar)).getMenu().size() > 0);
        menu(apply, R.id.action_submit);
        // Submitting with no pictures shows the hint and sends nothing.
        assertTrue(shown(apply).contains(apply.getString(R.string.visiting_data_hint)));

        // Four pictures go into three grids: the first grid takes two, so grid i for i of 1 or 2
        // takes `pictures[i + 1]`, which keeps the picture order the same as the key order below.
        String[] pictures = {picture("front"), picture("back"), picture("card"), picture("proof")};
        int[] grids = {R.id.grid_ID_card, R.id.grid_visiting_card, R.id.grid_other_prove};
        for (int i = 0; i < grids.length; i++) {
            GridView grid = (GridView) apply.findViewById(grids[i]);
            click(grid, 0);
            if (i == 0) {
                pickPictures(apply, pictures[0], pictures[1]);
                // The grid shows one cell more than the pictures picked, 3 for 2, and the same
                // holds for the two saved pictures on reopening.
                assertEquals(3, grid.getAdapter().getCount());
            } else {
                pickPictures(apply, pictures[i + 1]);
            }
        }
        menu(apply, R.id.action_submit);
        waitUntil("the application", () -> shown(apply).contains(apply.getString(R.string.apply_certification_success)));
        // The server keeps each picture under its own key.
        JSONObject saved = JSON.parseObject(post("users/get_identity_information", form("userId", id))).getJSONObject("data");
        String[] keys = {"identityInformationUrl", "identityInformationUrlSecond", "identityInformationBusinessCardUrl", "identityInformationOtherUrl"};
        for (int i = 0; i < keys.length; i++) {
            // The saved value is the failure message; each key must carry the file name of the
            // picture at the same index.
            assertTrue(saved.getString(keys[i]), saved.getString(keys[i]).contains(new File(pictures[i]).getName()));
        }
        // Opened again, the screen shows the saved pictures.
        ApplyCertificationActivity again = Robolectric.buildActivity(ApplyCertificationActivity.class).setup().get();
        waitUntil("the saved pictures", () -> again.idCardPaths.size() == 2 && again.otherProvePaths.size() == 1);
        // The server stores relative paths, and the screen prefixes them with the HTTP host.
        assertEquals(HttpClient.getHost() + saved.getString(keys[1]), again.idCardPaths.get(1));
        assertEquals(3, ((GridView) again.findViewById(R.id.grid_ID_card)).getAdapter().getCount());

        // Only the other proof replaced: the saved pictures are sent again beside it.
        GridView other = (GridView) again.findViewById(R.id.grid_other_prove);
        // Removes the single other proof so that cell 0 can pick a new one.
        other.getAdapter().getView(0, null, other).findViewById(R.id.btn_del).performClick();
        click(other, 0);
        pickPictures(again, picture("newproof"));
        menu(again, R.id.action_submit);
        waitUntil("the second application", () -> shown(again).contains(again.getString(R.string.apply_certification_success)));
        JSONObject resaved = JSON.parseObject(post("users/get_identity_information", form("userId", id))).getJSONObject("data");
        assertTrue(resaved.getString(keys[3]).contains("newproof"));
        // The kept picture still has its first name because `ApplyCertificationDownloadCallback`
        // saves a server picture to the cache under the same file name before it is sent again.
        assertTrue(resaved.getString(keys[0]).contains(new File(pictures[0]).getName()));
    }
}
