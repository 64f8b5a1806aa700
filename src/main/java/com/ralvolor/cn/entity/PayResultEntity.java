/*
 * Turns a raw key/value payment result map into three fields and reports success by comparing the
 * status code with a fixed string.
 */
package com.ralvolor.cn.entity;

import android.text.TextUtils;

import java.util.Map;

public class PayResultEntity{
  private String resultStatus;
  private String result;
  private String memo;

  public boolean isSuccess(){
    // The constant comes first in equals, so a null status yields false instead of throwing.
    return CODE_SUCCESS.equals(resultStatus);
  }

  private static final String CODE_SUCCESS = "9000";

  /**
   * A null map leaves all three fields null, so isSuccess returns false; any key other than
   * resultStatus, result and memo is ignored.
   */
  public PayResultEntity(Map<String,String> rawResult){
    if (rawResult == null){
      return;
    }

    for (String key : rawResult.keySet()){
      if (TextUtils.equals(key, "resultStatus")){
        resultStatus = rawResult.get(key);
      } else if (TextUtils.equals(key, "result")){
        result = rawResult.get(key);
      } else if (TextUtils.equals(key, "memo")){
        memo = rawResult.get(key);
      }
    }
  }

  @Override
  public String toString(){
    return "resultStatus={" + resultStatus + "};memo={"
      + memo + "};result={" + result + "}";
  }

  /**
   * 获取返回码
   */
  public String getResultStatus(){
    return resultStatus;
  }

  /**
   * 获取返回码错误信息
   */
  public String getMemo(){
    return memo;
  }

  /**
   * 获取支付结果
   */
  public String getResult(){
    return result;
  }
}
