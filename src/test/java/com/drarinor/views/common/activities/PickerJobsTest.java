/*
 * Starts each picker screen on its own with the extras its callers pass, then drives it by taps,
 * menu items and typed text. Most cases check the result the picker finishes with; the brand and
 * model cases check the object it stores through PreferenceUtils. start builds each screen from an
 * intent aimed at its class, and result asserts that the screen is finishing with the expected
 * code before handing back its intent. List helpers come from the catalogue test, so counts wait
 * for the delayed first load. The friend case seeds users and a friendship through server posts
 * first.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;

import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarBean;
import com.drarinor.bean.FriendBean;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.widgets.LetterListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.drarinor.views.common.activities.CatalogueJobsTest.loaded;
import static com.drarinor.views.common.activities.CatalogueJobsTest.rows;
import static com.drarinor.views.common.activities.CatalogueJobsTest.tap;
import static com.drarinor.views.common.activities.CatalogueJobsTest.touchLetter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pickers, each giving back what its callers read. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest extends AppTestSupport {

    private static <T extends Activity> T start(Class<T> type, Intent extras) {
        // setClass keeps the caller's extras on the same intent and points it at the activity's
        // class before Robolectric builds the screen.
        return Robolectric.buildActivity(type, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Intent result(Activity activity, int code) {
        // Fails unless the screen finished itself, and then unless its result code matches.
        assertTrue(activity.isFinishing());
        assertEquals(code, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void areaPickerWithTheUnlimitedRowAndWithCities() throws Exception {
        // As the buy and sell lists start it: regions ("#", "unlimited" first) and provinces.
        SelectAreaActivity area = start(SelectAreaActivity.class, new Intent());
        // Twelve rows: 不限 and seven regions, then four provinces, each under its letter.
        ListView rows = loaded(list(area, android.R.id.list), 12);
        assertTrue(rows(rows), rows(rows).startsWith("# 不限 华东 华南 华北 华中 西南 西北 东北 B 北京 H 河北 J 江苏 S 上海"));
        LetterListView bar = (LetterListView) area.findViewById(R.id.letterListView);
        // Cell 19 is S, which selects row 11, 上海; cell 0 goes back to row 0.
        touchLetter(bar, 19);
        assertEquals(11, rows.getSelectedItemPosition());
        touchLetter(bar, 0);
        assertEquals(0, rows.getSelectedItemPosition());
        // Row 3 is 华北 and row 9 is 河北, which come back as the area and province extras.
        tap(rows, 3);
        tap(rows, 9);
        menu(area, R.id.action_done);
        // This picker finishes with RESULT_CANCELED and still carries the picked area and
        // province.
        Intent picked = result(area, Activity.RESULT_CANCELED);
        assertEquals("华北", picked.getStringExtra("area"));
        assertEquals("河北", picked.getStringExtra("province"));

        // As the profile starts it: no "unlimited", and a city must be picked.
        area = start(SelectAreaActivity.class, new Intent().putExtra("select_model", 2)
                .putExtra("show_city_flag", true).putExtra("need_unlimited", false));
        // Without the 不限 row there are 11 rows, so 华北 is row 2 and 河北 row 8.
        rows = loaded(list(area, android.R.id.list), 11);
        tap(rows, 2);
        tap(rows, 8);
        menu(area, R.id.action_done);
        // With show_city_flag set, done before a city is picked raises the city-empty prompt and
        // keeps the screen open.
        assertTrue(shown(area).contains(area.getString(R.string.city_is_empty)));
        assertFalse(area.isFinishing());
        // City row 1 of 河北's two cities is 唐山, returned in a third extra.
        tap(loaded(area.listCity, 2), 1);
        menu(area, R.id.action_done);
        picked = result(area, Activity.RESULT_CANCELED);
        assertEquals("华北 河北 唐山", picked.getStringExtra("area") + " " + picked.getStringExtra("province") + " " + picked.getStringExtra("city"));
    }

    @Test
    public void brandPickerAndItsParallelImportRows() throws Exception {
        // As the sell list starts it: brands only, with "unlimited".
        SelectCarBrandActivity brands = start(SelectCarBrandActivity.class, new Intent()
                .putExtra("onlySelectBrand", true).putExtra("needUnlimited", true));
        // Four rows: 不限, then three brands. Row 2 is the brand returned with id 2 and code 0.
        ListView rows = loaded(list(brands, android.R.id.list), 4);
        assertEquals("# 不限 A 奥迪 B 宝马 F 丰田 ", rows(rows));
        tap(rows, 2);
        Intent picked = result(brands, 0);
        assertEquals("宝马 2", picked.getStringExtra("brand") + " " + picked.getStringExtra("brandId"));

        // The parallel-import row: a specification, then the brands that have models of it.
        brands = start(SelectCarBrandActivity.class, new Intent().putExtra("onlySelectBrand", true));
        brands.findViewById(R.id.ll_parallel_import).performClick();
        // Type row 1 starts a second brand picker, which lists one brand.
        SelectParallelImportTypeActivity types = next(brands, SelectParallelImportTypeActivity.class);
        assertEquals("中规 美规 中东版 ", rows(loaded(list(types, android.R.id.list), 3)));
        tap(list(types, android.R.id.list), 1);
        SelectCarBrandActivity imported = next(types, SelectCarBrandActivity.class);
        tap(loaded(list(imported, android.R.id.list), 1), 0);
        // Picking it finishes all three screens. The choice is not a result intent but the
        // BrandBean stored under selected_car_brand, whose specificationId is 2 for type row 1.
        assertTrue(brands.isFinishing() && types.isFinishing() && imported.isFinishing());
        BrandBean brand = (BrandBean) PreferenceUtils.getObject(imported, "selected_car_brand");
        assertEquals("丰田 2", brand.getBrandName() + " " + brand.getSpecificationId());
    }

    @Test
    public void brandSeriesModelPickerKeepsATypedModelAsItsOwnRow() throws Exception {
        // As the import-car form starts it: specification, brand, series, then a typed model.
        SelectParallelImportTypeActivity types = start(SelectParallelImportTypeActivity.class, new Intent()
                .putExtra("onlySelectBrand", false).putExtra("showFooterView", true));
        // Type row 2 leads to one brand with one series, whose model list has two rows; the stored
        // id for this type is 3.
        tap(loaded(list(types, android.R.id.list), 3), 2);
        SelectCarBrandWithSeriesActivity brands = next(types, SelectCarBrandWithSeriesActivity.class);
        tap(loaded(list(brands, android.R.id.list), 1), 0);
        tap(loaded(brands.seriesListView, 1), 0);
        SelectCarModelActivity models = next(brands, SelectCarModelActivity.class);
        ListView rows = loaded(list(models, android.R.id.list), 2);
        // Done with no row picked and nothing typed raises the custom-type prompt.
        menu(models, R.id.action_done);
        assertTrue(shown(models).contains(models.getString(R.string.input_custom_type)));
        type(models, R.id.edit_custom, "4000 GXR 顶配");
        // A typed model finishes all three screens. It is stored as a CarBean under
        // selected_car_model, with the text in customCarModel and no carSeriesTypeId; the list's
        // row 0 keeps id 30101 and no custom text.
        menu(models, R.id.action_done);
        assertTrue(models.isFinishing() && brands.isFinishing() && types.isFinishing());
        CarBean typed = (CarBean) PreferenceUtils.getObject(models, "selected_car_model");
        assertEquals("丰田 兰德酷路泽 4000 GXR 顶配 3", typed.getBrandName() + " " + typed.getSeriesName() + " "
                + typed.getCustomCarModel() + " " + typed.getSpecificationId());
        assertNull(typed.getCarSeriesTypeId());
        assertEquals("30101", ((CarBean) rows.getAdapter().getItem(0)).getCarSeriesTypeId());
        assertNull(((CarBean) rows.getAdapter().getItem(0)).getCustomCarModel());
    }

    @Test
    public void colourPickerExteriorThenInteriorFromTheListOrTyped() throws Exception {
        SelectCarColorActivity colours = start(SelectCarColorActivity.class, new Intent());
        // Exterior row 2 of three is 银色, and the list then shows two interior colours, of which
        // row 1 is 米色. The pair comes back joined by a slash with result code 3.
        tap(loaded(colours.listView, 3), 2);
        tap(loaded(colours.listView, 2), 1);
        assertEquals("银色/米色", result(colours, 3).getStringExtra("color"));

        colours = start(SelectCarColorActivity.class, new Intent());
        // Next with an empty field stays in exterior mode. A typed exterior, then a typed
        // interior, give the same slash-joined result.
        menu(colours, R.id.action_next);
        assertTrue(colours.exteriorMode);
        type(colours, R.id.edit_color, "珠光白");
        menu(colours, R.id.action_next);
        type(colours, R.id.edit_color, "咖啡");
        menu(colours, R.id.action_next);
        assertEquals("珠光白/咖啡", result(colours, 3).getStringExtra("color"));
    }

    @Test
    public void proceduresPickerFromTheListOrTyped() {
        SelectProceduresActivity procedures = start(SelectProceduresActivity.class, new Intent());
        // The list is read straight after start, so these four rows need no loading wait.
        ListView rows = list(procedures, android.R.id.list);
        assertEquals("店车店票 店车商票 车票分离 手续齐全 ", rows(rows));
        tap(rows, 2);
        assertEquals("车票分离", result(procedures, Activity.RESULT_CANCELED).getStringExtra("type"));

        procedures = start(SelectProceduresActivity.class, new Intent());
        // The custom type row below the list is typed in, not picked.
        rows = list(procedures, android.R.id.list);
        // Position 4 lies past the four rows, on the custom-type row, and tapping it does not
        // finish the screen.
        rows.performItemClick(null, 4, 0);
        assertFalse(procedures.isFinishing());
        // Done before typing raises the prompt. Typed text then comes back in the type extra with
        // RESULT_CANCELED, as a picked row does.
        menu(procedures, R.id.action_done);
        assertTrue(shown(procedures).contains(procedures.getString(R.string.input_custom_type)));
        type(procedures, R.id.edit_custom, "有发票无合格证");
        menu(procedures, R.id.action_done);
        assertEquals("有发票无合格证", result(procedures, Activity.RESULT_CANCELED).getStringExtra("type"));
    }

    @Test
    public void memberTypesWhereTypeOneStandsAlone() throws Exception {
        MemberTypeActivity types = start(MemberTypeActivity.class, new Intent().putExtra("needCheckText", true));
        // Seven member types, each returned id one above its row, so rows 4 and 5 give ids 5 and
        // 6.
        ListView rows = loaded(list(types, android.R.id.list), 7);
        // Nothing checked: the screen stays.
        menu(types, R.id.action_done);
        assertFalse(types.isFinishing());
        tap(rows, 1);
        tap(rows, 2);
        // Checking row 0 clears rows 1 and 2, and checking row 4 then clears row 0, so only rows 4
        // and 5 remain. Their names come back joined by a slash.
        tap(rows, 0);
        tap(rows, 4);
        tap(rows, 5);
        menu(types, R.id.action_done);
        Intent picked = result(types, 0);
        assertEquals("个人/平行进口商", picked.getStringExtra("member_type"));
        assertEquals(Arrays.asList("5", "6"), picked.getSerializableExtra("member_type_id"));

        types = start(MemberTypeActivity.class, new Intent());
        rows = loaded(list(types, android.R.id.list), 7);
        // Row 0 checked after row 3 leaves only id 1.
        tap(rows, 3);
        tap(rows, 0);
        menu(types, R.id.action_done);
        assertEquals(Arrays.asList("1"), result(types, 0).getSerializableExtra("member_type_id"));
    }

    @Test
    public void friendPickerReturnsTheTappedFriend() throws Exception {
        String other = signUp("13900000001", "3").getUserId();
        post("users/set_user", "userId=" + other + "&userName=张三");
        String me = signUp("13800000001", "2").getUserId();
        // The user signed up second asks to add the first by phone.
        post("friends/add_apply_for_friends", "userId=" + me + "&tel=13900000001");
        // The first user reads the pending request's id from their list and answers it, after
        // which the friend list shows one row.
        String apply = com.alibaba.fastjson.JSON.parseObject(post("friends/get_add_user_friends_list_v1", "userId=" + other))
                .getJSONArray("data").getJSONObject(0).getString("confirmAddFriendsId");
        post("friends/set_add_user_friends", "userId=" + other + "&confirmAddFriendsId=" + apply + "&status=1");

        FriendListActivity friends = start(FriendListActivity.class, new Intent());
        ListView rows = loaded(list(friends, android.R.id.list), 1);
        assertTrue(rows(rows), rows(rows).contains("张三"));
        tap(rows, 0);
        // The friend comes back as a parcelable FriendBean carrying the other user's phone.
        FriendBean friend = result(friends, 0).getParcelableExtra("friend");
        assertEquals("13900000001", friend.getUserFriendsUserTel());
    }

    @Test
    public void datePickerReturnsTheChosenDay() {
        SelectDateActivity date = start(SelectDateActivity.class, new Intent().putExtra("title", "提车时间"));
        assertEquals("提车时间", CatalogueJobsTest.title(date));
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2016, 4, 20);
        menu(date, R.id.action_done);
        // Month 4 is zero-based, so May 20 returns as 2016-05-20 in the data extra with RESULT_OK.
        assertEquals("2016-05-20", result(date, Activity.RESULT_OK).getStringExtra("data"));
    }

    @Test
    public void mapPickerSendsTheCurrentLocation() {
        MapLocationActivity map = start(MapLocationActivity.class, new Intent().putExtra("showSendBtn", true));
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setLatitude(39.92);
        fix.setLongitude(116.46);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("desc", "北京市朝阳区");
        fix.setExtras(extras);
        // The location fix is handed in directly, and the address comes from the desc string in
        // the fix's extras.
        map.onLocationChanged(fix);
        menu(map, R.id.action_send);
        // Send returns latitude, longitude and address, with code 0.
        Intent sent = result(map, 0);
        assertEquals("39.92 116.46 北京市朝阳区", sent.getDoubleExtra("latitude", 0) + " " + sent.getDoubleExtra("longitude", 0)
                + " " + sent.getStringExtra("address"));
    }
}
