/*
 * Describes a gift sent by a user: the gift's id, name and icon, the sender's name and picture,
 * and a running count. addGifCount adds to that count, and equals decides which gift entries count
 * as the same.
 */
package com.ralvolor.cn.entity;

public class MsgGiftEntity{
  private int id;
  private String name;
  private String icon;
  private String sendUserPic;
  private String sendUserName;
  private int giftCount;

  public String getName(){
    return name;
  }

  public MsgGiftEntity setName(String name){
    this.name = name;
    return this;
  }

  public String getIcon(){
    return icon;
  }

  public MsgGiftEntity setIcon(String icon){
    this.icon = icon;
    return this;
  }

  public int getId(){
    return id;
  }

  public MsgGiftEntity setId(int id){
    this.id = id;
    return this;
  }

  /**
   * Adds count to the current total, so a count of 3 plus 2 gives 5; a negative count lowers it.
   */
  public void addGifCount(int count){
    giftCount = getGiftCount() + count;
  }

  public String getSendUserName(){
    return sendUserName;
  }

  public MsgGiftEntity setSendUserName(String sendUserName){
    this.sendUserName = sendUserName;
    return this;
  }

  public String getSendUserPic(){
    return sendUserPic;
  }

  public MsgGiftEntity setSendUserPic(String sendUserPic){
    this.sendUserPic = sendUserPic;
    return this;
  }

  public int getGiftCount(){
    return giftCount;
  }

  public MsgGiftEntity setGiftCount(int giftCount){
    this.giftCount = giftCount;
    return this;
  }

  @Override
  public boolean equals(Object obj){
    // Entries match only when the sender names are equal, with null matching only null, and the
    // ids are equal. Name, icon, picture and count are ignored, so two entries with the same
    // sender and id 5 compare equal whatever their counts.
    if (!(obj instanceof MsgGiftEntity)) return false;
    MsgGiftEntity temp = (MsgGiftEntity)obj;
    if (this.sendUserName == null ? temp.getSendUserName() != null : !this.sendUserName.equals(temp.getSendUserName())) return false;
    if (this.getId() == temp.getId()) return true;
    return false;
  }
}
