package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The clinic live sent from JS to ViewInjected.clinicLive, passed to the studio start screen as
 * the "mEntity" extra. fastjson parses it (hence the no-arg constructor and setters) and it
 * travels as a Parcelable, so writeToParcel and the Parcel constructor must keep the same order.
 */
public class StudioInjectedEntity implements Parcelable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
    }

    public StudioInjectedEntity() {
    }

    protected StudioInjectedEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<StudioInjectedEntity> CREATOR = new Parcelable.Creator<StudioInjectedEntity>() {
        @Override
        public StudioInjectedEntity createFromParcel(Parcel source) {
            return new StudioInjectedEntity(source);
        }

        @Override
        public StudioInjectedEntity[] newArray(int size) {
            return new StudioInjectedEntity[size];
        }
    };
}
