/*
 * Checks that values written through PublicStorage can be read back: a string key starts absent,
 * then a stored string and a stored integer are read back.
 */
package com.ixtevo.ff.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicStorageTest {

    @Test
    public void valuesRoundTripThroughTheConfigProvider() {
        assertNull(PublicStorage.getString("nick"));
        PublicStorage.putString("nick", "alice");
        PublicStorage.putInteger("is_guide_showed", 7);
        assertEquals("alice", PublicStorage.getString("nick"));
        // The stored 7 wins over the default 0; the int cast makes assertEquals compare primitive
        // ints.
        assertEquals(7, (int) PublicStorage.getIntegerOrDefault("is_guide_showed", 0));
    }
}
