/*
 * Role details that ExtraDataSubmitter passes to the channel adapter.
 * BuerSdkManager.reportExtraData sends only type, role ID, role level and server ID from it.
 */
package com.obmenia;

/**
 * 角色信息，dataType: 2 创建角色，3 进入服务器，4 角色升级，5 退出游戏
 */
public class UserExtraData {
    /**
     * dataType is sent as its decimal string, so type 3 goes out as "3"; vip is an int here, while
     * PayParams keeps vip as a String.
     */
    private int dataType, vip;
    /**
     * roleLevel and balance are strings, so callers format any numbers themselves; reportExtraData
     * sends roleLevel unchanged.
     */
    private String roleID, roleName, roleLevel, serverID, serverName, balance, guildName;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public int getVip() { return vip; }
    public void setVip(int vip) { this.vip = vip; }
    public String getGuildName() { return guildName; }
    public void setGuildName(String guildName) { this.guildName = guildName; }
}
