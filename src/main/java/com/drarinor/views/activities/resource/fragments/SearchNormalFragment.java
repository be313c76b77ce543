/*
 * Screen for posting an in-stock car search request. onResume reloads the car chosen elsewhere
 * from preferences under "selected_car_model", shows its description and decides whether the
 * member-type row is visible. onClick opens picker activities, and their answers come back through
 * onActivityResult into the text views and memberTypeIds. submitPublish checks those fields and
 * hands them to a PublishPresenterImpl, which reports back through the PublishResultView
 * callbacks; onDestroyView clears the stored car.
 */
package com.drarinor.views.activities.resource.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.presenter.resource.PublishPresenterImpl;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.view.PublishResultView;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectCityActivity;
import com.drarinor.views.fragments.BaseFragment;

import java.util.ArrayList;

/**
 * 车源搜索,现货
 */
public class SearchNormalFragment extends BaseFragment implements View.OnClickListener,PublishResultView {

    private final String TAG = SearchNormalFragment.class.getSimpleName();
    @Bind(R.id.text_model) TextView mTextModel;//车款
    @Bind(R.id.text_color) TextView mTextColor;//颜色
    @Bind(R.id.text_sell_area) TextView mTextSellArea;//采购区域
    @Bind(R.id.edit_content) EditText mEditContent;//其它要求
    @Bind(R.id.text_member_type) TextView mTextMemberType;
    @Bind(R.id.ll_member) LinearLayout mLlMember;
    /**
     * Request codes given to startActivityForResult; onActivityResult switches on them, so each
     * must be distinct.
     */
    private final int requestMemberType = 1;
    private final int requestColor = 2;
    private final int requestSellArea = 3;
    private com.drarinor.presenter.contract.PublishView presenter;
    /**
     * Ids returned by the member-type picker; they are sent only when no specification id is set.
     */
    private ArrayList<String> memberTypeIds;
    private CarBean selectedCar;
    /**
     * Kept across view recreation so the layout is inflated once, while binding runs again on
     * every onCreateView.
     */
    private View rootView ;
    private String brandId;
    private String specificationId;


