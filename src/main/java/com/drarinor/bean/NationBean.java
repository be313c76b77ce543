/*
 * Pairs a name with a nation string and a checked flag for selection, using plain accessors and no
 * toString.
 */
package com.drarinor.bean;

/** 
 * @描述: (民族的实体类)
 */
public class NationBean {

	private String name;
	private String nation;
	
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setIsChecked(boolean checked) {
		this.checked = checked;
	}
}
