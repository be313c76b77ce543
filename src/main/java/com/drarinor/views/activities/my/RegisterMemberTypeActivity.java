/*
 * Lets a newly registering user pick a member type and send it to the server. onCreate inflates
 * the layout, binds the radio group and installs a done menu. The menu's click handler reads the
 * checked option's tag and either shows a warning or posts the tag through the base class request.
 * The base class answers through success, which on a non-error reply stores the parsed user,
 * broadcasts a friend-list refresh, opens MainActivity and closes both this screen and
 * LoginActivity.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册时选择会员类型
 */
public class RegisterMemberTypeActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @Bind(R.id.type_group)RadioGroup typeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CXYApplication.getInstance().addActivity(this);
        addView(R.layout.activity_register_member_type);
        // Binding must follow addView, because the binder requires type_group to already be in the
        // view hierarchy and throws if it cannot find it.
        ButterKnife.bind(this);
        initTitleAndMenu();
    }

    private void initTitleAndMenu() {
        setTitle(R.string.member_type);
        setMenuResId(R.menu.menu_done,this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The tag of the checked radio button is the member type value sent to the server, so
        // every option in the layout must carry a tag.
        // With no option checked the group answers -1, and no tag is read.
        Object type = typeGroup.getCheckedRadioButtonId() == -1 ? null : getView(typeGroup.getCheckedRadioButtonId()).getTag();
        if (type == null){
            // No option is checked, or the checked option has no tag, so nothing is sent.
            SnackbarUtil.show(this,R.string.select_car_type);
        }else{
            registerMemberType(type.toString());
        }
        return false;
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

    private void registerMemberType(String type) {
        setLoadingText(R.string.registering);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // Sends the single "type" parameter to loginAddVerificationPath, and the reply arrives
        // later in success.
        super.request(com.drarinor.util.ApiUrls.loginAddVerificationPath, map);
    }

    @Override
    public void success(String result) {
        // A reply of "error" in any letter case is taken as a failed request, and nothing further
        // happens.
        if (!result.equalsIgnoreCase("error")){
            try{
                UserBean userBean = JSON.parseObject(result, UserBean.class);
                // Asks any receiver registered for the update_friend_list action to reload, with
                // friend_list_force_refresh set to true.
                sendBroadcast(new Intent("update_friend_list").putExtra("friend_list_force_refresh", true));
                CXYApplication.getInstance().setUserBean(userBean);
                startActivity(new Intent(this, MainActivity.class));
                // Closes LoginActivity by its simple class name and then this screen, so neither
                // remains on the back stack behind MainActivity.
                CXYApplication.getInstance().finishSpecifyActivity(LoginActivity.class.getSimpleName());
                this.finish();
            }catch (Exception e){
            }

        }
    }
}
