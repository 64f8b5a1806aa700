/*
 * Models one message: the sender's nickname and avatar, text content, an integer action code and
 * an optional gift payload held as a MsgGiftEntity. Every setter returns this, so a message can be
 * built in one chain.
 */
package com.ralvolor.cn.entity;

public class MessageEntity{
  private String nickName;
  private String headPic;
  private String content;
  /**
   * The action code is stored as given; this class attaches no meaning to its values.
   */
  private int userAction;
  private MsgGiftEntity msg;

  public int getUserAction(){
    return userAction;
  }

  public MessageEntity setUserAction(int userAction){
    this.userAction = userAction;
    return this;
  }

  public String getNickName(){
    return nickName;
  }

  public MessageEntity setNickName(String nickName){
    this.nickName = nickName;
    return this;
  }

  public String getHeadPic(){
    return headPic;
  }

  public MessageEntity setHeadPic(String headPic){
    this.headPic = headPic;
    return this;
  }

  public String getContent(){
    return content;
  }

  public MessageEntity setContent(String content){
    this.content = content;
    return this;
  }

  public MsgGiftEntity getMsg(){
    return msg;
  }

  public MessageEntity setMsg(MsgGiftEntity msg){
    this.msg = msg;
    return this;
  }
}
