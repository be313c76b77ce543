/*
 * Lists a group's members under two section headers, owners first, with paging by pull-up and
 * removal of members. The group id and type come from the launching intent. A pull-down requests
 * page 1 and a pull-up requests the page after the last one received, both through the presenter.
 * Each answer arrives in showGroupMemberList, which merges the page into members and rebuilds
 * categories. MemberAdapter then flattens those sections into one list with a header row at the
 * start of each. A successful delete result triggers a fresh pull-down reload.
 */
package com.drarinor.views.activities.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.AuthenticatedUserBean;
import com.drarinor.presenter.message.GroupMemberPresenter;
import com.drarinor.presenter.social.GroupMemberView;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.LogUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends BaseActivity implements GroupMemberScreen, PullToRefreshBase.OnRefreshListener {

    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshLayout;


    /**
     * Holds two sections after each load, owner then member, rebuilt from members on every
     * response.
     */
    private List<MemberCategory> categories;
    private List<AuthenticatedUserBean> members;
    String groupId;
    private String groupType;
    private MemberAdapter memberAdapter;
    /**
     * Page being requested; set to 1 by pull-down or to loadedPage + 1 by pull-up, and read again
     * when the response arrives.
     */
    private int pageNumber = 1;
    /**
     * Last page whose members were added; 0 until the first response.
     */
    private int loadedPage = 0;


    MaterialDialog dialog;
    GroupMemberView presenter;
    String pendingMemberId;

    private View.OnClickListener deleteClickListener = new GroupMemberDeleteClickListener(this);

    private QuickAdapter itemAdapter = new GroupMemberAdapter(this, this, R.layout.item_group_member_list);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_group_member_list);
        CXYApplication.getInstance().addActivity(this);
        presenter = new GroupMemberPresenter(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        setTitle(R.string.group_member);
        groupId = getIntent().getStringExtra("groupId");
        groupType = getIntent().getStringExtra("groupType");

        ListView listView = mPullToRefreshLayout.getRefreshableView();
        mPullToRefreshLayout.setOnRefreshListener(this);
        mPullToRefreshLayout.setPullLoadEnabled(true);
        categories = new ArrayList<>();
        members = new ArrayList<>();
        memberAdapter = new MemberAdapter();
        listView.setAdapter(memberAdapter);

        // The confirmation dialog is built once with the delete_member text and
        // deleteClickListener, then reused.
        dialog = DialogUtils.confirmDialog(this, R.string.delete_member, deleteClickListener);
        // Starts a pull-down refresh after 500 ms so page 1 is requested as soon as the screen
        // opens.
        mPullToRefreshLayout.doPullRefreshing(true, 500);
    }

    // Splits the members into an owner section (type "1") and a member section
    private void buildCategories() {
        MemberCategory ownerCategory = new MemberCategory("群主");
        MemberCategory memberCategory = new MemberCategory("群成员");

        for (AuthenticatedUserBean friendBean : members) {
            // Members whose type is exactly "1" go to the first section; any other value lands in
            // the second.
            if (friendBean.getType().equals("1")) {
                ownerCategory.addItem(friendBean);
            } else {
                memberCategory.addItem(friendBean);
            }
        }

        // Both sections are added even when empty, so both headers always appear.
        categories.add(ownerCategory);
        categories.add(memberCategory);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes the response replace the whole list rather than append to it.
        pageNumber = 1;
        presenter.requestGroupMemberList(groupId, pageNumber);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        pageNumber = loadedPage + 1;
        presenter.requestGroupMemberList(groupId, pageNumber);
    }

    @Override
    public void showGroupMemberList(List<AuthenticatedUserBean> groupMembers) {
        // Page 1 replaces the collected members and any later page is appended. For example,
        // loading pages 1 then 2 gives page 1's members followed by page 2's, and a new pull-down
        // starts over with page 1's alone.
        if (pageNumber == 1) {
            members.clear();
        }
        members.addAll(groupMembers);
        // Set only here, after the members were added, so the next pull-up asks for the page after
        // this one.
        loadedPage = pageNumber;
        // Sections are cleared before rebuilding; otherwise each response would add two more
        // sections to the list.
        categories.clear();
        buildCategories();

        memberAdapter.notifyDataSetChanged();

    }

    @Override
    public void showDeleteResult(String result) {

        LogUtil.d("GroupMemberListActivity", "result:" + result);
        // Case-insensitive match; any other result leaves the list as it is.
        if (result.equalsIgnoreCase("SUCCESS")) {
            mPullToRefreshLayout.doPullRefreshing(true, 500);
        }
    }

    @Override
    public void showLoading(int progress) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Both refresh directions are ended because either a pull-down or a pull-up may have
        // started this request.
        mPullToRefreshLayout.onPullUpRefreshComplete();
        mPullToRefreshLayout.onPullDownRefreshComplete();
        mPullToRefreshLayout.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * One section of the member list: a header text followed by its members.
     */
    private class MemberCategory {
        private String categoryName;
        private List<AuthenticatedUserBean> items;

        public MemberCategory(String categoryName) {
            items = new ArrayList<AuthenticatedUserBean>();
            this.categoryName = categoryName;
        }

        public String getmCategoryName() {
            return categoryName;
        }

        public void addItem(AuthenticatedUserBean item) {
            items.add(item);
        }

        // Position 0 is the section header, the rest are the members
        public Object getItem(int position) {
            return position == 0 ? categoryName : items.get(position - 1);
        }

        public int getItemCount() {
            // Counts the header row too, so an empty section still takes one position.
            return items.size() + 1;
        }

    }

    /**
     * Flattens categories into list positions, each section taking its header row and then its
     * members. For owners [A] and members [B, C], the positions are 0 owner header, 1 A, 2 member
     * header, 3 B and 4 C.
     */
    class MemberAdapter extends BaseAdapter {
        final GroupMemberListActivity activity = GroupMemberListActivity.this;

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private LayoutInflater inflater = LayoutInflater.from(GroupMemberListActivity.this);

        @Override
        public int getCount() {
            // Sums every section's size, headers included; gives 0 while categories is null.
            int totalCount = 0;
            if (categories != null) {
                for (MemberCategory c : categories) {
                    totalCount += c.getItemCount();
                }
            }
            return totalCount;
        }

        @Override
        public Object getItem(int position) {
            // Walks the sections, moving the start past each one until the position falls inside a
            // section. For position 3 in the example, the first section has size 2, so offset 3 is
            // too large and the start moves to 2. In the second section the offset is 1, which
            // returns B. Out-of-range positions return null.
            if (categories != null && position >= 0 && position < getCount()) {
                int sectionStartPosition = 0;
                for (MemberCategory category : categories) {
                    int sectionSize = category.getItemCount();
                    int seperatorPosition = position - sectionStartPosition;
                    if (seperatorPosition < sectionSize) {
                        return category.getItem(seperatorPosition);
                    }
                    sectionStartPosition += sectionSize;
                }
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns TYPE_HEADER only when the position equals some section's start; every other
            // position, out-of-range ones included, counts as TYPE_ITEM. In the example, only
            // positions 0 and 2 are headers.
            if (categories != null && position >= 0 && position < getCount()) {
                int sectionStartPosition = 0;
                for (MemberCategory category : categories) {
                    int sectionSize = category.getItemCount();
                    int seperatorPosition = position - sectionStartPosition;
                    if (seperatorPosition == 0) {
                        return TYPE_HEADER;
                    }
                    sectionStartPosition += sectionSize;
                }
            }
            return TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let ListView recycle header rows and member rows separately, so a
            // convertView always has the layout of its own type.
            return 2;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows are disabled so they cannot be selected or clicked.
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    return false;
                case TYPE_ITEM:
                    return true;
            }
            return false;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_HEADER:
                    // Inflated only when no recycled header is given; the header text is set again
                    // on every call.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_group_list_header, null);
                    }

                    ((TextView) convertView.findViewById(R.id.tv_head)).setText((String) getItem(position));
                    break;
                case TYPE_ITEM:
                    ViewHolder holder;
                    // A new member row caches its name and avatar views in a ViewHolder tag; a
                    // recycled row reads them back.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_group_member_list, null);
                        holder = new ViewHolder();
                        holder.nameView = (TextView) convertView.findViewById(R.id.text_name);
                        holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.avatar);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    final AuthenticatedUserBean item = (AuthenticatedUserBean) getItem(position);
                    holder.nameView.setText(item.getName());
                    ImageLoader.display(item.getUrl(), holder.avatarView);
                    holder.introduceView = (TextView) convertView.findViewById(R.id.text_introduce);
                    holder.introduceView.setText(item.getText());

                    holder.labelContainer = (LinearLayout) convertView.findViewById(R.id.label_container);
                    // Recycled rows still hold the previous member's labels, so those are removed
                    // before this member's are added.
                    if (holder.labelContainer.getChildCount() > 0) {
                        holder.labelContainer.removeAllViews();
                    }

                    // One size and margin object is shared by every label image in the row:
                    // user_label_width by user_label_height with a 5 px right margin.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.user_label_width),
                            getResources().getDimensionPixelSize(R.dimen.user_label_height));

                    params.setMargins(0, 0, 5, 0);


                    // Adds one ImageView per authentication type name, loaded through
                    // ImageLoader.displayLabel; a null or empty list leaves the container empty.
                    if (item.getAuthenticateTypeNameList() != null && item.getAuthenticateTypeNameList().length > 0) {
                        for (String label : item.getAuthenticateTypeNameList()) {
                            ImageView lable = new ImageView(GroupMemberListActivity.this);
                            ImageLoader.displayLabel(GroupMemberListActivity.this, label, lable);
                            lable.setPadding(10, 3, 10, 3);
                            lable.setLayoutParams(params);
                            holder.labelContainer.addView(lable);
                        }
                    }

                    // Listeners are set again on every bind, so a recycled row never keeps another
                    // member's handlers.
                    convertView.setOnClickListener(new GroupMemberProfileClickListener(this, item));
                    // Long click is enabled only when the group type is "1" and the row is not
                    // position 1. Position 1 is always the first owner here, because position 0 is
                    // the owner header and a header never reaches this branch. In every other case
                    // the long-click listener is removed.
                    if (groupType.equalsIgnoreCase("1") && position != 1) {

                        convertView.setOnLongClickListener(new GroupMemberLongClickListener(this, item));
                    } else {
                        convertView.setOnLongClickListener(null);
                    }

                    break;
            }
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
            RoundedImageView avatarView;
            LinearLayout labelContainer;
            TextView introduceView;
        }

    }


}
