package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The nativeJumpData object inside a push ExtEntity: the course or live id to open and, for a
 * course, the video to start with. Parcelable because ExtEntity writes it with writeParcelable, so
 * the write order in writeToParcel and the read order in the Parcel constructor must stay the same.
 */
public class NativeJumpDataEntity implements Parcelable {

    private String id;
    private String videoUrl;

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.videoUrl);
    }

    /**
     * Used by Gson, which fills the fields from the push JSON.
     */
    public NativeJumpDataEntity() {
    }

    protected NativeJumpDataEntity(Parcel in) {
        this.id = in.readString();
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<NativeJumpDataEntity> CREATOR = new Parcelable.Creator<NativeJumpDataEntity>() {
        @Override
        public NativeJumpDataEntity createFromParcel(Parcel source) {
            return new NativeJumpDataEntity(source);
        }

        @Override
        public NativeJumpDataEntity[] newArray(int size) {
            return new NativeJumpDataEntity[size];
        }
    };
}
