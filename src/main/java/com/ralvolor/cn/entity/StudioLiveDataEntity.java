package com.ralvolor.cn.entity;

/**
 * The clinic's live room from user/clinic_live/clinic_live_data.
 */
public class StudioLiveDataEntity {

    private int id;
    private int clinicId;
    /**
     * IM group of the live chat.
     */
    private String groupId;
    /**
     * RTMP address the pusher streams to.
     */
    private String pushUrl;
    private String icon;
    private String clinicName;

    public int getId() {
        return id;
    }

    public int getClinicId() {
        return clinicId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getClinicName() {
        return clinicName;
    }
}
