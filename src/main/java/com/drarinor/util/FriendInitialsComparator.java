/*
 * Sorts friends by initials with "@" first and "★" last. compareInitials is shared with
 * ContactInitialsComparator, and initials must not be null.
 */
package com.drarinor.util;

import com.drarinor.bean.FriendBean;

import java.util.Comparator;

/**
 * 按首字母排序好友，"@"排在最前，"★"排在最后
 */
public class FriendInitialsComparator implements Comparator<FriendBean> {

	@Override
	public int compare(FriendBean friend0, FriendBean friend1) {
		return compareInitials(friend0.getUserInitials(), friend1.getUserInitials());
	}

	/** 首字母比较，同为"@"或同为"★"时相等 */
	static int compareInitials(String initials0, String initials1) {
		// Checking equality first makes two "@" or two "★" compare as 0 instead of -1.
		if (initials0.equals(initials1)) {
			return 0;
		} else if (initials0.equals("@") || initials1.equals("★")) {
			return -1;
		} else if (initials0.equals("★") || initials1.equals("@")) {
			return 1;
		} else {
			// Other initials use String.compareTo, so "A" sorts before "B".
			return initials0.compareTo(initials1);
		}
	}
}
