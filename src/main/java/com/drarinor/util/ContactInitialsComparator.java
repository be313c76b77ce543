/*
 * Orders ContactBean by initials through FriendInitialsComparator.compareInitials, so contacts and
 * friends sort the same way.
 */
package com.drarinor.util;

import com.drarinor.bean.ContactBean;

import java.util.Comparator;

/**
 * 按首字母排序联系人，"@"排在最前，"★"排在最后
 */
public class ContactInitialsComparator implements Comparator<ContactBean> {

	@Override
	public int compare(ContactBean contact0, ContactBean contact1) {
		return FriendInitialsComparator.compareInitials(contact0.getUserInitials(), contact1.getUserInitials());
	}
}
