/*
 * Manages a service provider's profile screen: bound sales phone numbers, company bank accounts,
 * the trailer service vehicle classes and an authentication badge. initViews binds the views and
 * picks which sections show from the type_id intent extra. It then attaches two adapters to the
 * shared salesTels and bankAccounts lists and fires the load and authentication status requests.
 * Each request method puts a flag string into its parameters, and success branches on those same
 * flag values. The default response refills both lists and the checkboxes, while successful
 * deletes and bank account adds reload through requestSalesAndAccounts. The check and row click
 * listeners are handed the activity, and the package-private smallCarType, bigCarType, salesTels
 * and delete methods are within their reach.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.BankAccountBean;
import com.drarinor.bean.MyServiceBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.MobileValidator;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.CustomListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalData4SActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    private CustomListView mobileListView;
    private TextView addMobileButton;
    private EditText accountNameEdit;
    private EditText bankNameEdit;
    private EditText accountNumberEdit;
    private EditText mobileEdit;
    private CustomListView companyAccountListView;
    private ImageView addAccountButton;
    private TextView authenText;
    /**
     * Red 15 by 15 badge attached to the right of authenText; success hides it when the
     * authentication status response is "2" and shows it for any other non-error response.
     */
    private com.drarinor.views.widgets.BadgeView authenBadge;
    private LinearLayout trailerServiceLayout;
    private LinearLayout salesLayout;
    CheckBox smallCarCheckBox;
    CheckBox bigCarCheckBox;

    /**
     * Read from the type_id extra; it decides the visible sections in initViews and whether the
     * submit menu item does anything in onMenuItemClick.
     */
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_personal_data4_s);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.my_service);
        user = CXYApplication.getInstance().getUserBean();
        mobileListView = (CustomListView) getView(R.id.listview_mobile);
        addMobileButton = (TextView) getView(R.id.tv_add_mobile);
        addMobileButton.setOnClickListener(this);
        companyAccountListView = (CustomListView) getView(R.id.listview_company_account);
        accountNameEdit = (EditText) getView(R.id.edit_account_name);
        bankNameEdit = (EditText) getView(R.id.edit_bank);
        accountNumberEdit = (EditText) getView(R.id.edit_account_number);
        mobileEdit = (EditText) getView(R.id.edit_mobile);
        trailerServiceLayout = (LinearLayout) getView(R.id.ll_trailer_service_container);
        salesLayout = (LinearLayout) getView(R.id.ll_sales_container);

        smallCarCheckBox = (CheckBox) getView(R.id.checkbox_small_car);
        bigCarCheckBox = (CheckBox) getView(R.id.checkbox_big_car);
        // Nothing in this class writes smallCarType or bigCarType; computeTrailerServiceType only
        // reads them, and both are package-private, so these listener classes in the same package
        // can reach them.
        smallCarCheckBox.setOnCheckedChangeListener(new PersonalData4STextCheckListener(this));
        bigCarCheckBox.setOnCheckedChangeListener(new PersonalData4SSecondCheckListener(this));

        addAccountButton = (ImageView) getView(R.id.img_add_account);
        addAccountButton.setOnClickListener(this);
        typeId = getIntent().getStringExtra("type_id");

        authenText = (TextView) getView(R.id.tv_authen);
        authenText.setOnClickListener(this);
        authenBadge = new com.drarinor.views.widgets.BadgeView(this);
        authenBadge.setTargetView(authenText);
        authenBadge.setText("");
        authenBadge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        authenBadge.setHeight(15);
        authenBadge.setWidth(15);
        authenBadge.setBackground(15, getResources().getColor(R.color.red));
        authenBadge.setBadgeMargin(0, 0, 30, 0);

        // For "7" the trailer section shows and the sales section hides. For any other type the
        // trailer section hides; the sales section is made visible only for "3" and otherwise
        // keeps the visibility set by the layout.
        if (typeId.equalsIgnoreCase("7")) {
            trailerServiceLayout.setVisibility(View.VISIBLE);
            salesLayout.setVisibility(View.GONE);
        } else {
            trailerServiceLayout.setVisibility(View.GONE);
            if (typeId.equalsIgnoreCase("3")) {
                salesLayout.setVisibility(View.VISIBLE);
            }
        }

        setMenuResId(R.menu.menu_personal_data_4s, this);


        // The lists are created before the adapters because both adapters read them in getCount.
        // success later refills the same list objects with clear and addAll, so the adapters never
        // need a new reference.
        salesTels = new ArrayList<>();
        bankAccounts = new ArrayList<>();

        salesTelAdapter = new SalesTelAdapter();
        bankAccountAdapter = new BankAccountAdapter(bankAccounts);
        mobileListView.setAdapter(salesTelAdapter);
        companyAccountListView.setAdapter(bankAccountAdapter);

        // Both requests go out back to back, each one opening a loading dialog; their responses
        // are told apart in success by the default and get_authen flags.
        requestSalesAndAccounts();
        requestAuthenStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sends only the user id and the get_authen flag; with no logged-in user nothing is sent and
     * the badge keeps its initial state.
     */
    private void requestAuthenStatus() {

        if (user != null) {
            showLoadingDialog(false);

            Map<String, String> params = new HashMap<>();
            params.put("userId", user.getUserId());
            params.put("flag", getAuthenFlag);
            super.request(ApiUrls.identityInformationPath, params);
        }
    }

    /**
     * Only action_submit is handled, and only for type "7"; for other types the submit item does
     * nothing. The method returns false in every case.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                if (typeId.equalsIgnoreCase("7")) {
                    computeTrailerServiceType();
                    if (StringUtils.isEmpty(trailerServiceType)) {
                        SnackbarUtil.show(this, R.string.select_service_property);
                    } else {
                        submitTrailerService();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_authen:
                startActivity(new Intent(this, ApplyCertificationActivity.class));
                break;
            case R.id.tv_add_mobile:
                hideInput(this, mobileEdit);
                // The number is checked with MobileValidator before any request; addMobile then
                // reads mobileEdit again to build the parameters.
                if (MobileValidator.validateMobile(mobileEdit.getText().toString())) {
                    addMobile();
                } else {
                    SnackbarUtil.show(this, R.string.mobile_error);
                }
                break;
            case R.id.img_add_account:
                hideInput(this, accountNameEdit);
                hideInput(this, bankNameEdit);
                hideInput(this, accountNumberEdit);
                if (bankAccountValid(this, accountNameEdit, bankNameEdit, accountNumberEdit)) {
                    submitBankAccount();
                }
                break;
        }
    }

    /** Checks a bank account's name, bank and number (also for AddCreditCardActivity); shows the first fault. */
    static boolean bankAccountValid(BaseActivity activity, EditText accountNameEdit, EditText bankNameEdit, EditText accountNumberEdit) {
        // The checks run in this order and stop at the first one that fires. A true result from
        // MobileValidator.validateBankCardLength is what triggers the length message. The method
        // returns true only when none of the three branches fired.
        if (StringUtils.isEmpty(accountNameEdit.getText().toString())) {
            SnackbarUtil.show(activity, R.string.account_name_empty);
        } else if (StringUtils.isEmpty(bankNameEdit.getText().toString())) {
            SnackbarUtil.show(activity, R.string.account_bank_empty);
        } else if (MobileValidator.validateBankCardLength(accountNumberEdit.getText().toString())) {
            SnackbarUtil.show(activity, R.string.bank_card_number_length_error);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Package-private so listener classes in this package can reach them; an empty or null value
     * means that vehicle class is not selected.
     */
    String smallCarType;
    String bigCarType;
    private String trailerServiceType;

    /**
     * Joins the two selections with the small car part first. For example, small "S" with big
     * empty gives "S", both set gives "S/B", and both empty gives "", which onMenuItemClick
     * rejects with select_service_property.
     */
    private void computeTrailerServiceType() {
        if (StringUtils.isEmpty(smallCarType) && StringUtils.isEmpty(bigCarType)) {
            trailerServiceType = "";
            return;
        }
        if (StringUtils.isEmpty(smallCarType) && !StringUtils.isEmpty(bigCarType)) {
            trailerServiceType = bigCarType;
            return;
        }
        if (!StringUtils.isEmpty(smallCarType) && StringUtils.isEmpty(bigCarType)) {
            trailerServiceType = smallCarType;
            return;
        }
        if (!StringUtils.isEmpty(smallCarType) && !StringUtils.isEmpty(bigCarType)) {
            trailerServiceType = smallCarType + "/" + bigCarType;
        }
    }

    /**
     * Loads the sales numbers, bank accounts and trailer service name under the default flag;
     * success replaces both lists from the response.
     */
    private void requestSalesAndAccounts() {

        if (user != null) {
            showLoadingDialog(false);

            Map<String, String> params = new HashMap<>();
            params.put("userId", user.getUserId());
            params.put("flag", defaultFlag);
            super.request(ApiUrls.getUserServicePath, params);
        }
    }

    private void submitBankAccount() {
        if (user != null) {
            showLoadingDialog(false);

            Map<String, String> params = new HashMap<>();
            params.put("userId", user.getUserId());
            // Spaces are stripped from the account number only, so "1234 5678" is sent as
            // "12345678", while the name and bank text go as typed.
            params.put("bankAccountNumber", accountNumberEdit.getText().toString().replace(" ", ""));
            params.put("bankAccountName", accountNameEdit.getText().toString());
            params.put("bankAccountText", bankNameEdit.getText().toString());
            params.put("flag", addBankFlag);
            super.request(ApiUrls.addBankCardAccountPath, params);
        }
    }

    /**
     * Package-private so classes in this package can call it; on a SUCCESS response success
     * reloads both lists through requestSalesAndAccounts.
     */
    final void deleteBankAccount(String bankAccountId) {
        if (user != null) {
            showLoadingDialog(false);

            Map<String, String> params = new HashMap<>();
            params.put("userId", user.getUserId());
            params.put("bankAccountId", bankAccountId);
            params.put("flag", deleteBankFlag);
            super.request(ApiUrls.deleteBankCardAccountPath, params);
        }
    }

    /**
     * Sends the number as shown in the row; a SUCCESS response reloads both lists in the same way
     * as a bank account delete.
     */
    final void deleteSalesTel(String salesTel) {
        if (user != null) {
            showLoadingDialog(false);

            Map<String, String> params = new HashMap<>();
            params.put("salesTel", salesTel);
            params.put("userId", user.getUserId());
            params.put("flag", deleteMobileFlag);
            super.request(ApiUrls.deleteSalesUserPath, params);
        }
    }

    /**
     * Unlike deletes and bank account adds, a SUCCESS response here only shows add_mobile_hint and
     * does not reload the lists.
     */
    private void addMobile() {
        if (user != null) {
            showLoadingDialog(false);

            Map<String, String> params = new HashMap<>();
            params.put("userId", user.getUserId());
            params.put("salesTel", mobileEdit.getText().toString());
            params.put("flag", addMobileFlag);
            super.request(ApiUrls.addSalesUserPath, params);
        }
    }

    /**
     * Sends the value that computeTrailerServiceType produced just before; a SUCCESS response
     * finishes the activity through DelayedActions.activityDelayedFinish.
     */
    private void submitTrailerService() {
        showLoadingDialog(false);

        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trailerServiceType", trailerServiceType);
        params.put("flag", serviceFlag);
        super.request(ApiUrls.setTrailerServiceTypePath, params);
    }

    @Override
    public void success(String content, String flag) {
        // Content "error" is ignored for every flag, and so is any flag that matches none of the
        // branches below.
        if (!content.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(defaultFlag)) {
                // When a list in the response is null, the matching list stays cleared and empty,
                // and its adapter is still notified so the rows disappear.
                MyServiceBean myService = JSON.parseObject(content, MyServiceBean.class);
                salesTels.clear();
                if (myService.getSalesTel() != null) {
                    salesTels.addAll(myService.getSalesTel());
                }
                salesTelAdapter.notifyDataSetChanged();
                bankAccounts.clear();
                if (myService.getUserBankAccountlist() != null) {
                    bankAccounts.addAll(myService.getUserBankAccountlist());
                }
                bankAccountAdapter.notifyDataSetChanged();
                // The name is matched against the localized small_car and big_car strings.
                // Checkboxes are only ever set to checked here, never cleared, and setChecked
                // fires the listeners from initViews whenever the state changes.
                if (!com.drarinor.util.StringUtils.isEmpty(myService.getTrailerServiceTypeName())) {
                    if (myService.getTrailerServiceTypeName().contains(getString(R.string.small_car))
                            && myService.getTrailerServiceTypeName().contains(getString(R.string.big_car))) {
                        smallCarCheckBox.setChecked(true);
                        bigCarCheckBox.setChecked(true);
                    } else if (myService.getTrailerServiceTypeName().contains(getString(R.string.small_car))) {
                        smallCarCheckBox.setChecked(true);
                    } else if (myService.getTrailerServiceTypeName().contains(getString(R.string.big_car))) {
                        bigCarCheckBox.setChecked(true);
                    }
                }
            } else if (flag.equalsIgnoreCase(addMobileFlag)) {
                if (content.equalsIgnoreCase("SUCCESS")) {
                    SnackbarUtil.show(this, R.string.add_mobile_hint);
                }
            } else if (flag.equalsIgnoreCase(deleteMobileFlag)) {
                if (content.equalsIgnoreCase("SUCCESS")) {
                    requestSalesAndAccounts();
                }
            } else if (flag.equalsIgnoreCase(addBankFlag)) {
                if (content.equalsIgnoreCase("SUCCESS")) {
                    requestSalesAndAccounts();
                }
            } else if (flag.equalsIgnoreCase(deleteBankFlag)) {
                if (content.equalsIgnoreCase("SUCCESS")) {
                    requestSalesAndAccounts();
                }
            } else if (flag.equalsIgnoreCase(serviceFlag)) {
                if (content.equalsIgnoreCase("SUCCESS")) {
                    com.drarinor.util.DelayedActions.activityDelayedFinish(this);
                }
            } else if (flag.equalsIgnoreCase(getAuthenFlag)) {
                if (!content.equalsIgnoreCase("error")) {
                    if (content.equalsIgnoreCase("2")) {
                        authenBadge.setVisibility(View.GONE);
                    } else {
                        authenBadge.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Reads the outer salesTels field directly rather than holding its own reference, so refills
     * in success show up after notifyDataSetChanged.
     */
    class SalesTelAdapter extends BaseAdapter {
        final PersonalData4SActivity activity = PersonalData4SActivity.this;

        @Override
        public int getCount() {
            return salesTels.size();
        }

        @Override
        public Object getItem(int position) {
            return salesTels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled convertView is reused as is; only a new row is inflated, with no
                // parent.
                convertView = LayoutInflater.from(PersonalData4SActivity.this).inflate(R.layout.item_binging_sales, null);
            }

            TextView telText = com.drarinor.util.ViewUtils.get(convertView, R.id.tv_tel);
            TextView deleteText = com.drarinor.util.ViewUtils.get(convertView, R.id.tv_delete);
            telText.setText(salesTels.get(position));
            // A new listener carrying the current position is set on every bind, so a recycled row
            // never keeps a stale position.
            deleteText.setOnClickListener(new PersonalData4SItemClickListener(this, position));
            return convertView;
        }
    }

    /**
     * The list passed in is bankAccounts itself, so the in-place clear and addAll in success are
     * what this adapter shows.
     */
    class BankAccountAdapter extends BaseAdapter {
        final PersonalData4SActivity activity = PersonalData4SActivity.this;

        public BankAccountAdapter(List<BankAccountBean> accounts) {
            this.accounts = accounts;
        }

        List<BankAccountBean> accounts;

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PersonalData4SActivity.this).inflate(R.layout.item_company_account, null);
            }

            TextView accountText = com.drarinor.util.ViewUtils.get(convertView, R.id.tv_account_name);
            TextView numberText = com.drarinor.util.ViewUtils.get(convertView, R.id.tv_account);
            TextView bankText = com.drarinor.util.ViewUtils.get(convertView, R.id.tv_bank);
            ImageView deleteImage = com.drarinor.util.ViewUtils.get(convertView, R.id.img_delete);
            // The delete icon is forced visible on every bind, whatever the layout sets.
            deleteImage.setVisibility(View.VISIBLE);

            accountText.setText(accounts.get(position).getBankAccountName());
            numberText.setText(accounts.get(position).getBankAccountNumber());
            bankText.setText(accounts.get(position).getBankAccountText());
            deleteImage.setOnClickListener(new BankAccountClickListener(this, position));
            return convertView;
        }
    }

    List<String> salesTels;
    private List<BankAccountBean> bankAccounts;
    private SalesTelAdapter salesTelAdapter;
    private BankAccountAdapter bankAccountAdapter;
    private UserBean user;
    private String TAG = "PersonalData4SActivity";
    /**
     * Each request sends one of these flags in its parameters, and success compares them
     * case-insensitively, so each value must stay distinct from the others.
     */
    private String defaultFlag = "default";
    private String deleteBankFlag = "delete_bank";
    private String addBankFlag = "add_bank";
    private String deleteMobileFlag = "delete_mobile";
    private String addMobileFlag = "add_mobile";
    private String serviceFlag = "service";
    private String getAuthenFlag = "get_authen";
}
