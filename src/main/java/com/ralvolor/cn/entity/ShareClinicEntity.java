package com.ralvolor.cn.entity;

/**
 * Written with Gson into the json= query of the studio share link, as {clinicId, id}. Setters
 * return this so calls can be chained.
 */
public class ShareClinicEntity {

    private String clinicId;
    private String id;

    public ShareClinicEntity setClinicId(String clinicId) {
        this.clinicId = clinicId;
        return this;
    }

    public ShareClinicEntity setId(String id) {
        this.id = id;
        return this;
    }
}
