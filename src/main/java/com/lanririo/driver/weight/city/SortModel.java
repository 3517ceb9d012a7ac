package com.lanririo.driver.weight.city;

/**
 * A city in the picker: its name, its code, and the upper-case initial of its pinyin ("#" when
 * that is not a letter) that the list is sorted and indexed by.
 */
public class SortModel {

    private String name;
    private String code;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
