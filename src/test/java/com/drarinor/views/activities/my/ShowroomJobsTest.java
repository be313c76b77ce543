/*
 * Drives the showroom screens end to end against a test server: each test seeds data over HTTP
 * (sign-ups, show cars, hand-overs, sales staff), opens the activities with Robolectric, clicks
 * through them and checks both the shown text and what the server stores afterwards. The showroom
 * screen is the hub; its floating menu and its rows lead to the release, hand-over, edit and list
 * screens, and each list leads on to a detail screen that previews pictures. Screens are reached
 * by taking the intent the previous screen started, so the click order in each test matters. Waits
 * poll on screen text or list sizes, because loads finish asynchronously.
 */
package com.drarinor.views.activities.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.views.common.activities.PreviewActivity;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowroomJobsTest extends MyJobsSupport {

    @Test
    public void showroomShowsItsCarsStaffAndBrandsAndItsMenuOpensEachScreenOnce() throws Exception {
        // Two accounts are signed up with different role codes; the first is later linked to the
        // second account's showroom as sales staff, so the showroom has one staff phone number to
        // show.
        UserBean sales = signUp("13800000012", "2");
        UserBean user = signUp("13800000011", "3");
        String id = user.getUserId();
        // One show car and one hand-over are added before the screen opens, so the loaded showroom
        // has a row of each kind to find by its introduction text.
        post("showroom/add_show_car", form("userId", id, "carSeriesTypeId", "10101", "colour", "White", "price", "30", "introduction", "Show car one"));
        post("showroom/add_transaction_vehicles", form("userId", id, "transactionVehiclesCarSeriesTypeId", "10201",
                "transactionVehiclesShowroomId", id, "transactionVehiclesIntroduction", "Handed over", "transactionVehiclesTime", "1500000000000"));
        post("users/add_sales_user", form("userId", id, "salesTel", "13800000012"));
        // The sales account's verification list holds the request just made by add_sales_user; its
        // first entry's id is sent back with status "1" so the staff member appears on the
        // showroom.
        String request = JSON.parseObject(post("users/sales_verification_list", form("userId", sales.getUserId())))
                .getJSONArray("data").getJSONObject(0).getString("salesVerificationId");
        post("users/sales_verification", form("userId", sales.getUserId(), "status", "1", "salesVerificationId", request));

        // The floating menu is opened first and its sub-buttons are collected once; the same list
        // is reused after loading, so their order (release, hand-over, edit) is what the loop
        // below relies on.
        ExhibitionActivity showroom = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        find(showroom.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        List<SubActionButton> items = findAll(showroom.getWindow().getDecorView(), SubActionButton.class);
        // Before the showroom has loaded, the menu refuses.
        tap(items.get(0).getChildAt(0));
        // The tap starts nothing and only shows the user_status_false message, because the
        // showroom data has not arrived yet.
        assertNull(shadowOf(showroom).getNextStartedActivity());
        assertTrue(shown(showroom).contains(showroom.getString(R.string.user_status_false)));

        load("the showroom", () -> shown(showroom).contains("Show car one"));
        String all = shown(showroom);
        assertTrue(all, all.contains("Handed over") && all.contains("13800000012"));
        // The brand strip is expected to hold exactly one child after loading.
        assertEquals(1, ((LinearLayout) showroom.findViewById(R.id.ll_brand)).getChildCount());

        menu(showroom, R.id.action_share);
        Intent share = shadowOf(showroom).getNextStartedActivity();
        // Sharing starts a chooser; its wrapped EXTRA_INTENT text must end with the showroom id,
        // which here is the user's own id.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("showroomId=" + id));

        // Index i of this array matches sub-button i; each tap must start that activity and
        // nothing else, which the null check after started() verifies.
        Class<?>[] screens = {ShowCarReleaseActivity.class, DeliveryVehicleActivity.class, EditExhibitionInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(items.get(i).getChildAt(0));
            assertEquals(screens[i].getName(), started(showroom));
            assertNull(shadowOf(showroom).getNextStartedActivity());
        }
    }

    @Test
    public void showCarsArePagedDeletedAndShownInDetail() throws Exception {
        // Eleven show cars are uploaded so the list needs two pages: 10 on the first, 1 more after
        // the pull-up, 11 in all.
        String id = signUp("13800000013", "3").getUserId();
        for (int i = 1; i <= 11; i++) {
            upload("showroom/add_show_car", "userId", id, "carSeriesTypeId", "10101", "colour", "White",
                    "price", "3" + i, "introduction", "Car " + i);
        }
        ExhibitionActivity showroom = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        load("the showroom", () -> shown(showroom).contains("Car "));
        // The all-show-cars row opens the paged list; its first page is awaited by the size of
        // showCars rather than by text.
        showroom.findViewById(R.id.rl_all_show_car).performClick();
        NewShowCarActivity cars = next(showroom, NewShowCarActivity.class);
        load("a page", () -> cars.showCars.size() == 10);
        cars.onPullUpToRefresh(cars.findViewById(android.R.id.list));
        waitUntil("the next page", () -> cars.showCars.size() == 11);

        // Two rows chosen and deleted on the server.
        String first = cars.showCars.get(0).getShowCarId();
        // Checking two rows starts the action mode, whose title is the selected string formatted
        // with the count, here 2.
        cars.listView.setItemChecked(0, true);
        cars.listView.setItemChecked(1, true);
        assertEquals(cars.getString(R.string.selected, 2), cars.actionMode.getTitle().toString());
        cars.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Deleting the 2 checked rows from 11 leaves 9, both in the adapter data and in the
        // server's first page.
        waitUntil("the rows gone", () -> cars.showCars.size() == 9);
        assertEquals(9, JSON.parseObject(post("showroom/get_show_car_list", form("userId", id, "page", "1")))
                .getJSONObject("data").getJSONArray("showCarList").size());
        // The first car was among the deleted rows, so looking it up by id now answers with an
        // error.
        assertTrue(post("showroom/get_show_car", form("showCarId", first)).contains("error"));

        click(cars.listView, 0);
        ShowCarDetailActivity detail = next(cars, ShowCarDetailActivity.class);
        // After the deletion, row 0 is a car that still exists; its introduction is what the
        // detail screen must show.
        String shownCar = cars.showCars.get(0).getShowCarIntroduction();
        waitUntil("the detail", () -> shown(detail).contains(shownCar));
        LinearLayout images = (LinearLayout) detail.findViewById(R.id.ll_img);
        images.getChildAt(0).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping image 0 previews position 0, and the list's first path begins with "upload/", so
        // the detail passes server paths, not local files.
        assertEquals(0, preview.getIntExtra("position", -1));
        assertTrue(preview.getStringArrayListExtra("default_result").get(0).startsWith("upload/"));
        menu(detail, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void releasingAShowCarSendsTheFormAndItsPhotos() throws Exception {
        String id = signUp("13800000014", "3").getUserId();
        ActivityController<ShowCarReleaseActivity> controller = Robolectric.buildActivity(ShowCarReleaseActivity.class).setup();
        ShowCarReleaseActivity release = controller.get();
        release.findViewById(R.id.btn_publish).performClick();
        // Publishing an empty form stops at the car type check, which comes first.
        assertTrue(shown(release).contains(release.getString(R.string.please_select_car_type)));

        chooseModel(controller);
        chooseColour(release);
        ((EditText) release.findViewById(R.id.edit_price)).setText("28.5");
        ((EditText) release.findViewById(R.id.edit_introduce)).setText("Brand new");
        GridView photos = (GridView) release.findViewById(R.id.gridView);
        // Tapping cell 0 of the empty grid starts picking; two pictures are then returned to the
        // screen.
        click(photos, 0);
        pickPictures(release, picture("one"), picture("two"));
        // The first photo is taken off again.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.btn_del).performClick();
        // After removing one of the two pictures the grid still reports two cells, while the
        // server later holds a single photo URL.
        assertEquals(2, photos.getAdapter().getCount());
        release.findViewById(R.id.btn_publish).performClick();
        waitUntil("the release", () -> shown(release).contains(release.getString(R.string.show_car_release_success)));

        JSONObject car = JSON.parseObject(post("showroom/get_show_car_list", form("userId", id, "page", "1")))
                .getJSONObject("data").getJSONArray("showCarList").getJSONObject(0);
        JSONObject detail = JSON.parseObject(post("showroom/get_show_car", form("showCarId", car.getString("showCarId")))).getJSONObject("data");
        // The colour chosen through chooseColour is stored as this joined string.
        assertEquals("白色/黑色", detail.getString("showCarColour"));
        // The car type label shown on the form ends with the model type the server saved.
        assertTrue(release.carTypeText.getText().toString().endsWith(detail.getString("showCarModelsType")));
        assertEquals("28.5", detail.getString("showCarPrice"));
        assertEquals("Brand new", detail.getString("showCarIntroduction"));
        assertEquals(1, detail.getJSONArray("showCarUrl").size());
    }

    @Test
    public void handOversArePagedDeletedAndShownWithTheirServerPictures() throws Exception {
        String id = signUp("13800000015", "3").getUserId();
        // Eleven hand-overs share one fixed timestamp and differ only in their introduction
        // number, giving a first page of 10 and a second of 1.
        for (int i = 1; i <= 11; i++) {
            upload("showroom/add_transaction_vehicles", "userId", id, "transactionVehiclesCarSeriesTypeId", "10101",
                    "transactionVehiclesShowroomId", id, "transactionVehiclesIntroduction", "Hand-over " + i, "transactionVehiclesTime", "1500000000000");
        }
        ExhibitionActivity showroom = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        load("the showroom", () -> shown(showroom).contains("Hand-over"));
        showroom.findViewById(R.id.rl_cross_car_memorial).performClick();
        CrossCarMemorialActivity handOvers = next(showroom, CrossCarMemorialActivity.class);
        load("a page", () -> handOvers.vehicles.size() == 10);
        handOvers.onPullUpToRefresh(handOvers.findViewById(android.R.id.list));
        waitUntil("the next page", () -> handOvers.vehicles.size() == 11);

        handOvers.listView.setItemChecked(0, true);
        Menu actions = handOvers.actionMode.getMenu();
        // With one row checked, select-all checks every row and its title flips to un_select_all;
        // the second tap turns it back.
        actions.performIdentifierAction(R.id.action_select_all, 0);
        assertEquals(handOvers.getString(R.string.un_select_all), actions.findItem(R.id.action_select_all).getTitle().toString());
        actions.performIdentifierAction(R.id.action_select_all, 0);
        // After the second select-all tap, two rows are checked by hand; the item title must read
        // select_all again, and deleting removes those 2 of 11, leaving 9.
        handOvers.listView.setItemChecked(3, true);
        handOvers.listView.setItemChecked(4, true);
        assertEquals(handOvers.getString(R.string.select_all), actions.findItem(R.id.action_select_all).getTitle().toString());
        handOvers.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        waitUntil("the rows gone", () -> handOvers.vehicles.size() == 9);
        // The showroom's hand-over count on the server drops to 9 as well.
        assertEquals(9, JSON.parseObject(post("showroom/get_user_showroom", form("userId", id))).getJSONObject("data")
                .getIntValue("transactionVehiclesQuantity"));

        click(handOvers.listView, 0);
        CrossCarMemorialDetailActivity detail = next(handOvers, CrossCarMemorialDetailActivity.class);
        String text = handOvers.vehicles.get(0).getTransactionVehiclesIntroduction();
        waitUntil("the detail", () -> shown(detail).contains(text));
        ((LinearLayout) detail.findViewById(R.id.ll_img)).getChildAt(0).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        // The hand-over detail previews server pictures, whose paths begin with "upload/".
        assertTrue(preview.getStringArrayListExtra("default_result").get(0).startsWith("upload/"));
    }

    @Test
    public void recordingAHandOverSendsTheDayTextModelAndPhotos() throws Exception {
        String id = signUp("13800000016", "3").getUserId();
        // The showroom id travels to the record screen as an intent extra; the user's own id
        // serves as it.
        ActivityController<DeliveryVehicleActivity> controller = Robolectric.buildActivity(DeliveryVehicleActivity.class,
                new Intent().putExtra("showroomId", id)).setup();
        DeliveryVehicleActivity record = controller.get();
        // Publishing with nothing filled in first shows the car type message.
        record.findViewById(R.id.btn_publish).performClick();
        assertTrue(shown(record).contains(record.getString(R.string.please_select_car_type)));

        record.findViewById(R.id.tv_month).performClick();
        ListView months = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Month list position 2 gives "3月" and the calendar is opened with month 3, so the shown
        // month is the index plus one.
        click(months, 2);
        assertEquals("3月", record.monthView.getText().toString());
        record.findViewById(R.id.tv_day).performClick();
        // Idling the main looper lets the date dialog fragment commit before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CaldroidFragment calendar = (CaldroidFragment) record.getSupportFragmentManager().findFragmentByTag("select_date");
        assertEquals(3, calendar.getArguments().getInt("month"));
        Date day = new GregorianCalendar(2020, Calendar.MARCH, 15).getTime();
        // Selecting 15 March 2020 shows "15日"; the server later stores exactly this Date's
        // milliseconds as the hand-over time.
        calendar.getCaldroidListener().onSelectDate(day, null);
        assertEquals("15日", record.dayView.getText().toString());

        chooseModel(controller);
        record.speechEdit.setText("Happy owner");
        GridView photos = (GridView) record.findViewById(R.id.gridView);
        click(photos, 0);
        // The camera permission result is delivered by hand with request code 4, as granted, so
        // picking pictures can go on.
        record.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        String second = picture("two");
        pickPictures(record, picture("one"), second);
        // With two pictures in the grid, tapping cell 1 previews position 1, and entry 1 of the
        // passed list is the second picture's path.
        click(photos, 1);
        Intent preview = shadowOf(record).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("position", -1));
        assertEquals(second, preview.getStringArrayListExtra("default_result").get(1));

        record.findViewById(R.id.btn_publish).performClick();
        waitUntil("the record", () -> shown(record).contains(record.getString(R.string.delivery_vehicle_success)));
        // The showroom's first listed hand-over is the one just recorded, since the account has no
        // other.
        JSONObject handOver = JSON.parseObject(post("showroom/get_transaction_vehicles_list", form("userId", id, "showroomId", id, "page", "1")))
                .getJSONObject("data").getJSONArray("transactionVehiclesList").getJSONObject(0);
        JSONObject detail = JSON.parseObject(post("showroom/get_transaction_vehicles",
                form("transactionVehiclesId", handOver.getString("transactionVehiclesId")))).getJSONObject("data");
        assertEquals(day.getTime(), detail.getLongValue("transactionVehiclesTime"));
        assertEquals("Happy owner", detail.getString("transactionVehiclesIntroduction"));
        assertTrue(record.typeView.getText().toString().endsWith(detail.getString("transactionVehiclesModelsType")));
        assertEquals(2, detail.getJSONArray("transactionVehiclesUrlList").size());
    }

    @Test
    public void editingTheShowroomInfoSavesItOnTheServer() throws Exception {
        String id = signUp("13800000017", "3").getUserId();
        ExhibitionActivity showroom = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        find(showroom.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        // A new showroom has no cars, so loading is detected by showroomId being set instead of by
        // text.
        load("the showroom", () -> showroom.showroomId != null);
        // Sub-button 2 is the edit entry of the floating menu opened above.
        tap(findAll(showroom.getWindow().getDecorView(), SubActionButton.class).get(2).getChildAt(0));
        EditExhibitionInfoActivity edit = next(showroom, EditExhibitionInfoActivity.class);
        edit.introduceEdit.setText("We sell cars");
        menu(edit, R.id.menu_next);
        // With only the introduction filled, saving stops at the empty address check.
        assertTrue(shown(edit).contains(edit.getString(R.string.company_address_empty)));

        edit.experienceView.performClick();
        // Experience list position 4 is saved as "5年", the index plus one.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getListView(), 4);
        edit.addressEdit.setText("1 Car Street");
        menu(edit, R.id.menu_next);
        waitUntil("the save", () -> shown(edit).contains(edit.getString(R.string.edit_info_success)));
        // A successful save starts the showroom screen again.
        assertEquals(ExhibitionActivity.class.getName(), started(edit));
        JSONObject saved = JSON.parseObject(post("showroom/get_user_showroom", form("userId", id))).getJSONObject("data");
        assertEquals("5年", saved.getString("showroomEmpirical"));
        // The address is read back under the server's key showrooAddress.
        assertEquals("1 Car Street", saved.getString("showrooAddress"));
        assertEquals("We sell cars", saved.getString("showroomBriefIntroduction"));
    }
}
