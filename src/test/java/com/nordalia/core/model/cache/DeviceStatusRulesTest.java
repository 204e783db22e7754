/*
 * Checks the rules the Home list relies on, using the static AppCache and the per-type handlers
 * from DeviceCommander. A device's online state depends on how long ago its last command was sent.
 * Its power state is read from a type-specific byte of its hex data. The cache replaces devices by
 * MAC and groups by gid. Every test shares AppCache's static lists, so the @After method empties
 * them between tests, and device() and room() build fixtures with just the fields these rules use.
 */
package com.nordalia.core.model.cache;

import static org.junit.Assert.*;

import com.nordalia.core.model.Device;
import com.nordalia.core.model.Group;
import com.nordalia.core.util.DeviceCommander;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The rules Home's list rests on: when a device counts as online, how each type reads its power, and the cache's lookups. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusRulesTest {

    @After
    public void reset() {
        // Both cache lists are static, so they are emptied after each test; without this, the
        // index-based checks in the next test would also see devices left over from an earlier
        // one.
        AppCache.setDeviceList(null);
        AppCache.getGroupList().clear();
    }

    private static Device device(String mac, String type, String gid, String data, Integer sentSecondsAgo) {
        Device d = new Device();
        d.setDeviceMac(mac);
        d.setDeviceType(type);
        d.setGid(gid);
        d.setData(data);
        // A null age leaves the send time null, meaning no query is pending; otherwise the time is
        // back-dated from now, so 11 gives a Date 11000 ms in the past, and the 1000L keeps the
        // product in long arithmetic.
        d.setSendCmdTime(sentSecondsAgo == null ? null : new Date(System.currentTimeMillis() - sentSecondsAgo * 1000L));
        return d;
    }

    private static Group room(String gid, String name) {
        Group g = new Group(name, "1");
        g.setGid(gid);
        return g;
    }

    @Test
    public void aDeviceIsOnlineWithNoQueryPendingOrOneSentTenSecondsAgoAtMost() {
        // These three ages straddle the ten-second limit: no send time and 9 s must read online,
        // while 11 s must not.
        AppCache.setDevice(device("000000000001", "85", "1", "0001", null));
        AppCache.setDevice(device("000000000002", "85", "1", "0001", 9));
        AppCache.setDevice(device("000000000003", "85", "1", "0001", 11));
        List<Device> list = AppCache.getDeviceList();
        // The indexes assume getDeviceList returns devices with distinct MACs in the order they
        // were added.
        assertTrue(list.get(0).isOnline());
        assertTrue(list.get(1).isOnline());
        assertFalse(list.get(2).isOnline());
    }

    @Test
    public void eachTypeReadsPowerFromItsOwnByte() {
        // 85, 90, 92, 93: the second byte, 00 is off; 89, 91: the first byte, 01 is on
        for (String type : Arrays.asList("85", "90", "92", "93")) {
            // For "0002" the second byte is "02", so these types read on; "0100" has "00" there
            // and reads off; an empty string must read off rather than throw.
            assertTrue(type, DeviceCommander.createHandler(type).isPower("0002"));
            assertFalse(type, DeviceCommander.createHandler(type).isPower("0100"));
            assertFalse(type, DeviceCommander.createHandler(type).isPower(""));
        }
        for (String type : Arrays.asList("89", "91")) {
            // For "0100" the first byte is "01", so these types read on; "0201" starts with "02"
            // and reads off, so only "01" counts as on, not just any non-zero byte.
            assertTrue(type, DeviceCommander.createHandler(type).isPower("0100"));
            assertFalse(type, DeviceCommander.createHandler(type).isPower("0201"));
            assertFalse(type, DeviceCommander.createHandler(type).isPower(""));
        }
        // a type with no handler is not toggled
        Device unknown = device("A1B2C3D4E5F7", "88", "1", "0001", null);
        // Type 88 has no handler, so toggle must not stamp a send time on the device.
        DeviceCommander.toggle(unknown);
        assertNull(unknown.getSendCmdTime());
    }

    @Test
    public void devicesAreFoundByMacAndRoomAndRoomsByGid() {
        Device lamp = device("A1B2C3D4E5F6", "85", "1", "0001", null);
        AppCache.setDevice(lamp);
        AppCache.setDevice(device("0A0B0C0D0E0F", "89", "2", "0100", null));
        // The lower-case query finds the device stored with an upper-case MAC, so MAC matching
        // ignores case, and the same instance comes back.
        assertSame(lamp, AppCache.getDeviceByDeviceMac("a1b2c3d4e5f6"));
        assertNull(AppCache.getDeviceByDeviceMac("FFFFFFFFFFFF"));

        Device moved = device("A1B2C3D4E5F6", "85", "2", "0000", null);
        AppCache.setDevice(moved); // replaces the entry with that MAC
        // Room 1 is now empty, so the old entry was replaced rather than kept next to the new one.
        assertTrue(AppCache.getDeviceListByGroupId("1").isEmpty());
        List<Device> room2 = AppCache.getDeviceListByGroupId("2");
        // The moved device comes before the one added after it, so a replacement takes the old
        // entry's slot instead of being appended.
        assertEquals(Arrays.asList(moved, AppCache.getDeviceByDeviceMac("0A0B0C0D0E0F")), room2);
        // Device.isPower applies the type rules: type 85 with "0000" has "00" in the second byte
        // (off), and type 89 with "0100" has "01" in the first byte (on).
        assertFalse(room2.get(0).isPower());
        assertTrue(room2.get(1).isPower());

        AppCache.setGroupList(Arrays.asList(room("1", "Living room"), room("2", "Study")));
        AppCache.setGroup(room("2", "Office")); // replaces the room with that gid
        // Replacing a room by gid keeps the count at 2 instead of adding a third entry.
        assertEquals(2, AppCache.getGroupList().size());
        assertEquals("Office", AppCache.getGroupByGid("2").getGroupName());
        // Removal goes by gid; afterwards the lookup gives null and one room is left.
        AppCache.removeGroup("1");
        assertNull(AppCache.getGroupByGid("1"));
        assertEquals(1, AppCache.getGroupList().size());
    }
}
