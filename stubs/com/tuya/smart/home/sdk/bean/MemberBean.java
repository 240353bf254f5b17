// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean;

public class MemberBean {
    private long memberId;
    private long homeId;
    private String uid;
    private String account;
    private String nickName;
    private String headPic;
    private int role;
    private int memberStatus;

    public long getMemberId() { return memberId; }
    public void setMemberId(long memberId) { this.memberId = memberId; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    /** 0 common member, 1 admin, 2 owner. */
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    /** 1 invitation pending, 2 accepted, 3 rejected. */
    public int getMemberStatus() { return memberStatus; }
    public void setMemberStatus(int memberStatus) { this.memberStatus = memberStatus; }
}
