/*
 * Holds one bank account's id, name, number and text, and carries them through Android Parcels.
 * writeToParcel writes the four strings in that order, and the Parcel constructor reads them back
 * in the same order. CREATOR hands that constructor to the framework.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One company bank account of a user.
 */
public class BankAccountBean implements Parcelable {
    /**
     * The framework looks up this public static CREATOR field to rebuild the bean from a Parcel.
     * Without it, reading a parcelled BankAccountBean fails.
     */
    public static final Creator<BankAccountBean> CREATOR = new BankAccountBeanCreator();

    private String bankAccountId;
    private String bankAccountName;
    private String bankAccountNumber;
    private String bankAccountText;

    public String getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankAccountText() {
        return bankAccountText;
    }

    public void setBankAccountText(String bankAccountText) {
        this.bankAccountText = bankAccountText;
    }

    public BankAccountBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    BankAccountBean(Parcel in) {
        bankAccountId = in.readString();
        bankAccountName = in.readString();
        bankAccountNumber = in.readString();
        bankAccountText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position in the Parcel
        // constructor. A mismatch shifts every later value into the wrong field.
        dest.writeString(bankAccountId);
        dest.writeString(bankAccountName);
        dest.writeString(bankAccountNumber);
        dest.writeString(bankAccountText);
    }
}
