/*
 * Orders CityBean objects by city coding: a coding of "@" sorts first and "★" sorts last, and all
 * other codings compare as plain strings.
 */
package com.drarinor.util;

import java.util.Comparator;

import com.drarinor.bean.CityBean;

/**
 * 按城市编码排序，"@"与"★"特殊处理
 */
public class CityComparator implements Comparator<CityBean> {

	@Override
	public int compare(CityBean o1, CityBean o2) {
		if (o1.getCityCoding().equals("@") || o2.getCityCoding().equals("★")) {
			return -1;
		} else if (o1.getCityCoding().equals("★") || o2.getCityCoding().equals("@")) {
			return 1;
		} else {
			return o1.getCityCoding().compareTo(o2.getCityCoding());
		}
	}
}
