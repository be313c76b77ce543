/*
 * Bundles two lists of ComparedModelBean rows for a comparison view, one holding per-model
 * parameters and one holding parameters that are the same across models.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 对比明细实体类
 */
public class ComparedDetailBean {
	private List<ComparedModelBean> comparedDetailModelList;            // 对比明细车型参数

	/**
	 * Uses the same row type as the model list; nothing here moves rows between the two lists or
	 * checks for overlap.
	 */
	private List<ComparedModelBean> comparedDetailTheSameList;          // 对比明细相同参数

	public List<ComparedModelBean> getComparedDetailModelList() {
		return comparedDetailModelList;
	}

	public void setComparedDetailModelList(List<ComparedModelBean> comparedDetailModelList) {
		this.comparedDetailModelList = comparedDetailModelList;
	}

	public List<ComparedModelBean> getComparedDetailTheSameList() {
		return comparedDetailTheSameList;
	}

	public void setComparedDetailTheSameList(List<ComparedModelBean> comparedDetailTheSameList) {
		this.comparedDetailTheSameList = comparedDetailTheSameList;
	}
}
