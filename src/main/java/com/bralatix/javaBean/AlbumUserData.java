package com.bralatix.javaBean;

/**
 * The user shown at the top of an album: name, avatar, region codes, level, sex (1 male, 2 female)
 * and user type. Filled by Gson from the album reply.
 */
public class AlbumUserData {
    private String userName;
    private String userId;
    private String avatar;
    private String country;
    private String province;
    private String city;
    private String area;
    private int userLevel;
    private int sex;
    private int userType;

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getSex() {
        return sex;
    }

    public int getUserType() {
        return userType;
    }
}
