/*
 * Backs an alphabetically grouped list of friends, contacts, cities or brands, each item carrying
 * a grouping key (initials or city coding). A section starts wherever an item's key differs from
 * the previous item's key; for the first item, the previous key is taken as a single space. The
 * constructor computes these starts once, for a side index to jump by. getView repeats the same
 * comparison for each row to show or hide the letter header, so the two must stay in step.
 */
package com.drarinor.views.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CityBean;
import com.drarinor.bean.ContactBean;
import com.drarinor.bean.FriendBean;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.StringUtils;
import com.drarinor.util.ViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class SectionedListAdapter extends BaseAdapter {
    private Context context;
    private List<?> items;
    private LayoutInflater inflater;
    /**
     * Maps each key to the position where its section starts. If the same key appears in two
     * separate runs, put keeps the later start.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Same length as items. It holds the key at each section start and null at every other
     * position.
     */
    private String[] sections;

    public SectionedListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.alphaIndexer = new HashMap<>();
        this.sections = new String[items.size()];

        int size = items.size();
        String startTag = null;
        String endTag = null;
        // Worked example: keys A, A, B give previous keys " ", A, A against current keys A, A, B.
        // Positions 0 and 2 start sections, so alphaIndexer is {A=0, B=2} and sections is [A,
        // null, B].
        for (int i = 0; i < size; i++) {
            Object temp = i - 1 >= 0 ? items.get(i - 1) : null;
            Object obj = items.get(i);
            if (obj instanceof FriendBean) {
                if (temp != null) {
                    startTag = ((FriendBean) temp).getUserInitials();
                } else {
                    startTag = " ";
                }
                endTag = ((FriendBean) obj).getUserInitials();
            } else if (obj instanceof ContactBean) {
                if (temp != null) {
                    startTag = ((ContactBean) temp).getUserInitials();
                } else {
                    startTag = " ";
                }
                endTag = ((ContactBean) obj).getUserInitials();
            } else if (obj instanceof CityBean) {
                if (temp != null) {
                    startTag = ((CityBean) temp).getCityCoding();
                } else {
                    startTag = " ";
                }
                endTag = ((CityBean) obj).getCityCoding();
            } else if (obj instanceof BrandBean) {
                if (temp != null) {
                    startTag = ((BrandBean) temp).getBrandInitials();
                } else {
                    startTag = " ";
                }
                endTag = ((BrandBean) obj).getBrandInitials();
            }
            // startTag stays null until an item of one of the four known types has been seen, so
            // items of other types at the front never start a section.
            if (startTag != null && !startTag.equals(endTag)) {
                alphaIndexer.put(endTag, i);
                sections[i] = endTag;
            }
        }
    }

    public HashMap<String, Integer> getAlphaIndexer() {
        return alphaIndexer;
    }

    /**
     * Returns the internal array itself, so writes by the caller change this adapter's sections.
     */
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_common_section, null);
        TextView text_alpha = ViewUtils.get(convertView, R.id.text_alpha);
        TextView text_name = ViewUtils.get(convertView, R.id.text_name);
        String startTag = null;
        String endTag = null;
        String userUrl;
        String userName = null;
        // Same rule as the constructor: the previous row's key, or a single space for row 0, is
        // compared with this row's key.
        Object temp = position - 1 >= 0 ? items.get(position - 1) : null;
        Object obj = items.get(position);
        if (obj instanceof FriendBean) {
            if (temp != null) {
                startTag = ((FriendBean) temp).getUserInitials();
            } else {
                startTag = " ";
            }
            FriendBean friend = (FriendBean) obj;
            userUrl = friend.getUserFriendsUserUrl();
            // A non-null remark takes precedence over the user name, even an empty one, because
            // only null is checked.
            userName = friend.getUserFriendsRemark() == null ? friend.getUserFriendsUserName() : friend.getUserFriendsRemark();
            endTag = friend.getUserInitials();
            RoundedImageView avatar = ViewUtils.get(convertView, R.id.avatar);
            if (!StringUtils.isEmpty(userUrl)) {
                avatar.setVisibility(View.VISIBLE);
                ImageLoader.displayAvatar(context, userUrl, avatar);
            } else {
                avatar.setVisibility(View.GONE);
            }
        } else if (obj instanceof ContactBean) {
            if (temp != null) {
                startTag = ((ContactBean) temp).getUserInitials();
            } else {
                startTag = " ";
            }
            ContactBean contact = (ContactBean) obj;
            userUrl = contact.getUserFriendsUserUrl();
            userName = contact.getUserFriendsRemark() == null ? contact.getUserFriendsUserName() : contact.getUserFriendsRemark();
            endTag = contact.getUserInitials();
            CheckBox checkBox = ViewUtils.get(convertView, R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);
            // Set on every bind from the contact's stored flag, so a recycled row never keeps
            // another contact's tick.
            checkBox.setChecked(contact.isChecked());
            RoundedImageView avatar = ViewUtils.get(convertView, R.id.avatar);
            if (!StringUtils.isEmpty(userUrl)) {
                avatar.setVisibility(View.VISIBLE);
                ImageLoader.displayAvatar(context, userUrl, avatar);
            } else {
                avatar.setVisibility(View.GONE);
            }
        } else if (obj instanceof CityBean) {
            if (temp != null) {
                startTag = ((CityBean) temp).getCityCoding();
            } else {
                startTag = " ";
            }
            CityBean city = (CityBean) obj;
            endTag = city.getCityCoding();
            userName = city.getCityName();

            // 已选择
            if (city.isChecked()) {
                // Both colours are set explicitly so that a recycled row drops an earlier
                // highlight.
                convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } else if (obj instanceof BrandBean) {
            if (temp != null) {
                startTag = ((BrandBean) temp).getBrandInitials();
            } else {
                startTag = " ";
            }
            BrandBean brandBean = (BrandBean) obj;
            endTag = brandBean.getBrandInitials();
            userName = brandBean.getBrandName();
            String brandUrl = brandBean.getBrandLogo();
            ImageView brand = ViewUtils.get(convertView, R.id.brand);
            // The logo view is hidden when the brand has no logo URL, so the name keeps the space.
            if (!StringUtils.isEmpty(brandUrl)) {
                brand.setVisibility(View.VISIBLE);
                ImageLoader.display(brandUrl, brand);
            } else {
                brand.setVisibility(View.GONE);
            }

            // 已选择
            if (brandBean.isChecked()) {
                // Selected brands use the theme background and all others white; both branches run
                // so recycled rows are reset.
                convertView.setBackgroundColor(context.getResources().getColor(R.color.global_theme_bg));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        text_name.setText(userName);
        // The header shows the key only at a section start. For keys A, A, B, rows 0 and 2 show A
        // and B, and row 1 hides its header.
        if (startTag != null && !startTag.equals(endTag)) {
            text_alpha.setVisibility(View.VISIBLE);
            text_alpha.setText(endTag);
        } else {
            text_alpha.setVisibility(View.GONE);
        }
        return convertView;
    }
}
