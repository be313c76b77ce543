/*
 * Hosts each of the two buy-form fragments in a bare FragmentActivity and fills it through the
 * picker helpers of the publishing test. It then opens the earnest-car screen from the form's
 * button. fill does the whole job: it attaches the fragment, runs the model, colour, area and
 * optional member-type pickers in order, and checks the form's combined text.
 */
package com.drarinor.views.activities.resource.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.views.common.activities.EarnestCarActivity;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.drarinor.views.activities.resource.activities.SearchPublishJobsTest.pick;
import static com.drarinor.views.activities.resource.activities.SearchPublishJobsTest.pickModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The two buy forms, which nothing in the app shows: here each in an activity of its own. */
@RunWith(RobolectricTestRunner.class)
public class BuyFormJobsTest extends AppTestSupport {

    /** Fills the form through its pickers and opens the earnest screen from it. */
    private void fill(Fragment form, Class<?> modelPicker, boolean memberType) throws Exception {
        // The controller is kept so that the pause and resume after pickModel can be driven on
        // this host.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // commitNow adds the fragment synchronously, so getView on the next line already has the
        // inflated form.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        View view = form.getView();

        view.findViewById(R.id.ll_model).performClick();
        assertEquals(modelPicker.getName(), started(host));
        pickModel();
        controller.pause().resume();
        // A picker left without a choice keeps the form as it is.
        pick(host, view, R.id.ll_color, SelectCarColorActivity.class, null);
        // The colour field's text is trimmed, so only blank output passes after the choiceless
        // pick.
        assertEquals("", texts(view.findViewById(R.id.text_color)).trim());
        pick(host, view, R.id.ll_color, SelectCarColorActivity.class, new Intent().putExtra("color", "白色/黑色"));
        // The sell-area row here starts the area picker and gets back only an area, 华北, with no
        // city.
        pick(host, view, R.id.ll_sell_area, SelectAreaActivity.class, new Intent().putExtra("area", "华北"));
        if (memberType) {
            pick(host, view, R.id.ll_member, MemberTypeActivity.class, new Intent().putExtra("member_type", "4S店"));
        }
        String shown = texts(view);
        // When memberType is false the last clause is contains(""), which matches any text.
        assertTrue(shown, shown.contains("2016款 35TFSI 舒适型") && shown.contains("白色/黑色") && shown.contains("华北")
                && shown.contains(memberType ? "4S店" : ""));

        view.findViewById(R.id.btn_buy_earnest).performClick();
        next(host, EarnestCarActivity.class);
    }

    @Test
    public void buyFormsFillFromTheirPickersAndOpenTheEarnestCars() throws Exception {
        signUp("13800000031", "2");
        // The entrance form's model row starts the parallel-import type picker and the form has no
        // member row. The normal form starts the brand-and-series picker and has one.
        fill(BuyEntranceFragment.newInstance(), SelectParallelImportTypeActivity.class, false);
        fill(BuyNormalFragment.newInstance(), SelectCarBrandWithSeriesActivity.class, true);
    }
}
