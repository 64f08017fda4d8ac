/*
 * Order data the game fills in before paying. BuerSdkManager.pay sends the order ID, price and
 * product name to the server. PayDialog later shows the product name and the price scaled by the
 * server's discount.
 */
package com.obmenia;

/**
 * 游戏下单参数，price 单位为元
 */
public class PayParams {
    /**
     * All strings stay null until set, and BuerSdkManager.pay sends orderID and productName
     * exactly as they are.
     */
    private String roleId, orderID, productName, productId, productDesc, roleName, serverId, serverName, vip;
    /**
     * price is a whole number. PayDialog shows price times discount to two decimals; for example,
     * price 6 with discount 0.8 displays ¥4.80.
     */
    private int price, coinNum, roleLevel;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public int getCoinNum() { return coinNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
}
