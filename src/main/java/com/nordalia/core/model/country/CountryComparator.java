package com.nordalia.core.model.country;

import java.util.Comparator;

/**
 * 国码排序规则
 */
public class CountryComparator implements Comparator<Country> {
    @Override
    public int compare (Country o1, Country o2) {
        // Entries whose letter is "#" go after all others and tie among themselves. Both letters
        // must be non-null.
        if (o1.getLetter ().equals ("#"))
            return o2.getLetter ().equals ("#") ? 0 : 1;
        if (o2.getLetter ().equals ("#"))
            return -1;
        // Otherwise entries are ordered by case-sensitive String order, so "A" comes before "a".
        return o1.getLetter ().compareTo (o2.getLetter ());
    }
}
