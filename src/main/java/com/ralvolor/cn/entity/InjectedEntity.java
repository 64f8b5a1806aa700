/*
 * Mutable holder for three strings, apiName, param and callbacks. Each setter returns this so
 * calls can be chained, and nothing is checked or defaulted, so unset fields stay null.
 */
package com.ralvolor.cn.entity;

public class InjectedEntity{
  private String apiName;
  private String param;
  private String callbacks;

  public String getApiName(){
    return apiName;
  }

  public InjectedEntity setApiName(String apiName){
    this.apiName = apiName;
    return this;
  }

  public String getParam(){
    return param;
  }

  public InjectedEntity setParam(String param){
    this.param = param;
    return this;
  }

  public String getCallbacks(){
    return callbacks;
  }

  public InjectedEntity setCallbacks(String callbacks){
    this.callbacks = callbacks;
    return this;
  }
}
