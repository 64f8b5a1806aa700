/*
 * Holds images to preview as one string, together with a starting index and a haveDelete flag, and
 * parcels them so they can be handed to another Android component.
 */
package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewImagesEntity implements Parcelable{
  private int defaultIndex;
  /**
   * All images sit in one string; this class neither splits nor counts them, so defaultIndex is
   * never checked against them.
   */
  private String images;
  private boolean haveDelete;

  public int getDefaultIndex(){
    return defaultIndex;
  }

  public void setDefaultIndex(int defaultIndex){
    this.defaultIndex = defaultIndex;
  }

  public String getImages(){
    return images;
  }

  public void setImages(String images){
    this.images = images;
  }

  public boolean isHaveDelete(){
    return haveDelete;
  }

  public void setHaveDelete(boolean haveDelete){
    this.haveDelete = haveDelete;
  }

  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags){
    dest.writeInt(this.defaultIndex);
    dest.writeString(this.images);
    // The flag travels as a byte, 1 for true and 0 for false, and the reader treats any non-zero
    // byte as true.
    dest.writeByte(this.haveDelete ? (byte)1 : (byte)0);
  }

  public PreviewImagesEntity(){
  }

  protected PreviewImagesEntity(Parcel in){
    // Reads int, string and byte in the same order writeToParcel writes them.
    this.defaultIndex = in.readInt();
    this.images = in.readString();
    this.haveDelete = in.readByte() != 0;
  }

  public static final Parcelable.Creator<PreviewImagesEntity> CREATOR =
    new Parcelable.Creator<PreviewImagesEntity>(){
      @Override
      public PreviewImagesEntity createFromParcel(Parcel source){
        return new PreviewImagesEntity(source);
      }

      @Override
      public PreviewImagesEntity[] newArray(int size){
        return new PreviewImagesEntity[size];
      }
    };
}
