/*
 * Carries one user's last known position and lets Android pass it between components as a
 * Parcelable. The position is province, city and area names plus longitude and latitude, and the
 * user is id, type, icon and name. Setters return this for chaining. writeToParcel and the Parcel
 * constructor are a pair: they must list the ten fields in exactly the same order with matching
 * write and read calls, because a Parcel stores no field names. The platform calls CREATOR to
 * rebuild instances from that stream.
 */
package com.ralvolor.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LastPositionEntity implements Parcelable{
  private String area;
  private String province;
  private String city;
  /**
   * Longitude and latitude are boxed Double, so either can be null when no position is known, and
   * the parcel code keeps that null.
   */
  private Double lon;
  private int id;
  private int userType;
  private String userIcon;
  private String userName;
  private int userId;
  private Double lat;

  public String getArea(){
    return area;
  }

  public LastPositionEntity setArea(String area){
    this.area = area;
    return this;
  }

  public String getProvince(){
    return province;
  }

  public LastPositionEntity setProvince(String province){
    this.province = province;
    return this;
  }

  public String getCity(){
    return city;
  }

  public LastPositionEntity setCity(String city){
    this.city = city;
    return this;
  }

  public Double getLon(){
    return lon;
  }

  public LastPositionEntity setLon(Double lon){
    this.lon = lon;
    return this;
  }

  public int getId(){
    return id;
  }

  public LastPositionEntity setId(int id){
    this.id = id;
    return this;
  }

  public int getUserType(){
    return userType;
  }

  public LastPositionEntity setUserType(int userType){
    this.userType = userType;
    return this;
  }

  public String getUserIcon(){
    return userIcon;
  }

  public LastPositionEntity setUserIcon(String userIcon){
    this.userIcon = userIcon;
    return this;
  }

  public String getUserName(){
    return userName;
  }

  public LastPositionEntity setUserName(String userName){
    this.userName = userName;
    return this;
  }

  public int getUserId(){
    return userId;
  }

  public LastPositionEntity setUserId(int userId){
    this.userId = userId;
    return this;
  }

  public Double getLat(){
    return lat;
  }

  public LastPositionEntity setLat(Double lat){
    this.lat = lat;
    return this;
  }

  @Override
  public int describeContents(){
    // No file descriptors are stored, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags){
    dest.writeString(this.area);
    dest.writeString(this.province);
    dest.writeString(this.city);
    // writeValue writes a type tag ahead of the number, which lets a null Double make the round
    // trip; writeDouble could not take null.
    dest.writeValue(this.lon);
    dest.writeInt(this.id);
    dest.writeInt(this.userType);
    dest.writeString(this.userIcon);
    dest.writeString(this.userName);
    dest.writeInt(this.userId);
    dest.writeValue(this.lat);
  }

  public LastPositionEntity(){
  }

  protected LastPositionEntity(Parcel in){
    this.area = in.readString();
    this.province = in.readString();
    this.city = in.readString();
    // Reads the tagged value back; the Double class loader is enough because only this Double
    // field, or null, is written at this position.
    this.lon = (Double)in.readValue(Double.class.getClassLoader());
    this.id = in.readInt();
    this.userType = in.readInt();
    this.userIcon = in.readString();
    this.userName = in.readString();
    this.userId = in.readInt();
    this.lat = (Double)in.readValue(Double.class.getClassLoader());
  }

  public static final Creator<LastPositionEntity> CREATOR = new Creator<LastPositionEntity>(){
    @Override
    public LastPositionEntity createFromParcel(Parcel source){
      return new LastPositionEntity(source);
    }

    @Override
    public LastPositionEntity[] newArray(int size){
      return new LastPositionEntity[size];
    }
  };
}
