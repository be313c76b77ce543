/*
 * Offers a fixed list of procedure names from the procedures_array resource, plus a footer field
 * for a custom one, and returns the chosen or typed text to the caller in a "type" extra. The list
 * is filled once in initViews with pulling turned off in both directions. Both a tapped row and
 * the done menu end by setting the result and finishing.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class SelectProceduresActivity extends BaseActivity implements
	Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    private final String tag = SelectProceduresActivity.class.getSimpleName();
    private Context context;
    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private View footerView;
    private com.joanzapata.android.QuickAdapter adapter = new SelectProceduresAdapter(this, this, R.layout.item_select_procedures);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	addView(R.layout.activity_select_procedures);
	CXYApplication.getInstance().addActivity(this);
	context = this;
    }

    @Override
    public void initViews() {
	setTitle(R.string.publish_procedures);

	pullToRefreshListView = (PullToRefreshListView) getView(android.R.id.list);
	// Both pull gestures are off because the items come from resources and are never reloaded.
	pullToRefreshListView.setPullRefreshEnabled(false);
	pullToRefreshListView.setPullLoadEnabled(false);
	listView = pullToRefreshListView.getRefreshableView();
	footerView = getLayoutInflater().inflate(
		R.layout.list_footer_custom_type, null);
	// The footer is added before setAdapter, which older Android versions of ListView require for
	// footers.
	if (listView.getFooterViewsCount() == 0) {
	    listView.addFooterView(footerView);
	}
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(this);
	loadProcedures();

	// The done menu reads the footer's field, so it is set up only after the footer exists.
	setMenuResId(R.menu.menu_done, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
	EditText editText = (EditText) footerView.findViewById(R.id.edit_custom);
	hideInput(context, editText);
	// Blank text keeps the screen open with a prompt; otherwise the text is returned as the type.
	if (!TextUtils.isEmpty(editText.getText())) {
	    Intent intent = new Intent();
	    intent.putExtra("type", editText.getText().toString());
	    setResult(Activity.RESULT_CANCELED, intent);
	    finish();
	} else {
	    SnackbarUtil.show((Activity) context, R.string.input_custom_type);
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

    private void loadProcedures() {
	String[] procedures = getResources().getStringArray(
		R.array.procedures_array);
	// The items keep the order they have in the resource array.
	adapter.addAll(Arrays.asList(procedures));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			    long id) {
	// A position at or past the item count, such as the footer row, is ignored here; the footer's
	// text goes back through the done menu instead.
	if (position >= adapter.getCount()) {
	    return;
	}
	Intent intent = new Intent();
	// The tapped procedure's text goes back unchanged as the "type" extra.
	intent.putExtra("type", (String) adapter.getItem(position));
	setResult(Activity.RESULT_CANCELED, intent);
	finish();
    }
}
