/*
 * Serializable city record with id, name, pinyin, a foreign flag and a sort letter; being
 * Serializable lets the city selection screens return it as an Intent extra.
 */
package com.ixreria.utils.cityselect;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private int id;
    private String name;
    private String pinyin;
    private int isForeign;
    /**
     * The city screen sets this to the uppercased first letter of the pinyin, or "#" when that
     * character is not A–Z; the sort comparator reads it.
     */
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getIsForeign() {
        return isForeign;
    }

    public void setIsForeign(int isForeign) {
        this.isForeign = isForeign;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
