// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.android.user.bean;

/** The signed-in account's profile. The cloud hands out copies; changes go through the user API. */
public class User {
    private String uid;
    private String email;
    private String username;
    private String nickName;
    private String headPic;
    private String phoneCode;
    private String timezoneId;
    private int tempUnit = 1;

    public User() {
    }

    public User(User other) {
        uid = other.uid;
        email = other.email;
        username = other.username;
        nickName = other.nickName;
        headPic = other.headPic;
        phoneCode = other.phoneCode;
        timezoneId = other.timezoneId;
        tempUnit = other.tempUnit;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    /** 1 for Celsius, 2 for Fahrenheit. */
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }
}
