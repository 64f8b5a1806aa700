/*
 * Represents one search result: a user's id, job, name and icon, plus an address with city and
 * area names, a coordinate pair and an integer type. Setters return this for chaining, and the
 * object can be parcelled between Android components. writeToParcel and the Parcel constructor
 * must keep the same ten fields in the same order.
 */
package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchEntity implements Parcelable{
  private int userId;
  private String address;
  private String cityName;
  private String areaName;
  private String icon;
  private String name;
  /**
   * lon and lat are primitive doubles, so an unset coordinate reads as 0.0 and can never be null,
   * unlike the boxed values in LastPositionEntity.
   */
  private double lon;
  /**
   * type is stored as given; this class assigns no meaning to its values.
   */
  private int type;
  private double lat;
  private String userJob;

  public int getUserId(){
    return userId;
  }

  public SearchEntity setUserId(int userId){
    this.userId = userId;
    return this;
  }

  public String getAddress(){
    return address;
  }

  public SearchEntity setAddress(String address){
    this.address = address;
    return this;
  }

  public String getCityName(){
    return cityName;
  }

  public SearchEntity setCityName(String cityName){
    this.cityName = cityName;
    return this;
  }

  public String getAreaName(){
    return areaName;
  }

  public SearchEntity setAreaName(String areaName){
    this.areaName = areaName;
    return this;
  }

  public String getIcon(){
    return icon;
  }

  public SearchEntity setIcon(String icon){
    this.icon = icon;
    return this;
  }

  public String getName(){
    return name;
  }

  public SearchEntity setName(String name){
    this.name = name;
    return this;
  }

  public double getLon(){
    return lon;
  }

  public SearchEntity setLon(double lon){
    this.lon = lon;
    return this;
  }

  public int getType(){
    return type;
  }

  public SearchEntity setType(int type){
    this.type = type;
    return this;
  }

  public double getLat(){
    return lat;
  }

  public SearchEntity setLat(double lat){
    this.lat = lat;
    return this;
  }

  public String getUserJob(){
    return userJob;
  }

  public SearchEntity setUserJob(String userJob){
    this.userJob = userJob;
    return this;
  }

  @Override
  public int describeContents(){
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags){
    dest.writeInt(this.userId);
    dest.writeString(this.address);
    dest.writeString(this.cityName);
    dest.writeString(this.areaName);
    dest.writeString(this.icon);
    dest.writeString(this.name);
    // A primitive double can never be null, so writeDouble needs no null tag here.
    dest.writeDouble(this.lon);
    dest.writeInt(this.type);
    dest.writeDouble(this.lat);
    dest.writeString(this.userJob);
  }

  public SearchEntity(){
  }

  /**
   * Any change to the order in writeToParcel must be repeated here; one mismatch shifts every
   * later read, for example reading lon's bytes as type.
   */
  protected SearchEntity(Parcel in){
    this.userId = in.readInt();
    this.address = in.readString();
    this.cityName = in.readString();
    this.areaName = in.readString();
    this.icon = in.readString();
    this.name = in.readString();
    this.lon = in.readDouble();
    this.type = in.readInt();
    this.lat = in.readDouble();
    this.userJob = in.readString();
  }

  public static final Parcelable.Creator<SearchEntity> CREATOR = new Parcelable.Creator<SearchEntity>(){
    @Override
    public SearchEntity createFromParcel(Parcel source){
      return new SearchEntity(source);
    }

    @Override
    public SearchEntity[] newArray(int size){
      return new SearchEntity[size];
    }
  };
}
