/*
 * Identifies an image to preview, either by a path string or by a drawable resource id, and can be
 * passed between Android components as a Parcelable.
 */
package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

public class PreviewEntity implements Parcelable{
  private String path;
  /**
   * Annotated as a drawable resource, and left at 0 when never set.
   */
  private @DrawableRes int resId;

  public String getPath(){
    return path;
  }

  public PreviewEntity setPath(String path){
    this.path = path;
    return this;
  }

  public int getResId(){
    return resId;
  }

  public PreviewEntity setResId(int resId){
    this.resId = resId;
    return this;
  }

  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags){
    // Writes path, then resId; the Parcel constructor must read them back in that same order.
    dest.writeString(this.path);
    dest.writeInt(this.resId);
  }

  public PreviewEntity(){
  }

  protected PreviewEntity(Parcel in){
    this.path = in.readString();
    this.resId = in.readInt();
  }

  public static final Parcelable.Creator<PreviewEntity> CREATOR = new Parcelable.Creator<PreviewEntity>(){
    @Override
    public PreviewEntity createFromParcel(Parcel source){
      return new PreviewEntity(source);
    }

    @Override
    public PreviewEntity[] newArray(int size){
      return new PreviewEntity[size];
    }
  };
}
