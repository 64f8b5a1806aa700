/*
 * Holds one id string behind a chained setter; toString prints it in quotes, and an unset id
 * prints as null.
 */
package com.ralvolor.cn.entity;

public class JsIdEntity{
  private String id;

  public String getId(){
    return id;
  }

  public JsIdEntity setId(String id){
    this.id = id;
    return this;
  }

  @Override
  public String toString(){
    return "JsIdEntity{" +
      "id='" + id + '\'' +
      '}';
  }
}
