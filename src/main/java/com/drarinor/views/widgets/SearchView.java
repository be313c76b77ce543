/*
 * A search box that shows a delete button and a progress bar while it holds text, asks its
 * SearchListener for new suggestions on each text change, and starts a search from the keyboard's
 * search action. Suggestions and searches reach the listener only once setSearchViewListener has
 * been called. The progress bar stays visible until the caller calls searchFinish, and the delete
 * button empties the field, which hides both views through SearchTextWatcher.
 */
package com.drarinor.views.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;

/**
 * 搜索控件
 * 
 */
public class SearchView extends LinearLayout implements View.OnClickListener {
    private ImageView deleteButton;
    private ProgressBar progressBar;
    EditText input;
    private SearchListener searchListener;
    private final String tag = SearchView.class.getSimpleName();

    /**
     * Holds the latest non-empty text sent to onRefreshAutoComplete.
     */
    private String lastQuery; // 最后一次搜索的字符串
    private Context context;
    private QuickAdapter<String> autoCompleteAdapter; // 自动补全列表适配器

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);

        initViews();
    }

    /**
     * 定义事件
     * @param searchListener
     */
    public void setSearchViewListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        input = (EditText) findViewById(R.id.search_et_input);
        deleteButton = (ImageView) findViewById(R.id.search_iv_delete);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        
        deleteButton.setOnClickListener(this);
        input.addTextChangedListener(new SearchTextWatcher());
        input.setOnClickListener(this);
        
		// 键盘搜索动作监听
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
    		@Override
    		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    			// Only the IME search action is handled here; returning false for any other action
    			// lets its default handling run.
    			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
    				String keyword = input.getText().toString();
    				search(keyword);
    				return true;
    			}
    			return false;
			}
    	});
    }
    
    final void search(String text) {
        if (searchListener != null) {
            // The listener receives the input's current text, read here, rather than the text
            // argument.
            searchListener.onSearch(input.getText().toString());
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // It then asks the input method manager to toggle the soft keyboard, passing
        // HIDE_NOT_ALWAYS as the hide flag.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 搜索完成时隐藏进度条
     */
    public void searchFinish() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv_delete:
                // Clearing the text fires onTextChanged with an empty string, which also hides the
                // progress bar.
                input.setText("");
                deleteButton.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 监听搜索框文字变化
     */
	private class SearchTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Each non-empty change, including each typed character, shows both views and requests
			// suggestions; an empty field hides them without notifying the listener.
			if (!"".equals(s.toString())) {
				// 显示删除按钮
				deleteButton.setVisibility(VISIBLE);
				// 显示进度条
				progressBar.setVisibility(VISIBLE);
				
				if (searchListener != null) {
					// Concatenating with an empty string turns the CharSequence into a String
					// snapshot.
					lastQuery = "" + s;
					searchListener.onRefreshAutoComplete(lastQuery);
				}
			} else {
				// 隐藏删除按钮
				deleteButton.setVisibility(GONE);
				// 隐藏进度条
				progressBar.setVisibility(GONE);
			}
		}
		
		@Override
		public void afterTextChanged(Editable s) {}
	}
	
    /**
     * 自动补全控件的搜索监听接口
     */
    public interface SearchListener {
        /**
         * 开始搜索
         * @param keyword 关键字
         */
        void onSearch(String keyword);

        /**
         * 根据关键字更新自动补全数据
         * @param keyword 关键字
         */
        void onRefreshAutoComplete(String keyword);
    }
	
}
