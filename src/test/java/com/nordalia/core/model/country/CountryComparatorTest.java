/*
 * Sorts Country objects with CountryComparator and checks the resulting order of their group
 * letters, including how duplicates and the "#" group are placed.
 */
package com.nordalia.core.model.country;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The country list's order: by group letter, with the "#" group last. */
public class CountryComparatorTest {

    /**
     * Only the letter is set, because it is the only field this test compares.
     */
    private static Country country(String letter) {
        Country country = new Country();
        country.setLetter(letter);
        return country;
    }

    @Test
    public void lettersAscendAndTheHashGroupComesLast() {
        List<Country> list = new ArrayList<>();
        // The input is unsorted and repeats both "#" and "A".
        for (String letter : new String[]{"#", "U", "A", "#", "C", "A"}) {
            list.add(country(letter));
        }
        Collections.sort(list, new CountryComparator());
        StringBuilder order = new StringBuilder();
        for (Country country : list) {
            order.append(country.getLetter());
        }
        // "#" sorts after "U" even though its character code is below 'A', so the comparator
        // treats it as a special case.
        assertEquals("AACU##", order.toString());
        // Two "#" entries compare as equal.
        assertEquals(0, new CountryComparator().compare(country("#"), country("#")));
    }
}
