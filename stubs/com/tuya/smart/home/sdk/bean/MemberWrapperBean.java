// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean;

/** An invitation request: who to add to which home, with what role. */
public class MemberWrapperBean {
    private long homeId;
    private String account;
    private String countryCode;
    private int role;
    private String nickName;
    private boolean autoAccept;
    private String headPic;

    public long getHomeId() { return homeId; }
    public String getAccount() { return account; }
    public String getCountryCode() { return countryCode; }
    public int getRole() { return role; }
    public String getNickName() { return nickName; }
    public boolean isAutoAccept() { return autoAccept; }
    public String getHeadPic() { return headPic; }

    public static class Builder {
        private final MemberWrapperBean bean = new MemberWrapperBean();

        public Builder setHomeId(long homeId) { bean.homeId = homeId; return this; }
        public Builder setAccount(String account) { bean.account = account; return this; }
        public Builder setCountryCode(String countryCode) { bean.countryCode = countryCode; return this; }
        public Builder setRole(int role) { bean.role = role; return this; }
        public Builder setNickName(String nickName) { bean.nickName = nickName; return this; }
        public Builder setAutoAccept(boolean autoAccept) { bean.autoAccept = autoAccept; return this; }
        public Builder setHeadPic(String headPic) { bean.headPic = headPic; return this; }
        public MemberWrapperBean build() { return bean; }
    }
}
