package com.ralvolor.cn.entity;

/**
 * One element of the Huawei pushMsg array. ext is itself a JSON string, parsed again as an
 * ExtEntity.
 */
public class PushEntity {

    private String ext;

    public String getExt() {
        return ext;
    }
}
