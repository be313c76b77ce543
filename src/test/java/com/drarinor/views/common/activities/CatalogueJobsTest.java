/*
 * Walks the home category screen's pages under Robolectric, with a shadow standing in for the
 * gallery insert of MediaStore. It covers brands with their letter bar, series, model detail,
 * photos and preview save, then the compare page fed through the pickers, then the trailer page
 * filtered by city. The static helpers loaded, size, rows, tap, touchLetter and title are shared
 * with the picker tests. loaded lets a screen's delayed first refresh run before rows are read,
 * and rows builds every row from the adapter so off-screen rows count too. Each test signs up the
 * users it needs through the server before building its first screen.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.util.Constants;
import com.drarinor.views.activities.home.HomeCategoryActivity;
import com.drarinor.views.fragments.home.BrandListFragment;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category screen's pages (brands to photos, compare, trailers) and the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CatalogueJobsTest.ShadowMedia.class)
public class CatalogueJobsTest extends AppTestSupport {

    /** Robolectric's SDK 35 image decoder can't open a file, so the gallery insert only records its path. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        /**
         * Set only by insertImage, and static, so it keeps its value from one test to the next in
         * the same class loader. The save test compares it with the one saved file's path.
         */
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description) {
            inserted = imagePath;
            // The returned URI is fixed; the recorded path is all the test reads.
            return "content://media/external/images/media/1";
        }
    }

    /** Lets the screens' delayed first pull-refresh run, then waits for the list to fill. */
    static <T extends View> T loaded(T list, int count) {
        // Afterwards the adapter must exist and size must equal count exactly, so a list that
        // holds more rows never matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(count + " rows", () -> ((AdapterView<?>) list).getAdapter() != null && size((AdapterView<?>) list) == count);
        return list;
    }

    /** The rows of the list, less its header and footer views. */
    static int size(AdapterView<?> list) {
        // A ListView counts its header and footer views in its adapter count, so they are
        // subtracted. For example, an adapter count of 5 with one header and one footer gives 3
        // rows; other adapter views count as they are.
        int extra = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
        return list.getAdapter().getCount() - extra;
    }

    /** The texts of every row the list's adapter makes, laid out or not. */
    static String rows(AdapterView<?> list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < size(list); i++) {
            // getView with a null convertView makes a fresh row for each position, which is why
            // rows not laid out are still read.
            all.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return all.toString();
    }

    /** The view of the category screen's page of that type. */
    static View page(HomeCategoryActivity home, Class<?> type) {
        // Returns the view of the first fragment of that type among the manager's fragments, or
        // throws AssertionError when there is none.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String title(Activity activity) {
        // Reads the toolbar's title, so the screen must have an R.id.toolbar; without one,
        // getTitle is called on null.
        return ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    static void tap(AdapterView<?> list, int position) {
        // The click carries a null view and id 0, so only listeners that go by position see a real
        // value.
        list.performItemClick(null, position, 0);
    }

    /** A touch at the height of the index bar's letter cell. */
    static void touchLetter(LetterListView bar, int cell) {
        // The bar is split into 28 equal cells, and the added half aims at the cell's middle: a
        // height of 560 and cell 6 give 6.5 × 560 / 28 = 130. In these tests cell 0 lands on the
        // '#' row, 6 on F, 19 on S and 26 on Z.
        float y = (cell + 0.5f) * bar.getHeight() / 28;
        // A down and an up at the same point, x 5, make one tap on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void brandsSeriesModelsPhotosAndPreviewSave() throws Exception {
        // A trailer user is made first so that the trailer page later in this test has exactly one
        // row.
        trailer("13900000001", "京拖", "华北/北京/朝阳区");
        signUp("13800000001", "2");
        HomeCategoryActivity home = Robolectric.buildActivity(HomeCategoryActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        View page = page(home, BrandListFragment.class);
        // Three brand rows are expected, each prefixed by its index letter in the text rows reads.
        ListView brands = loaded(((PullToRefreshBase<ListView>) page.findViewById(R.id.pullToRefreshListView)).getRefreshableView(), 3);
        assertEquals("A 奥迪 B 宝马 F 丰田 ", rows(brands));
        // The index bar: "F" jumps to 丰田; "Z" has no brand and changes nothing.
        LetterListView bar = (LetterListView) page.findViewById(R.id.letterListView);
        touchLetter(bar, 6);
        assertEquals(2, brands.getSelectedItemPosition());
        assertEquals("F", text(page, R.id.overlay));
        touchLetter(bar, 26);
        assertEquals("F", text(page, R.id.overlay));

        tap(brands, 0);
        // Tapping brand row 0 fills the series list on the same page with its two series.
        ListView series = loaded((ListView) page.findViewById(R.id.list_series), 2);
        tap(series, 0);
        CarSeriesDetailActivity detail = next(home, CarSeriesDetailActivity.class);
        assertEquals("奥迪A4L", title(detail));
        ListView current = loaded((ListView) detail.findViewById(R.id.current_series_list), 2);
        assertEquals("2016款 35TFSI 舒适型 30.18 2016款 45TFSI 运动型 39.68 ", rows(current));
        assertEquals(3, ((ListView) detail.findViewById(R.id.all_series_list)).getCount());
        assertEquals("白色 黑色 银色 ", rows((ListView) detail.findViewById(R.id.color_list)));
        detail.findViewById(R.id.btn_share).performClick();
        // Share goes through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.btn_contrast).performClick();
        // The compare button starts another category screen, whose pager must sit on item 1, the
        // compare page.
        ActivityController<HomeCategoryActivity> second = Robolectric.buildActivity(HomeCategoryActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        assertEquals(1, ((android.support.v4.view.ViewPager) second.get().findViewById(R.id.viewPager)).getCurrentItem());
        // Back from that second category screen, the first one's pages work on their own screen.
        second.pause().stop().destroy();
        ((PullToRefreshBase<?>) page.findViewById(R.id.pullToRefreshListView)).doPullRefreshing(false, 0);
        // The first screen's brand list is refreshed by hand and must come back with the same
        // three rows after the second screen was destroyed.
        assertEquals("A 奥迪 B 宝马 F 丰田 ", rows(loaded(brands, 3)));
        page(home, com.drarinor.views.fragments.home.ContrastFragment.class).findViewById(R.id.btn_contrast).performClick();
        // Nothing is checked on this compare page, so its compare button only raises the pick-more
        // prompt.
        assertTrue(shown(home).contains(home.getString(R.string.select_more_than_two_car_model)));
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        View trailers = page(home, com.drarinor.views.fragments.home.TrailerFragment.class).findViewById(android.R.id.list);
        // Pager item 2 holds the trailer list, with the one trailer made at the start.
        assertTrue(rows(loaded(((PullToRefreshBase<ListView>) trailers).getRefreshableView(), 1)).contains("京拖"));

        detail.findViewById(R.id.text_series_more).performClick();
        CarModelListActivity models = next(detail, CarModelListActivity.class);
        ListView modelList = loaded(list(models, android.R.id.list), 2);
        // The series has two models, and tapping row 1 opens the photo screen titled with the
        // second one.
        tap(modelList, 1);
        CarModelCategoryActivity photos = next(models, CarModelCategoryActivity.class);
        assertEquals("2016款 45TFSI 运动型", title(photos));
        // The nine-grids are read as fields of the photo screen. Tapping interior photo 1 opens
        // the preview with its pager on page 1.
        loaded(photos.interiorNineGrid, 2);
        assertEquals(3, photos.exteriorNineGrid.getCount());
        tap(photos.interiorNineGrid, 1);
        assertEquals(1, ((android.support.v4.view.ViewPager) next(photos, PreviewActivity.class).findViewById(R.id.pager)).getCurrentItem());

        photos.findViewById(R.id.text_exterior_more).performClick();
        CarPhotoListActivity photoList = next(photos, CarPhotoListActivity.class);
        // Tapping the third of three photos opens the preview at index 2, shown as 3/3. Page 0
        // then shows 1/3, the counter being index plus one over the count.
        tap(loaded(list(photoList, R.id.pull_gridView), 3), 2);
        PreviewActivity preview = next(photoList, PreviewActivity.class);
        assertEquals("3/3", text(preview.getWindow().getDecorView(), R.id.text_current_index));
        ((android.support.v4.view.ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("1/3", text(preview.getWindow().getDecorView(), R.id.text_current_index));
        // Once saved, the screen's text shows the download directory. Exactly one file must be
        // there, its path must be what the MediaStore shadow recorded, and its bytes must equal
        // the car.png test resource.
        preview.findViewById(R.id.btn_save).performClick();
        waitUntil("the saved image", () -> texts(preview.getWindow().getDecorView()).contains(Constants.DOWNLOAD_DIR));
        File[] saved = new File(Constants.DOWNLOAD_DIR).listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getAbsolutePath(), ShadowMedia.inserted);
        try (java.io.InputStream in = getClass().getResourceAsStream("/com/drarinor/stub/car.png")) {
            assertArrayEquals(in.readAllBytes(), java.nio.file.Files.readAllBytes(saved[0].toPath()));
        }
    }

    /** Adds a model through the brand → series → model pickers, as the compare page's add button does. */
    private void addModel(ActivityController<HomeCategoryActivity> home, View page, int brand, int series, int model) {
        page.findViewById(R.id.btn_add).performClick();
        SelectCarBrandWithSeriesActivity brands = next(home.get(), SelectCarBrandWithSeriesActivity.class);
        // The row counts follow the catalogue the tests expect: brand 0 has two series and the
        // others one, and only brand 0's series 0 has two models. Other counts would make loaded
        // wait for rows that never come.
        tap(loaded(list(brands, android.R.id.list), 3), brand);
        tap(loaded(brands.seriesListView, brand == 0 ? 2 : 1), series);
        SelectCarModelActivity models = next(brands, SelectCarModelActivity.class);
        tap(loaded(list(models, android.R.id.list), series == 0 && brand == 0 ? 2 : 1), model);
        // Picking a model finishes both pickers at once.
        assertTrue(models.isFinishing() && brands.isFinishing());
        // The compare list is read after this pause and resume, which is when the test expects the
        // new model to show.
        home.pause().resume();
    }

    @Test
    public void compareModelsPickedThroughThePickers() throws Exception {
        signUp("13800000001", "2");
        ActivityController<HomeCategoryActivity> home = Robolectric.buildActivity(HomeCategoryActivity.class,
                new Intent().putExtra("position", 1)).setup();
        View page = page(home.get(), com.drarinor.views.fragments.home.ContrastFragment.class);
        ListView cars = (ListView) page.findViewById(android.R.id.list);
        // Brand 0, series 0, model 1 is 2016款 45TFSI 运动型, the first row of the list asserted
        // below.
        addModel(home, page, 0, 0, 1);
        // Fewer than two checked models: a prompt, no comparison.
        page.findViewById(R.id.btn_contrast).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(home.get().getWindow().getDecorView()).contains(home.get().getString(R.string.select_more_than_two_car_model)));
        // The prompt path starts no activity.
        assertEquals(null, shadowOf(home.get()).getNextStartedActivity());

        addModel(home, page, 0, 0, 0);
        addModel(home, page, 1, 0, 0);
        // The same model picked again is not listed twice, and no later guarantee form starts with it.
        addModel(home, page, 1, 0, 0);
        // Rows keep the order the models were added in, and the repeated pick of brand 1 adds no
        // row, so three rows remain.
        assertEquals(" 奥迪 A4L 2016款 45TFSI 运动型  奥迪 A4L 2016款 35TFSI 舒适型  宝马 3系 2016款 320Li 时尚型 ", rows(cars));
        // A guarantee form built after all the picks must show an empty car-model field.
        assertEquals("", text(Robolectric.buildActivity(com.drarinor.views.activities.resource.activities.WarrantSponsorActivity.class)
                .setup().get().getWindow().getDecorView(), R.id.text_car_model));
        // Unchecked rows stay; the checked one is deleted.
        tap(cars, 0);
        tap(cars, 1);
        page.findViewById(R.id.btn_delete).performClick();
        // Three rows before the delete, two after.
        assertEquals(2, cars.getCount());
        tap(cars, 0);
        tap(cars, 1);
        page.findViewById(R.id.btn_contrast).performClick();
        com.drarinor.views.activities.home.ContrastActivity contrast = next(home.get(), com.drarinor.views.activities.home.ContrastActivity.class);
        View table = contrast.findViewById(R.id.table);
        // The table fills from the server, so the test waits for a known value before reading it.
        waitUntil("the table", () -> texts(table).contains("4761"));
        assertTrue(texts(table), texts(table).contains("奥迪A4L 2016款 45TFSI 运动型") && texts(table).contains("39.68"));
        // "Same / all": shared properties are blanked, the differing ones stay.
        ((ViewGroup) table).findViewById(R.id.btn_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(table), !texts(table).contains("4761") && texts(table).contains("4.00"));
        ((ViewGroup) table).findViewById(R.id.btn_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(table).contains("4761"));
    }

    private void trailer(String tel, String company, String address) throws Exception {
        // Signs up the user, then sets company and a slash-joined three-part address, then the
        // trailer service type, all through server posts.
        String id = signUp(tel, "7").getUserId();
        post("users/set_user", "userId=" + id + "&companyName=" + company + "&addressArea=" + address);
        post("users/set_trailer_service_type", "userId=" + id + "&trailerServiceType=板车");
    }

    @Test
    public void trailerServicesByCityCallAndProfile() throws Exception {
        trailer("13900000001", "京拖", "华北/北京/朝阳区");
        trailer("13900000002", "沪拖", "华东/上海/浦东新区");
        signUp("13800000001", "2");
        HomeCategoryActivity home = Robolectric.buildActivity(HomeCategoryActivity.class,
                new Intent().putExtra("position", 2)).setup().get();
        View page = page(home, com.drarinor.views.fragments.home.TrailerFragment.class);
        ListView trailers = loaded(((PullToRefreshBase<ListView>) page.findViewById(android.R.id.list)).getRefreshableView(), 2);
        // Both trailers show company, service type, the three address parts and a call label. The
        // one added second is listed first.
        assertEquals("沪拖 板车 华东 上海 浦东新区 电话 京拖 板车 华北 北京 朝阳区 电话 ", rows(trailers));

        // A pick cancelled with the back key keeps the list as it is.
        page.findViewById(R.id.text_area).performClick();
        // The started picker is answered with RESULT_CANCELED and a null intent, which must leave
        // the area text empty.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("", text(page, R.id.text_area));
        page.findViewById(R.id.text_area).performClick();
        // peekNextStartedActivity leaves the intent queued, so next can still take it to build the
        // city picker. This copy is what the result is later sent back against.
        Intent pick = shadowOf(home).peekNextStartedActivity();
        SelectCityActivity cities = next(home, SelectCityActivity.class);
        // Area row 0, then city row 1, gives 朝阳区, and the picker finishes itself.
        tap(loaded(list(cities, android.R.id.list), 4), 0);
        tap(loaded(cities.cityListView, 2), 1);
        assertTrue(cities.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("朝阳区", text(page, R.id.text_area));
        // As in loaded, a second of looper time runs before waiting for the list to shrink to the
        // one matching trailer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("one trailer", () -> size(trailers) == 1);
        assertTrue(rows(trailers).contains("京拖"));

        // The row is built from the adapter, and its call button starts ACTION_CALL with the
        // trailer's phone as a tel URI.
        View row = trailers.getAdapter().getView(0, null, trailers);
        row.findViewById(R.id.btn_tel).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        // Tapping the row itself starts the profile screen with that phone in the tel extra.
        tap(trailers, 0);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13900000001", profile.getStringExtra("tel"));
    }
}
