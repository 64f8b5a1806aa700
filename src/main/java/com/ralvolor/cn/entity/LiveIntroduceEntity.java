/*
 * Holds an introduction made of an image description string and a text description string, with
 * setters that return this for chaining.
 */
package com.ralvolor.cn.entity;

public class LiveIntroduceEntity{
  private String imageDesc;
  private String textDes;

  public String getImageDesc(){
    return imageDesc;
  }

  public LiveIntroduceEntity setImageDesc(String imageDesc){
    this.imageDesc = imageDesc;
    return this;
  }

  public String getTextDes(){
    return textDes;
  }

  public LiveIntroduceEntity setTextDes(String textDes){
    this.textDes = textDes;
    return this;
  }
}
