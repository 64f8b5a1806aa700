/*
 * Holds one payload made of a jump type, action, title, nested jump data, content, URL, push type
 * and timestamp, and implements Parcelable so it can pass between Android components.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same order and
 * with matching types. CREATOR is how the framework rebuilds instances from that stream.
 */
package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtEntity implements Parcelable {

    private int nativeJumpType;
    private String action;
    private String title;
    private NativeJumpDataEntity nativeJumpData;
    private String content;
    private String url;
    private int pushType;
    private long timestamp;

    public int getNativeJumpType() {
        return nativeJumpType;
    }

    public void setNativeJumpType(int nativeJumpType) {
        this.nativeJumpType = nativeJumpType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NativeJumpDataEntity getNativeJumpData() {
        return nativeJumpData;
    }

    public void setNativeJumpData(NativeJumpDataEntity nativeJumpData) {
        this.nativeJumpData = nativeJumpData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, String, String, Parcelable, String, String, int, long. The
        // constructor reads in exactly this order, so changing one side alone shifts every later
        // field.
        dest.writeInt(this.nativeJumpType);
        dest.writeString(this.action);
        dest.writeString(this.title);
        // writeParcelable also records the class name and accepts null, which reads back as null;
        // writeString likewise accepts null strings.
        dest.writeParcelable(this.nativeJumpData, flags);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeInt(this.pushType);
        dest.writeLong(this.timestamp);
    }

    public ExtEntity() {
    }

    protected ExtEntity(Parcel in) {
        this.nativeJumpType = in.readInt();
        this.action = in.readString();
        this.title = in.readString();
        // The class loader of NativeJumpDataEntity is passed so the reader can locate that class's
        // CREATOR.
        this.nativeJumpData = in.readParcelable(NativeJumpDataEntity.class.getClassLoader());
        this.content = in.readString();
        this.url = in.readString();
        this.pushType = in.readInt();
        this.timestamp = in.readLong();
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling ExtEntity. newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ExtEntity> CREATOR = new Parcelable.Creator<ExtEntity>() {
        @Override
        public ExtEntity createFromParcel(Parcel source) {
            return new ExtEntity(source);
        }

        @Override
        public ExtEntity[] newArray(int size) {
            return new ExtEntity[size];
        }
    };
}
