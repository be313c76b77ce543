/*
 * Shows a table comparing car models whose ids come in the launch intent. The presenter's result
 * fills the full model list and the same list. buildTable turns the displayed list into column
 * titles, widths and three groups of property rows, then gives a new adapter to the
 * TableFixHeaders view. The adapter walks the groups to map the view's rows and columns, with -1
 * for the header row and title column, onto title rows and property rows.
 */
package com.drarinor.views.activities.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.ComparedDetailBean;
import com.drarinor.bean.ComparedModelBean;
import com.drarinor.presenter.home.ContrastPresenter;
import com.drarinor.presenter.home.contract.ContrastView;
import com.drarinor.util.LogUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.table.TableFixHeaders;
import com.drarinor.views.widgets.table.adapter.TableAdapterBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ContrastActivity extends BaseActivity implements ContrastResultView {

    private final String tag = ContrastActivity.class.getSimpleName();
    /**
     * Read from the carModelIds extra; null or empty means no request is sent.
     */
    private ArrayList<String> carModelIds;

    private List<ComparedModelBean> modelList;// 总列表
    private List<ComparedModelBean> sameList;// 相同列表
    private List<ComparedModelBean> displayedList;// 显示列表

    private ContrastView presenter;
    private TableFixHeaders tableView;

    private ContrastTableAdapter adapter;
    /**
     * Index 0 is the empty corner title; index i is the name of displayedList's model i-1, which
     * the adapter reads as column + 1.
     */
    private String[] rowTitles;

    /**
     * Loaded in buildTable; ContrastRow reads indices 1 to 8 and the adapter derives its row count
     * from the length.
     */
    private String[] propertyNames;

    /**
     * Rebuilt on each buildTable: the first group holds properties 1-3, the second 4-6 and the
     * third 7-8. With one title row per group, that makes 11 table rows.
     */
    private ContrastGroup[] groups;

    /**
     * Sizes in dp: the title column gets headerWidth and each model column cellWidth; getWidth
     * scales them by density.
     */
    private final int headerWidth = 100;
    private final int cellWidth = 130;
    private int[] columnWidths;
    /**
     * True while the full model list is displayed; it starts true because showContrastResult fills
     * displayedList from the full list.
     */
    private boolean showSame = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_home_contrast);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_contrast);
        tableView = getView(R.id.table);
        carModelIds = getIntent().getStringArrayListExtra("carModelIds");

        modelList = new ArrayList<>();
        sameList = new ArrayList<>();
        displayedList = new ArrayList<>();
        presenter = new ContrastPresenter(this);
        loadData();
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

    private void loadData() {
        if (carModelIds != null && carModelIds.size() > 0) {
            // The ids go as one string built by ArrayList.toString, so ids a and b are sent as
            // "[a, b]".
            presenter.requestContrastList(carModelIds.toString());
        }
    }

    /**
     * Recomputes everything from displayedList and sets a fresh adapter, so it must run after
     * every change to that list. Example with two models: rowTitles is ["", name0, name1] and
     * columnWidths is [100, 130, 130].
     */
    private void buildTable() {
        rowTitles = new String[displayedList.size() + 1];// 车型名称，首列留空
        columnWidths = new int[displayedList.size() + 1];// 展示列宽
        propertyNames = getResources().getStringArray(R.array.contrast_property_array);// 属性名字数组
        groups = new ContrastGroup[]{// 分组
                new ContrastGroup("基本信息"), new ContrastGroup("车体"), new ContrastGroup("其他")};
        for (int i = 0; i < displayedList.size() + 1; i++) {
            if (i == 0) {// 第一个空缺先赋值
                rowTitles[i] = "";
                columnWidths[i] = headerWidth;
            } else {
                rowTitles[i] = displayedList.get(i - 1).getComparedName();
                columnWidths[i] = cellWidth;
                if (i == displayedList.size() - 1) {
                    columnWidths[i + 1] = cellWidth;
                }
            }
        }
        // Each number picks a getter in ContrastRow, and each row copies the displayed models'
        // values at this moment.
        groups[0].rows.add(new ContrastRow(1, displayedList));
        groups[0].rows.add(new ContrastRow(2, displayedList));
        groups[0].rows.add(new ContrastRow(3, displayedList));
        groups[1].rows.add(new ContrastRow(4, displayedList));
        groups[1].rows.add(new ContrastRow(5, displayedList));
        groups[1].rows.add(new ContrastRow(6, displayedList));
        groups[2].rows.add(new ContrastRow(7, displayedList));
        groups[2].rows.add(new ContrastRow(8, displayedList));
        adapter = new ContrastTableAdapter(this, groups);
        tableView.setAdapter(adapter);
    }

    /**
     * The first call switches from the full list to sameList and the next call switches back. The
     * table is rebuilt either way, even when the chosen list is empty.
     */
    final void toggleSameItems() {
        displayedList.clear();
        if (showSame) {
            showSame = false;
            displayedList.addAll(sameList);
        } else {
            showSame = true;
            displayedList.addAll(modelList);
        }
        buildTable();
    }

    /**
     * Results are appended to the three lists; an empty model list leaves no table built, while
     * sameList is kept for toggleSameItems.
     */
    @Override
    public void showContrastResult(ComparedDetailBean results) {
        modelList.addAll(results.getComparedDetailModelList());
        sameList.addAll(results.getComparedDetailTheSameList());
        displayedList.addAll(results.getComparedDetailModelList());
        if (displayedList != null && displayedList.size() > 0) {
            buildTable();
        }
    }

    @Override
    public void showLoading(int msgId) {
        super.showLoadingDialog();
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideLoading() {
        LogUtil.d(tag, "---------------");
        super.dismissLoadingDialog();
    }

    /**
     * A titled section: its title row comes first, then its rows in insertion order.
     */
    private class ContrastGroup {
        private final String title;
        private final List<ContrastRow> rows;

        ContrastGroup(String title) {
            this.title = title;
            rows = new ArrayList<>();
        }

        public int size() {
            return rows.size();
        }

        public ContrastRow get(int index) {
            return rows.get(index);
        }
    }

    /**
     * One property across all displayed models: values[0] holds the property's display name and
     * values[i] the value of model i-1.
     */
    private class ContrastRow {
        private final String[] values;

        /**
         * @param propertyIndex 字段
         * @param models        总列表
         */
        private ContrastRow(int propertyIndex, List<ComparedModelBean> models) {
            values = new String[models.size() + 1];// 字段名占一列，待赋值=列数还要+1
            values[0] = propertyNames[propertyIndex];
            for (int i = 1; i < models.size() + 1; i++) {
                int index = i - 1;
                // Only indices 1 to 8 have a getter; any other index leaves every model cell null.
                switch (propertyIndex) {
                    case 1:
                        values[i] = models.get(index).getOfferPrice();//指导价
                        break;
                    case 2:
                        values[i] = models.get(index).getPriceFluctuations();//价格浮动
                        break;
                    case 3:
                        values[i] = models.get(index).getPreferential();//优惠
                        break;
                    case 4:
                        values[i] = models.get(index).getBodyLength();//车体长度
                        break;
                    case 5:
                        values[i] = models.get(index).getDischargeAmount();//排放量
                        break;
                    case 6:
                        values[i] = models.get(index).getWarrantyPolicy();//质保政策
                        break;
                    case 7:
                        values[i] = models.get(index).getColour();//颜色
                        break;
                    case 8:
                        values[i] = models.get(index).getDutyFree();//免征税
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Data rows start at 0 and run through the groups in order, each as one title row followed by
     * its property rows.
     */
    public class ContrastTableAdapter extends TableAdapterBase {
        final ContrastActivity contrastActivity = ContrastActivity.this;

        private final float density;

        private ContrastGroup[] groups;

        public ContrastTableAdapter(Context context, ContrastGroup[] groups) {
            density = context.getResources().getDisplayMetrics().density;
            this.groups = groups;
        }

        @Override
        public int getRowCount() {
            // Must equal the 11 rows the three groups hold, so the property resource needs nine
            // names; index 0 is never used by a row.
            return propertyNames.length + 2;
        }

        @Override
        public int getColumnCount() {
            // One column per displayed model; the title column at -1 is not counted.
            return displayedList.size();// 车型数
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            View view = null;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = buildCornerView(row, column, convertView, parent);
                    break;
                case 1:
                    view = buildColumnHeaderView(row, column, convertView, parent);
                    break;
                case 2:
                    view = buildFirstColumnView(row, column, convertView, parent);
                    break;
                case 3:
                    view = buildDataView(row, column, convertView, parent);
                    break;
                case 4:
                    view = buildFamilyView(row, column, convertView, parent);
                    break;
                default:
                    throw new RuntimeException("wtf?");
            }
            return view;
        }

        /**
         * The corner holds the toggle button: hide_same while all models show, show_same while the
         * same list shows. Each bind sets a new listener, replacing the previous one on recycled
         * views.
         */
        private View buildCornerView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            ImageButton imgBtn = (ImageButton) view.findViewById(R.id.btn_change);
            if (showSame) {
                imgBtn.setImageResource(R.mipmap.hide_same);
            } else {
                imgBtn.setImageResource(R.mipmap.show_same);
            }
            imgBtn.setOnClickListener(new ContrastPanelClickListener(this));
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(rowTitles[0]);
            return view;
        }

        private View buildColumnHeaderView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(rowTitles[column + 1]);
            return view;
        }

        private View buildFirstColumnView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);// 隔行变色（背景深浅不一）
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            // Used only for column -1, so values[column + 1] is values[0], the property name.
            textView.setText(getRowForIndex(row).values[column + 1]);
            return view;
        }

        private View buildDataView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);// 隔行变色（背景深浅不一）
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(getRowForIndex(row).values[column + 1]);
            return view;
        }

        private View buildFamilyView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }
            // Title rows use this layout in every column; only the title column cell shows the
            // group title and the other cells stay blank.
            String family = (column == -1) ? getGroupForRow(row).title : "";// -1=展示类别
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(family);
            return view;
        }

        @Override
        public int getWidth(int column) {
            // Column -1 maps to columnWidths[0], the 100 dp header width. Example: a model column
            // at density 3.0 is 130 × 3 = 390 px.
            return Math.round(columnWidths[column + 1] * density);// 列宽数
        }

        @Override
        public int getHeight(int row) {
            int height = row == -1 ? 80 : isSectionRow(row) ? 25 : 45;// -1 为表头行，分组行 25，普通行 45
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            // Checks run in order: the corner (-1, -1) is 0 and the rest of the header row is 1. A
            // group title row is 4 in every column, the title column is 2, and any other cell is
            // 3.
            return row == -1 && column == -1 ? 0 : row == -1 ? 1 : isSectionRow(row) ? 4 : column == -1 ? 2 : 3;
        }

        /**
         * Subtracts each group's size plus its title row while position is positive; landing
         * exactly on 0 marks a title row. With sizes 3, 3 and 2 the title rows are 0, 4 and 8, and
         * row 5 goes 5, 1, -3.
         */
        private boolean isSectionRow(int row) {
            boolean isFamily = false;
            int position = row;
            int groupIndex = 0;// 0-2:basic body other
            while (position > 0) {
                position -= groups[groupIndex].size() + 1;// basic=1+1(分组板块)
                groupIndex++;
            }
            if (position == 0) {
                isFamily = true;
            }
            return isFamily;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Uses >= 0, so the loop ends one group past the row's own, hence groupIndex - 1. Example:
         * row 4 goes 4, 0, -4 and returns groups[1].
         */
        private ContrastGroup getGroupForRow(int row) {
            int position = row;
            int groupIndex = 0;// 0-2:basic body other
            while (position >= 0) {
                position -= groups[groupIndex].size() + 1;// basic=1+1(分组板块)
                groupIndex++;
            }
            return groups[groupIndex - 1];
        }

        /**
         * The negative remainder counts back from the group's end, so size + position is the index
         * within it. Example: row 10 goes 10, 6, 2, -1 in a group of size 2, giving index 1,
         * property 8. A title row would give -1, so it is called only for property rows.
         */
        private ContrastRow getRowForIndex(int row) {
            int position = row;
            int groupIndex = 0;// 0-2:basic body other
            while (position >= 0) {
                position -= groups[groupIndex].size() + 1;// basic=1+1(分组板块)
                groupIndex++;
            }
            return groups[groupIndex - 1].get(groups[groupIndex - 1].size() + position);
        }

    }

}
