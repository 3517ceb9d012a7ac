package com.lanririo.driver.weight.city;

import java.util.Comparator;

/**
 * Orders cities by their pinyin initial, A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            return Boolean.compare(other1, other2);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
