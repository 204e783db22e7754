/*
 * Holds a named group of Country entries and lets it cross Android component boundaries either by
 * Java serialization or as a Parcelable. writeToParcel writes the group and then the list, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.nordalia.core.model.country;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置好的国码列表
 */
public class CountryInfo implements Serializable, Parcelable {

    private List<Country> list;
    private String group;

    public CountryInfo() {
    }

    public String getGroup() {
        return group;
    }

    public List<Country> getList() {
        return list;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setList(List<Country> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group);
        // Country is not Parcelable, so Parcel.writeList stores each entry through Java
        // serialization.
        dest.writeList(this.list);
    }

    protected CountryInfo(Parcel in) {
        this.group = in.readString();
        this.list = new ArrayList<Country>();
        // Country's class loader lets the parcel resolve the serialized entries, and readList
        // appends them to the fresh list, so a null list arrives as an empty one.
        in.readList(this.list, Country.class.getClassLoader());
    }

    public static final Parcelable.Creator<CountryInfo> CREATOR = new Parcelable.Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel source) {
            return new CountryInfo(source);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
}
