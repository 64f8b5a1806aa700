/*
 * Holds one user's authorization data as a plain mutable bean: nine String slots, two int codes
 * and two nested objects. UserInfoEntity carries review fields and UserCardEntity carries profile
 * and location fields. No field is read to set another, so each getter returns exactly what its
 * setter last stored. A field whose setter never ran reads as the Java default: null for Strings
 * and objects, 0 for ints. Both nested types are static, so they can be built and filled without
 * an outer instance.
 */
package com.ralvolor.cn.entity;

public class AuthInfoEntity {

    /**
     * The nine String fields from here through myrzj have no format checks, so any value,
     * including null or an empty string, is stored as given.
     */
    private String medicalZhiCheng;
    private String medicalCertificate;
    private String businessLicense;
    private String healthProfessional;
    /**
     * The three numbered project license slots are independent: setting one leaves the other two
     * untouched, so a caller must fill each one itself.
     */
    private String projectLicense1;
    private String projectLicense2;
    private String projectLicense3;
    private String sanitaryPermit;
    private String myrzj;
    /**
     * userType and authRecordReviewFlag are primitives, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int userType;
    private int authRecordReviewFlag;
    /**
     * Both nested references start null, so callers must null-check getUserInfo and getUserCard
     * before reading through them.
     */
    private UserInfoEntity userInfo;
    private UserCardEntity userCard;

    public String getMedicalZhiCheng() {
        return medicalZhiCheng;
    }

    public void setMedicalZhiCheng(String medicalZhiCheng) {
        this.medicalZhiCheng = medicalZhiCheng;
    }

    public String getMedicalCertificate() {
        return medicalCertificate;
    }

    public void setMedicalCertificate(String medicalCertificate) {
        this.medicalCertificate = medicalCertificate;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getHealthProfessional() {
        return healthProfessional;
    }

    public void setHealthProfessional(String healthProfessional) {
        this.healthProfessional = healthProfessional;
    }

    public String getProjectLicense1() {
        return projectLicense1;
    }

    public void setProjectLicense1(String projectLicense1) {
        this.projectLicense1 = projectLicense1;
    }

    public String getProjectLicense2() {
        return projectLicense2;
    }

    public void setProjectLicense2(String projectLicense2) {
        this.projectLicense2 = projectLicense2;
    }

    public String getProjectLicense3() {
        return projectLicense3;
    }

    public void setProjectLicense3(String projectLicense3) {
        this.projectLicense3 = projectLicense3;
    }

    public String getSanitaryPermit() {
        return sanitaryPermit;
    }

    public void setSanitaryPermit(String sanitaryPermit) {
        this.sanitaryPermit = sanitaryPermit;
    }

    public String getMyrzj() {
        return myrzj;
    }

    public void setMyrzj(String myrzj) {
        this.myrzj = myrzj;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getAuthRecordReviewFlag() {
        return authRecordReviewFlag;
    }

    public void setAuthRecordReviewFlag(int authRecordReviewFlag) {
        this.authRecordReviewFlag = authRecordReviewFlag;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the reference itself, so later changes made to the passed object show through
     * getUserInfo.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public UserCardEntity getUserCard() {
        return userCard;
    }

    public void setUserCard(UserCardEntity userCard) {
        this.userCard = userCard;
    }

    /**
     * Review state for the user: an int flag, a free-text remark and an int type. As with the
     * outer codes, the ints read as 0 when unset.
     */
    public static class UserInfoEntity {

        private int reviewFlag;
        private String reviewRemark;
        /**
         * This type is separate from the outer userType, and nothing here keeps the two in step.
         */
        private int type;

        public int getReviewFlag() {
            return reviewFlag;
        }

        public void setReviewFlag(int reviewFlag) {
            this.reviewFlag = reviewFlag;
        }

        public String getReviewRemark() {
            return reviewRemark;
        }

        public void setReviewRemark(String reviewRemark) {
            this.reviewRemark = reviewRemark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Profile card for the user. Fields typed Object accept any value, so a reader must test the
     * runtime type before casting; a cast to the wrong type throws ClassCastException.
     */
    public static class UserCardEntity {

        private String cityCode;
        private Object honor;
        private String icon;
        private int type;
        private Object percent;
        private Object space;
        /**
         * score and perfection are plain ints with no range check, so negative or very large
         * values are stored unchanged.
         */
        private int score;
        private String cityName;
        private String areaName;
        private Object member;
        /**
         * id and userId are independent ints; setting one leaves the other at its previous value.
         */
        private int id;
        private String tag;
        /**
         * lat and lng are Object rather than a numeric type, so no number conversion happens here,
         * and the reader decides how to interpret whatever was stored.
         */
        private Object lat;
        private Object consumer;
        /**
         * makeDate is kept as a String and is never parsed, so an empty or malformed date passes
         * through.
         */
        private String makeDate;
        private String address;
        private Object lng;
        private String provinceCode;
        private String mobile;
        private int userId;
        /**
         * isGoldvip is an int rather than a boolean, so any integer can be stored, not only two
         * states.
         */
        private int isGoldvip;
        private String areaCode;
        /**
         * specialityTagId is a String here, but AuthUpdateEntity declares the same name as Object,
         * so copying a value from there into here needs a cast or toString.
         */
        private String specialityTagId;
        private String name;
        private String provinceName;
        private String job;
        private Object age;
        private int perfection;
        /**
         * desc is Object here but String in AuthUpdateEntity, so a value copied into that class
         * must be converted first.
         */
        private Object desc;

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

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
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

        public String getSpecialityTagId() {
            return specialityTagId;
        }

        public void setSpecialityTagId(String specialityTagId) {
            this.specialityTagId = specialityTagId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public Object getDesc() {
            return desc;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }
    }
}