    public static SearchNormalFragment newInstance() {
        return new SearchNormalFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publish_search_normal, container, false);
        }
        ButterKnife.bind(this, rootView);
        // A new presenter is made on each onCreateView, always reporting back to this fragment.
        presenter = new PublishPresenterImpl(this);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Read on every resume, so a car selected in another activity shows up on return. A
        // missing entry sets selectedCar to null but leaves brandId, specificationId and the text
        // as they were.
        selectedCar = (CarBean) PreferenceUtils.getObject(getContext(),"selected_car_model");
        // mTextModel is null before binding, so the views are only touched while bound.
        if (selectedCar != null && mTextModel != null) {
            if (selectedCar != null) {
                brandId = selectedCar.getBrandId();
                specificationId = selectedCar.getSpecificationId();
                // 如果选择了总车型,则去除会员车型的选择,反正相反
                if (!StringUtils.isEmpty(specificationId)) {
                    mLlMember.setVisibility(View.GONE);
                }else {
                    mLlMember.setVisibility(View.VISIBLE);
                }
                // Brand, series, model and price joined by single spaces, where a non-empty custom
                // model replaces the series type name. For example, brand B, series S, empty
                // custom model, type T and price P give "B S T P".
                mTextModel.setText(selectedCar.getBrandName() + " "
                        + selectedCar.getSeriesName() + " " + (StringUtils.isEmpty(
                        selectedCar.getCustomCarModel()) ? selectedCar.getCarSeriesTypeName()
                        : selectedCar.getCustomCarModel()) + " "
                        + selectedCar.getCarSeriesTypePrice());
            }
        }
    }

    @Override @OnClick({
            R.id.ll_model, R.id.ll_color, R.id.ll_sell_area, R.id.btn_buy_publish,R.id.ll_member,
            R.id.btn_publish, R.id.btn_buy_earnest, R.id.btn_buy_publish_push
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_model:// 车款
                Intent model = new Intent(getContext(), SelectCarBrandWithSeriesActivity.class);
                model.putExtra("showFooterView",true);
                startActivityForResult(model, requestColor);
                break;
            case R.id.ll_color:// 颜色
                Intent intent = new Intent(getContext(), SelectCarColorActivity.class);
                startActivityForResult(intent, requestColor);
                break;
            case R.id.ll_sell_area:// 采购区域
                Intent sellArea = new Intent(getContext(), SelectCityActivity.class);
                startActivityForResult(sellArea, requestSellArea);
                break;
            // The keyboard is hidden first, which needs the host activity to be a BaseActivity,
            // and then the form is checked and sent.
            case R.id.btn_buy_publish:// 提交寻购信息
                ((BaseActivity) getActivity()).hideInput(getContext(), mEditContent);
                submitPublish();
                break;
            case R.id.ll_member:// 选择会员车型
                Intent memberType = new Intent(getContext(), MemberTypeActivity.class);
                startActivityForResult(memberType, requestMemberType);
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent is ignored, leaving the earlier text in place; resultCode is not
        // checked here.
        if (data != null) {
            switch (requestCode) {
                case requestColor:
                    String result = data.getStringExtra("color");
                    mTextColor.setText(result);
                    break;
                case requestSellArea:
                    String area = data.getStringExtra("area");
                    String city = data.getStringExtra("city");
                    // Shown as area/city: area "A" and city "B" give "A/B".
                    mTextSellArea.setText(area + "" + "/" + city);
                    break;
                case requestMemberType:
                    mTextMemberType.setText(data.getStringExtra("member_type"));
                    // Read as a Serializable and cast to ArrayList<String>, replacing any earlier
                    // list.
                    memberTypeIds = (ArrayList<String>) data.getSerializableExtra("member_type_id");
            }
        }
    }


    private void submitPublish() {
        // Empty input becomes "", so the content sent is never null.
        String content =
                TextUtils.isEmpty(mEditContent.getText()) ? "" : mEditContent.getText().toString();
        // Checks run in order: car, then color and area, then member type. Only the first failing
        // check acts.
        if (TextUtils.isEmpty(mTextModel.getText()) || selectedCar == null) {
            SnackbarUtil.show((Activity) getContext(), R.string.buy_info_is_empty);
        } else if (TextUtils.isEmpty(mTextColor.getText()) || TextUtils.isEmpty(
                mTextSellArea.getText())) {
            // 颜色或采购区域为空时不提交,也不提示
        } else {
            // 选择了总车型,就不用选择会员车型了
            if(StringUtils.isEmpty(specificationId) && TextUtils.isEmpty(mTextMemberType.getText())) {
                SnackbarUtil.show((Activity) getContext(), R.string.buy_info_is_empty);
            } else {
                String color = mTextColor.getText().toString();
                String sellArea = mTextSellArea.getText().toString();
                // The first argument is null and the car's series type id goes second.
                // memberTypeIds is sent as its ArrayList text, for example ids 3 and 7 give "[3,
                // 7]", and null is sent when a specification id exists.
                presenter.publish(null, selectedCar.getCarSeriesTypeId(), color, sellArea, content, brandId,
                        specificationId, StringUtils.isEmpty(specificationId)? memberTypeIds.toString(): null);
            }
        }
    }

    @Override public void showPublishResult(String reuslt) {
        // "error" in any letter case is ignored. "SUCCESS" shows the success message and sets
        // result code 3 on the host activity, and any other text is shown as the message.
        if (!reuslt.equalsIgnoreCase("error")) {
            if (reuslt.equalsIgnoreCase("SUCCESS")) {
                SnackbarUtil.show((Activity) getContext(), R.string.publish_success);
                ((Activity)getContext()).setResult(3, new Intent());
            }else {
                SnackbarUtil.show((Activity) getContext(), reuslt);
            }
        }
    }

    /**
     * Loading shows and hides BaseFragment's dialog; the error and empty views have no handling.
     */
    @Override public void showLoading(int message) {
        super.showLoadingDialog(message);
    }

    @Override public void showErrorView() {

    }

    @Override public void showEmptyView() {

    }

    @Override public void hideLoading() {
        super.dismissLoadingDialog();
    }
    
    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the stored car so the next screen starts with no selection, since onResume reads
        // this key.
        PreferenceUtils.putObject(getContext(),"selected_car_model",null);
    }


}
