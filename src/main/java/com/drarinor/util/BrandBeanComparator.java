/*
 * Sorts BrandBean items by initials: "@" comes ahead of everything and "★" after everything (e.g.
 * "@" < "B" < "★"), and any other initials use String.compareTo.
 */
package com.drarinor.util;

import com.drarinor.bean.BrandBean;

import java.util.Comparator;

public class BrandBeanComparator implements Comparator<BrandBean> {

	@Override
	public int compare(BrandBean brand0, BrandBean brand1) {
		if (brand0.getBrandInitials().equals("@")
				|| brand1.getBrandInitials().equals("★")) {
			return -1;
		} else if (brand0.getBrandInitials().equals("★")
				|| brand1.getBrandInitials().equals("@")) {
			return 1;
		} else {
			return brand0.getBrandInitials().compareTo(
					brand1.getBrandInitials());
		}
	}
}
