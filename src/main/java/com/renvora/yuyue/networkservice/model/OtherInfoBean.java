/*
 * Holds one user's profile: identity, contact and registration text, a follow flag and four
 * counters. Each getter returns the value its setter last stored, with no parsing or checks, so
 * unset text reads as null and the int flag as 0. OtherTopicsBean nests an instance of it as
 * user_info.
 */
package com.renvora.yuyue.networkservice.model;

public class OtherInfoBean {

    private String id;
    private String username;
    private String email;
    private String register_date;
    private String avatar;
    private String location;
    private String gender;
    private String nickname;
    /**
     * real_name is typed Object, so whatever was stored, of any type, comes back as-is and a
     * caller must check its type before using it as text.
     */
    private Object real_name;
    private String mobile_num;
    private String is_delete;
    /**
     * Only is_focus is an int; is_delete is a String, so the two flags are tested differently, and
     * an unset is_focus reads as 0.
     */
    private int is_focus;
    /**
     * The four counters are text; a caller that changes one, for example after a follow, has to
     * parse it and write a new string back through the setter.
     */
    private String focusNum;
    private String fansNum;
    private String topicsNum;
    private String ideasNum;

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReal_name(Object real_name) {
        this.real_name = real_name;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public void setFocusNum(String focusNum) {
        this.focusNum = focusNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setTopicsNum(String topicsNum) {
        this.topicsNum = topicsNum;
    }

    public void setIdeasNum(String ideasNum) {
        this.ideasNum = ideasNum;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLocation() {
        return location;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public Object getReal_name() {
        return real_name;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getTopicsNum() {
        return topicsNum;
    }

    public String getIdeasNum() {
        return ideasNum;
    }
}
