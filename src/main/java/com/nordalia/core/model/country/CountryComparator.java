package com.nordalia.core.model.country;

import java.util.Comparator;

/**
 * 国码排序规则
 */
public class CountryComparator implements Comparator<Country> {
    @Override
    public int compare (Country o1, Country o2) {
        // Any entry whose letter is "#" is placed after the other entry. Both letters must be
        // non-null.
        if (o1.getLetter ().equals ("#"))
            return 1;
        // Otherwise entries are ordered by case-sensitive String order, so "A" comes before "a".
        return o1.getLetter ().compareTo (o2.getLetter ());
    }
}
