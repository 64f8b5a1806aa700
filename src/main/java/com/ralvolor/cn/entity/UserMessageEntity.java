/*
 * Fourteen String fields travel as one unit between screens. The sender fills them through the
 * chained setters and puts the object in an extra. The receiver gets a new instance from CREATOR,
 * whose Parcel constructor reads the strings back in the order writeToParcel wrote them. No field
 * is checked or converted. A null string comes back as null, because Parcel's writeString and
 * readString carry null.
 */
package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Certification card data handed from a certification status screen to the matching form (extra
 * "mEntity") so the form opens pre-filled. Built locally, not parsed from JSON. Parcelable, so the
 * write order in writeToParcel and the read order in the Parcel constructor must stay identical.
 * Setters return this so calls can be chained.
 */
public class UserMessageEntity implements Parcelable {

    private String name;
    /**
     * Province, city and area names joined, as shown on the form.
     */
    private String address;
    private String phone;
    /**
     * Street address.
     */
    private String addressInfo;
    private String job;
    /**
     * Province, city and area each keep both a code and a name. Both are set separately, so a
     * changed region needs its code and its name updated together.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    /**
     * Selected tag ids, comma-separated.
     */
    private String specialityTagId;
    /**
     * Main certificate image URL; several are comma-separated.
     */
    private String icon;
    /**
     * Second certificate image URL; several are comma-separated.
     */
    private String photo;

    public String getName() {
        return name;
    }

    public UserMessageEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public UserMessageEntity setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public UserMessageEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public UserMessageEntity setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
        return this;
    }

    public String getJob() {
        return job;
    }

    public UserMessageEntity setJob(String job) {
        this.job = job;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public UserMessageEntity setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public UserMessageEntity setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public UserMessageEntity setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public UserMessageEntity setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public UserMessageEntity setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getAreaName() {
        return areaName;
    }

    public UserMessageEntity setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getSpecialityTagId() {
        return specialityTagId;
    }

    public UserMessageEntity setSpecialityTagId(String specialityTagId) {
        this.specialityTagId = specialityTagId;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public UserMessageEntity setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getPhoto() {
        return photo;
    }

    public UserMessageEntity setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    /**
     * The object holds no file descriptors, so it reports no special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fourteen strings in declaration order. A new field must be added here and in the
     * Parcel constructor at the same position. Otherwise every field after it is read into the
     * wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.addressInfo);
        dest.writeString(this.job);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.areaCode);
        dest.writeString(this.areaName);
        // Tag ids and image URLs travel as single comma-separated strings, so the lists they hold
        // cross the parcel as plain text.
        dest.writeString(this.specialityTagId);
        dest.writeString(this.icon);
        dest.writeString(this.photo);
    }

    /**
     * Used for building an object by hand before the setters run. Every field starts as null.
     */
    public UserMessageEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: name, then address, then phone, and so
     * on. If two reads are swapped, for example cityCode and cityName, those two values trade
     * places with no error.
     */
    protected UserMessageEntity(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.addressInfo = in.readString();
        this.job = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.areaCode = in.readString();
        this.areaName = in.readString();
        this.specialityTagId = in.readString();
        this.icon = in.readString();
        this.photo = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when it rebuilds the object from a parcel.
     * It must stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<UserMessageEntity> CREATOR = new Parcelable.Creator<UserMessageEntity>() {
        @Override
        public UserMessageEntity createFromParcel(Parcel source) {
            return new UserMessageEntity(source);
        }

        @Override
        public UserMessageEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for typed array reads from
            // a parcel.
            return new UserMessageEntity[size];
        }
    };
}
