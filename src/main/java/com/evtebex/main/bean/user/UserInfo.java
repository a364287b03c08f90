/*
 * Profile data for one user, layered on BasicUser's fields with serial, gender, age, biography,
 * country details and client version. Most members just store and return values. Two getters
 * derive display results: getBiography substitutes a placeholder, and isMale tests a gender code.
 * toString appends the parent's text after its own closing brace.
 */
package com.evtebex.main.bean.user;

import android.text.TextUtils;

public class UserInfo extends BasicUser {

    private String serial;

    private int gender;

    private String age;

    private String biography;

    private String countryName;

    private String countryFlag;

    private String countryCode;

    private String clientVersion;

    public String getAge() {
        return age;
    }

    public String getBiography() {
        // TextUtils.isEmpty treats both null and "" as empty, so either yields the placeholder. A
        // whitespace-only biography such as "  " is not empty here, so it comes back trimmed to ""
        // instead.
        if (TextUtils.isEmpty(biography)) {
            return "No biography yet";
        }
        return biography.trim();
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getGender() {
        return gender;
    }

    public String getSerial() {
        return serial;
    }

    public boolean isMale() {
        // Only the code 10 counts as male. Any other value returns false, including the default of
        // 0 when setGender was never called.
        return gender == 10;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "serial='" + serial + '\'' +
                ", gender=" + gender +
                ", age='" + age + '\'' +
                ", biography='" + biography + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryFlag='" + countryFlag + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                '}' + super.toString();
    }
}
