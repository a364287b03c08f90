/*
 * Holds one dialing-area entry: English and Chinese names, a code, an ISO value and a pinyin
 * string. It serves an indexable list through IndexableEntity, which indexes by the English name,
 * and pinyin can be replaced after construction only through setFieldPinyinIndexBy.
 */
package com.evtebex.main.bean.phone;

import com.evtebex.base.ui.indexable.IndexableEntity;

public class AreaCode implements IndexableEntity {

    //名称
    private String en;
    private String cn;
    private String code;
    private String iso;
    private String pinyin;

    /**
     * iso is not a constructor argument, so it stays null until setIso is called and toString
     * prints it as null.
     */
    public AreaCode(String en, String cn, String code, String pinyin) {
        this.en = en;
        this.cn = cn;
        this.code = code;
        this.pinyin=pinyin;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    @Override
    public String toString() {
        return "AreaCode{" +
                "en='" + en + '\'' +
                ", cn='" + cn + '\'' +
                ", code='" + code + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", iso='" + iso + '\'' +
                '}';
    }

    /**
     * The index key is the English name, so setFieldIndexBy overwrites en, the same field getEn
     * and setEn use.
     */
    @Override
    public String getFieldIndexBy() {
        return en;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.en = indexField;
    }

    /**
     * pinyin has no getter, so outside this class its value shows up only in toString.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin =pinyin;
    }
}
