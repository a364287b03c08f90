/*
 * Mutable profile filled from a third-party account through setters, then sent along when the user
 * registers.
 */
package com.evtebex.main.bean.login;

/**
 * Profile taken from the third-party sign-in, sent with the registration. Gender is "10" for male
 * and "20" for female; the birthday is "yyyy-MM-dd".
 */
public class ThirdPartyInfo {

    private String avatar;

    private String username;

    /**
     * A string, so a sign-in result must be mapped to the code before setGender is called; nothing
     * here checks the value.
     */
    private String gender;

    /**
     * Stored as text; setBirthday neither parses nor validates the format.
     */
    private String birthday;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Lists every field in the string, including the username and birthday.
     */
    @Override
    public String toString() {
        return "ThirdPartyInfo{" +
                "avatar='" + avatar + '\'' +
                ", username='" + username + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
