/*
 * Describes a phone contact whose identity, for equals and hashCode, is its name, phone and sort
 * key. The three-argument constructor strips hyphens and whitespace from the phone, so contacts
 * whose numbers differ only in that formatting compare equal; setters and direct writes to the
 * public fields skip this step.
 */
package com.drarinor.bean;

/**
 * 联系人实体
 */
public class ContactsBean {
	public String contactsName;
	/**
	 * Private, unlike the other three fields, and left out of equals, hashCode and toString, so
	 * two contacts differing only here compare equal.
	 */
	private String contactsUserName;
	public String contactsTel;
	public String sortKey;

	public ContactsBean() {
		super();
	}

	/**
	 * Assigns tel raw first, then replaces it with a version having every hyphen and whitespace
	 * character removed; for example "12-34 56" becomes "123456".
	 */
	public ContactsBean(String name, String tel, String sortKey) {
		super();
		this.contactsName = name;
		this.contactsTel = tel;
		this.sortKey = sortKey;
		// Without this guard replaceAll would be called on null and throw; a null tel is stored as
		// null.
		if (tel != null)
			this.contactsTel = tel.replaceAll("\\-|\\s", "");
	}

	public String getContactsName() {
		return contactsName;
	}

	public void setContactsName(String contactsName) {
		this.contactsName = contactsName;
	}

	public String getContactsUserName() {
		return contactsUserName;
	}

	public void setContactsUserName(String contactsUserName) {
		this.contactsUserName = contactsUserName;
	}

	public String getContactsTel() {
		return contactsTel;
	}

	/**
	 * Stores the value as given with no stripping, so "12-34" set here is not equal to the same
	 * contact built as "1234" through the constructor.
	 */
	public void setContactsTel(String contactsTel) {
		this.contactsTel = contactsTel;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	/**
	 * Starts at 1 and folds in each field as 31 * result + hash, taking null as 0; with all three
	 * fields null the result is 31 * (31 * (31 * 1)) = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((contactsName == null) ? 0 : contactsName.hashCode());
		result = prime * result
				+ ((contactsTel == null) ? 0 : contactsTel.hashCode());
		result = prime * result + (sortKey == null ? 0 : sortKey.hashCode());
		return result;
	}

	/**
	 * Requires the exact same class, then matches name, phone and sort key in turn, treating two
	 * nulls as equal; it uses the same three fields as hashCode so equal objects hash alike in
	 * sets and maps.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContactsBean other = (ContactsBean) obj;
		if (contactsName == null) {
			if (other.contactsName != null)
				return false;
		} else if (!contactsName.equals(other.contactsName))
			return false;
		if (contactsTel == null) {
			if (other.contactsTel != null)
				return false;
		} else if (!contactsTel.equals(other.contactsTel))
			return false;
		if (sortKey == null) {
			if (other.sortKey != null)
				return false;
		} else if (!sortKey.equals(other.sortKey))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Contact [name=" + contactsName + ", contactsTel=" + contactsTel
				+ ", sortKey=" + sortKey + "]";
	}
}
