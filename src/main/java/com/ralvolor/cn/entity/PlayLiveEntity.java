/*
 * Holds one live room's details as flat strings: the star's name, icon and job, topic, tag, text
 * and image descriptions, preview images, stream, play and push links, subscription state, and
 * dates and status. Every field, numbers and flags included, is a String, so values come in and go
 * out as text and callers must parse or compare them themselves. Setters return void.
 */
package com.ralvolor.cn.entity;

/**
 * 直播房间信息
 */

public class PlayLiveEntity{
  /**
   * Unset fields stay null, not empty, and the getters return them unchanged.
   */
  private String starName;//姓名
  private String previewGif;//预览图(gif)
  private String imageDesc;//图文
  private String finishDate;//完结时间
  private String topic;//题目
  private String tag;//分类
  private String textDesc;//文字描述
  /**
   * id, starId, status, deleteFlag and subscribe are strings here, unlike the int fields of
   * PlayBackEntity.StarPlaybackEntity, so any checks on them must compare text.
   */
  private String id;//id
  private String starId;//明星id
  private String starJob;//明星职业
  /**
   * Date fields keep whatever text was stored; nothing here parses or orders them.
   */
  private String liveDate;//直播时间
  private String groupId;//组id
  private String starIcon;//明星头像
  private String streamId;//频道id
  private String pushValidDate;//推流有效时间
  private String previewImage;//预览图
  private String deleteFlag;//删除标识
  /**
   * subscribe has no counterpart in PlayBackEntity.StarPlaybackEntity.
   */
  private String subscribe;//是否订阅
  private String makeDate;//创建时间
  private String status;//状态
  private String descImage;//描述图
  private String playUrl;//播放链接
  private String pushUrl;//推流链接
  public String getStarId(){
    return starId;
  }

  public void setStarId(String starId){
    this.starId = starId;
  }

  public String getStarJob(){
    return starJob;
  }

  public void setStarJob(String starJob){
    this.starJob = starJob;
  }

  public String getLiveDate(){
    return liveDate;
  }

  public void setLiveDate(String liveDate){
    this.liveDate = liveDate;
  }

  public String getStarIcon(){
    return starIcon;
  }

  public void setStarIcon(String starIcon){
    this.starIcon = starIcon;
  }

  public String getStreamId(){
    return streamId;
  }

  public void setStreamId(String streamId){
    this.streamId = streamId;
  }

  public String getPushValidDate(){
    return pushValidDate;
  }

  public void setPushValidDate(String pushValidDate){
    this.pushValidDate = pushValidDate;
  }

  /**
   * Returns the subscription value as stored, with no conversion to a boolean.
   */
  public String getSubscribe(){
    return subscribe;
  }

  public void setSubscribe(String subscribe){
    this.subscribe = subscribe;
  }

  public String getGroupId(){
    return groupId;
  }

  public void setGroupId(String groupId){
    this.groupId = groupId;
  }


  public String getDescImage(){
    return descImage;
  }

  public void setDescImage(String descImage){
    this.descImage = descImage;
  }

  public String getImageDesc(){
    return imageDesc;
  }

  public void setImageDesc(String imageDesc){
    this.imageDesc = imageDesc;
  }

  public String getPlayUrl(){
    return playUrl;
  }

  public void setPlayUrl(String playUrl){
    this.playUrl = playUrl;
  }

  /**
   * The delete flag comes back as raw text; a caller that wants a number must parse it.
   */
  public String getDeleteFlag(){
    return deleteFlag;
  }

  public void setDeleteFlag(String deleteFlag){
    this.deleteFlag = deleteFlag;
  }

  public String getPushUrl(){
    return pushUrl;
  }

  public void setPushUrl(String pushUrl){
    this.pushUrl = pushUrl;
  }


  public String getStarName(){
    return starName;
  }

  public void setStarName(String starName){
    this.starName = starName;
  }

  public String getPreviewGif(){
    return previewGif;
  }

  public void setPreviewGif(String previewGif){
    this.previewGif = previewGif;
  }


  public String getTextDesc(){
    return textDesc;
  }

  public void setTextDesc(String textDesc){
    this.textDesc = textDesc;
  }

  public String getTopic(){
    return topic;
  }

  public void setTopic(String topic){
    this.topic = topic;
  }

  public String getFinishDate(){
    return finishDate;
  }

  public void setFinishDate(String finishDate){
    this.finishDate = finishDate;
  }

  /**
   * The id stays text, so a value such as "12" is returned as the string "12"; any conversion is
   * left to callers.
   */
  public String getId(){
    return id;
  }

  public void setId(String id){
    this.id = id;
  }

  public String getTag(){
    return tag;
  }

  public void setTag(String tag){
    this.tag = tag;
  }

  public String getPreviewImage(){
    return previewImage;
  }

  public void setPreviewImage(String previewImage){
    this.previewImage = previewImage;
  }

  public String getMakeDate(){
    return makeDate;
  }

  public void setMakeDate(String makeDate){
    this.makeDate = makeDate;
  }

  /**
   * Status is text too, so compare it with equals rather than ==.
   */
  public String getStatus(){
    return status;
  }

  public void setStatus(String status){
    this.status = status;
  }

}
