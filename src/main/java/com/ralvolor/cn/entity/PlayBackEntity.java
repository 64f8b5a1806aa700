/*
 * Bundles a playback record with two gift lists, and defines the nested StarPlaybackEntity that
 * holds the recording's details: topic, previews, star info, stream and push settings, dates and
 * counters. These setters return void rather than this, so they cannot be chained. Lists are held
 * by reference exactly as passed; nothing here copies, filters or checks them for null.
 */
package com.ralvolor.cn.entity;

import java.util.List;

public class PlayBackEntity{
  private StarPlaybackEntity starPlayback;
  /**
   * Both lists stay null until set, so callers must check before iterating.
   */
  private List<GiftInfoListEntity> giftInfoList;
  private List<MyGiftInfoListEntity> myGiftInfoList;

  public StarPlaybackEntity getStarPlayback(){
    return starPlayback;
  }

  /**
   * Replaces the held record outright; passing null clears it.
   */
  public void setStarPlayback(StarPlaybackEntity starPlayback){
    this.starPlayback = starPlayback;
  }

  public List<GiftInfoListEntity> getGiftInfoList(){
    return giftInfoList;
  }

  /**
   * Keeps the caller's own list, so later changes to that list show through getGiftInfoList.
   */
  public void setGiftInfoList(List<GiftInfoListEntity> giftInfoList){
    this.giftInfoList = giftInfoList;
  }

  public List<MyGiftInfoListEntity> getMyGiftInfoList(){
    return myGiftInfoList;
  }

  public void setMyGiftInfoList(List<MyGiftInfoListEntity> myGiftInfoList){
    this.myGiftInfoList = myGiftInfoList;
  }

  /**
   * Static nested class, so it can be created without an outer PlayBackEntity. It covers most of
   * PlayLiveEntity's fields but keeps id, starId, status and deleteFlag as int, adds videoUrl and
   * viewTotal, and has no subscribe field.
   */
  public static class StarPlaybackEntity{
    /**
     * Numeric fields stay 0 until set, so a stored 0 cannot be told apart from a value that was
     * never set.
     */
    private int id;
    private String topic;
    private String previewImage;
    private String previewGif;
    private String imageDesc;
    private String textDesc;
    private String starIcon;
    private String starName;
    private String tag;
    private int starId;
    private String starJob;
    /**
     * streamId and the play, push and video URLs are kept as given; nothing here builds or
     * validates them.
     */
    private String streamId;
    private String videoUrl;
    /**
     * liveDate, makeDate, finishDate and pushValidDate are raw strings; no format is parsed or
     * checked.
     */
    private String liveDate;
    private String makeDate;
    private int viewTotal;
    private String finishDate;
    private int status;
    private String descImage;
    private String playUrl;
    private String pushUrl;
    private String pushValidDate;
    /**
     * deleteFlag and status are plain ints whose values this class does not interpret.
     */
    private int deleteFlag;
    private String groupId;

    public String getTextDesc(){
      return textDesc;
    }

    public void setTextDesc(String textDesc){
      this.textDesc = textDesc;
    }

    public String getImageDesc(){
      return imageDesc;
    }

    public void setImageDesc(String imageDesc){
      this.imageDesc = imageDesc;
    }

    public int getStarId(){
      return starId;
    }

    public void setStarId(int starId){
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

    public String getPlayUrl(){
      return playUrl;
    }

    public void setPlayUrl(String playUrl){
      this.playUrl = playUrl;
    }

    public int getDeleteFlag(){
      return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag){
      this.deleteFlag = deleteFlag;
    }

    public String getPushUrl(){
      return pushUrl;
    }

    public void setPushUrl(String pushUrl){
      this.pushUrl = pushUrl;
    }


    public String getVideoUrl(){
      return videoUrl;
    }

    public void setVideoUrl(String videoUrl){
      this.videoUrl = videoUrl;
    }


    /**
     * viewTotal is an int, so it can hold at most Integer.MAX_VALUE views.
     */
    public int getViewTotal(){
      return viewTotal;
    }

    public void setViewTotal(int viewTotal){
      this.viewTotal = viewTotal;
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

    public int getId(){
      return id;
    }

    public void setId(int id){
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

    public int getStatus(){
      return status;
    }

    public void setStatus(int status){
      this.status = status;
    }
  }

}
