/*
 * Presenter for a contact's detail screen. On behalf of the signed-in user it looks up, deletes,
 * sets a remark name for, or adds a contact identified by phone number. Each request builds a map
 * holding the user's id and the contact's tel and hands it to a ManageRequest built with this
 * presenter. Results return through the four show methods and are forwarded unchanged to the
 * ContactDetailView. The user bean is read from the application once, in the constructor.
 */
package com.drarinor.presenter.friend;

import com.drarinor.CXYApplication;
import com.drarinor.bean.UserBean;
import com.drarinor.bean.UserDetailBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.car.CustomerDetailView;
import com.drarinor.request.api.contract.RecordRequest;
import com.drarinor.util.StringUtils;
import com.drarinor.views.common.activities.view.ContactDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of interface {@link CustomerDetailView}.
 */

public class ContactDetailPresenter extends BasePresenter<ContactDetailView> implements CustomerDetailView {

    private ContactDetailView view;

    private RecordRequest model;

    private UserBean user;

    @Override
    public void attachView(ContactDetailView view) {
        this.view = view;
    }

    /**
     * attachView is overridden and only stores its argument, so calling it before the other fields
     * are set is fine.
     */
    public ContactDetailPresenter(ContactDetailView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.ManageRequest(this);
        this.user = CXYApplication.getInstance().getUserBean();
    }
    @Override
    public void requestBasic(String tel) {
        // An empty tel skips the request entirely. The same guard is repeated in each of the four
        // request methods, none of which checks the user.
        if (!StringUtils.isEmpty(tel)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.getUserId());
            map.put("tel", tel);

            model.requestBasic(map);
        }
    }

    @Override
    public void requestDelete(String tel) {
        if (!StringUtils.isEmpty(tel)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.getUserId());
            map.put("tel", tel);

            model.requestDelete(map);
        }
    }

    @Override
    public void requestRemarks(String tel, String remarksName) {
        if (!StringUtils.isEmpty(tel)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.getUserId());
            map.put("tel", tel);
            // Only tel is checked, so the remark name is sent as given, even when empty or null.
            map.put("name", remarksName);

            model.requestRemarks(map);
        }
    }

    @Override
    public void requestAdd(String tel) {
        if (!StringUtils.isEmpty(tel)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.getUserId());
            map.put("tel", tel);

            model.requestAdd(map);
        }
    }

    @Override
    public void showBasic(UserDetailBean customer) {
        view.showBasic(customer);
    }

    @Override
    public void showDeleteResult(String result) {
        view.showDeleteResult(result);
    }

    @Override
    public void showRemarksResult(String result) {
        view.showRemarksResult(result);
    }

    @Override
    public void showAddResult(String result) {
        view.showAddResult(result);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        // After detaching, any result or finish callback throws NullPointerException.
        view = null;
    }
}
