/*
 * Carries a user's profile together with review and upload fields as one flat mutable bean, with a
 * getter and setter per field and no logic between them. It has every field name of
 * AuthInfoEntity.UserCardEntity and adds review state, dates, a registration mobile and six URL
 * strings. Three of the shared names differ in type: provinceCode and specialityTagId are Object
 * here and String there, while desc is String here and Object there. Unset fields read as null or
 * 0.
 */
package com.ralvolor.cn.entity;

public class AuthUpdateEntity {

    private String cityCode;
    private Object honor;
    private String icon;
    private int type;
    private Object percent;
    private Object space;
    /**
     * The six fields ending in Url are plain Strings with no validation, so a null or empty value
     * is stored unchanged.
     */
    private String zydjUrl;
    /**
     * reviewFlag and reviewRemark share names with fields in AuthInfoEntity.UserInfoEntity, but
     * they are separate copies and nothing syncs them.
     */
    private int reviewFlag;
    private int score;
    private String cityName;
    private String areaName;
    private Object member;
    private int id;
    private String tag;
    private Object lat;
    private Object consumer;
    /**
     * makeDate and createDate are Strings and authDate is an Object; none of them is parsed, so
     * their format is whatever the caller stored.
     */
    private String makeDate;
    private String createDate;
    private Object authDate;
    private String address;
    private Object lng;
    /**
     * registMobile and mobile are separate fields, so setting one does not change the other.
     */
    private String registMobile;
    /**
     * provinceCode is Object here, so reading it as a String needs a cast or toString, and
     * toString on a null value throws NullPointerException.
     */
    private Object provinceCode;
    private String mobile;
    private int userId;
    /**
     * isGoldvip is an int, so any integer is accepted, not only two states.
     */
    private int isGoldvip;
    private String areaCode;
    /**
     * Like provinceCode, specialityTagId holds any object and needs a type check before it is
     * cast.
     */
    private Object specialityTagId;
    private String reviewRemark;
    private String name;
    private String zyzgUrl;
    private String provinceName;
    private String job;
    private Object age;
    /**
     * perfection has no range check, so it accepts any int, including negatives.
     */
    private int perfection;
    /**
     * desc is a String here, unlike the Object desc in UserCardEntity, so an arbitrary object
     * cannot be stored.
     */
    private String desc;
    private String zyxkUrl;
    private String ymrzjUrl;
    private String yyzzUrl;
    private String wsxkUrl;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Object getHonor() {
        return honor;
    }

    public void setHonor(Object honor) {
        this.honor = honor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getPercent() {
        return percent;
    }

    public void setPercent(Object percent) {
        this.percent = percent;
    }

    public Object getSpace() {
        return space;
    }

    public void setSpace(Object space) {
        this.space = space;
    }

    public String getZydjUrl() {
        return zydjUrl;
    }

    public void setZydjUrl(String zydjUrl) {
        this.zydjUrl = zydjUrl;
    }

    public int getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(int reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getLat() {
        return lat;
    }

    public void setLat(Object lat) {
        this.lat = lat;
    }

    public Object getConsumer() {
        return consumer;
    }

    public void setConsumer(Object consumer) {
        this.consumer = consumer;
    }

    public String getMakeDate() {
        return makeDate;
    }

    public void setMakeDate(String makeDate) {
        this.makeDate = makeDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getAuthDate() {
        return authDate;
    }

    public void setAuthDate(Object authDate) {
        this.authDate = authDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getLng() {
        return lng;
    }

    public void setLng(Object lng) {
        this.lng = lng;
    }

    public String getRegistMobile() {
        return registMobile;
    }

    public void setRegistMobile(String registMobile) {
        this.registMobile = registMobile;
    }

    public Object getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Object provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsGoldvip() {
        return isGoldvip;
    }

    public void setIsGoldvip(int isGoldvip) {
        this.isGoldvip = isGoldvip;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Object getSpecialityTagId() {
        return specialityTagId;
    }

    public void setSpecialityTagId(Object specialityTagId) {
        this.specialityTagId = specialityTagId;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZyzgUrl() {
        return zyzgUrl;
    }

    public void setZyzgUrl(String zyzgUrl) {
        this.zyzgUrl = zyzgUrl;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public int getPerfection() {
        return perfection;
    }

    public void setPerfection(int perfection) {
        this.perfection = perfection;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getZyxkUrl() {
        return zyxkUrl;
    }

    public void setZyxkUrl(String zyxkUrl) {
        this.zyxkUrl = zyxkUrl;
    }

    public String getYmrzjUrl() {
        return ymrzjUrl;
    }

    public void setYmrzjUrl(String ymrzjUrl) {
        this.ymrzjUrl = ymrzjUrl;
    }

    public String getYyzzUrl() {
        return yyzzUrl;
    }

    public void setYyzzUrl(String yyzzUrl) {
        this.yyzzUrl = yyzzUrl;
    }

    public String getWsxkUrl() {
        return wsxkUrl;
    }

    public void setWsxkUrl(String wsxkUrl) {
        this.wsxkUrl = wsxkUrl;
    }
}
