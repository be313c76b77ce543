/*
 * Sorts small lists of beans with the app's two comparators and checks the resulting order, ties
 * included.
 */
package com.drarinor.util;

import static org.junit.Assert.assertEquals;

import com.drarinor.bean.ContactsBean;
import com.drarinor.bean.FriendBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Friends sort by initial with "@" first and "★" last (equal markers compare equal both ways);
 * phone contacts sort by index letter with "#" (names starting with a digit) first.
 */
public class ComparatorsTest {

    @Test
    public void friendsSortByInitialWithMarkersPinned() {
        List<FriendBean> friends = new ArrayList<>();
        // Each marker appears twice, so ties between equal markers are exercised.
        for (String initials : Arrays.asList("B", "★", "@", "A", "★", "@")) {
            FriendBean friend = new FriendBean();
            friend.setUserInitials(initials);
            friends.add(friend);
        }
        Collections.sort(friends, new FriendInitialsComparator());

        List<String> order = new ArrayList<>();
        for (FriendBean friend : friends) {
            order.add(friend.getUserInitials());
        }
        assertEquals(Arrays.asList("@", "@", "A", "B", "★", "★"), order);
        // After sorting, the two "@" friends sit at 0 and 1 and compare as 0, neither less nor
        // greater.
        assertEquals(0, new FriendInitialsComparator().compare(friends.get(0), friends.get(1)));
    }

    @Test
    public void contactsSortByIndexLetterWithDigitsFirst() {
        List<ContactsBean> contacts = new ArrayList<>();
        for (String key : Arrays.asList("Z", "#", "A", "#")) {
            // Only the third argument varies; it is what getSortKey reads back below.
            contacts.add(new ContactsBean("name", "1", key));
        }
        Collections.sort(contacts, new IndexedContactComparator());

        List<String> order = new ArrayList<>();
        for (ContactsBean contact : contacts) {
            order.add(contact.getSortKey());
        }
        // Both "#" keys come before the letters, and the letters follow in alphabetic order.
        assertEquals(Arrays.asList("#", "#", "A", "Z"), order);
    }
}
