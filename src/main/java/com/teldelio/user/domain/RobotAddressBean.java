/*
 * Holds one delivery record for a robot: recipient name and phone, address, courier number and
 * details, creation time, and the eggid and userid that tie it to a robot and a user. All eight
 * fields are strings with plain accessors and no checks, so each stays null until its setter runs,
 * and any text, empty included, is accepted.
 */
package com.teldelio.user.domain;

public class RobotAddressBean{


    private String address;//收货地址
    private String courier_details;//快递详情
    private String courier_no;//快递单号
    /**
     * create_time is kept as text, so sorting on it follows character order, which matches time
     * order only when every value uses the same fixed-width format.
     */
    private String create_time;//创建时间
    private String eggid;//机器人ID
    private String userid;//用户ID
    private String username;//收货人
    private String userphone;//收货人电话

    public String getAddress() {
        return address;
    }

    public String getCourier_details() {
        return courier_details;
    }

    public String getCourier_no() {
        return courier_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEggid() {
        return eggid;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCourier_details(String courier_details) {
        this.courier_details = courier_details;
    }

    public void setCourier_no(String courier_no) {
        this.courier_no = courier_no;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
}
