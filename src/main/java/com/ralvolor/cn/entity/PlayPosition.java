/*
 * Wraps a single int position; the no-argument constructor leaves it at 0, and the setter returns
 * this.
 */
package com.ralvolor.cn.entity;

public class PlayPosition{
  private int position;

  public PlayPosition(){
  }

  public PlayPosition(int position){
    this.position = position;
  }

  public int getPosition(){
    return position;
  }

  public PlayPosition setPosition(int position){
    this.position = position;
    return this;
  }
}
