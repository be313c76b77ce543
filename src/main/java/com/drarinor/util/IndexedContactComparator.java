/*
 * Orders ContactsBean by sort key, with "#" before every other key and the rest in
 * String.compareTo order. Sort keys must not be null.
 */
package com.drarinor.util;

import com.drarinor.bean.ContactsBean;

import java.util.Comparator;

/**
 * 按索引字母排序通讯录，数字开头的"#"排在最前，与字母索引栏的顺序一致
 */
public class IndexedContactComparator implements Comparator<ContactsBean> {

	@Override
	public int compare(ContactsBean contact0, ContactsBean contact1) {
		String key0 = contact0.getSortKey();
		String key1 = contact1.getSortKey();
		// Checking equality first makes two "#" keys compare as 0.
		if (key0.equals(key1)) {
			return 0;
		} else if (key0.equals("#")) {
			return -1;
		} else if (key1.equals("#")) {
			return 1;
		} else {
			return key0.compareTo(key1);
		}
	}
}
