/*
 * Checks CommandFrame's build and parse round trip with its checksum, HexUtil's byte-to-hex
 * conversion, and ColorPalette's mapping between a percent and a hex colour. The expected frame is
 * header, "01", type, command, MAC length "06" (12 hex characters make 6 bytes), MAC, data length
 * "0002" (4 hex characters make 2 bytes), data, checksum.
 */
package com.nordalia.core.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class CommandFrameTest {

	@Test
	public void buildThenParseKeepsEveryField() {
		CommandFrame frame = new CommandFrame();
		frame.setHeader("AA55");
		frame.setMac("A1B2C3D4E5F6");
		frame.setDeviceType("85");
		frame.setCommand("02");
		frame.setData("0101");
		// computeChecksum runs before build, which then includes the checksum it stored.
		frame.computeChecksum();
		String hex = frame.build();
		// checksum sums the hex text's character codes, modulo 256
		int sum = 0;
		// The checksum covers MAC, type, command and data, not header or length fields. The
		// character codes add up to 714 for the MAC, plus 109 for "85", 98 for "02" and 194 for
		// "0101", giving 1115. 1115 % 256 = 91, so the checksum is "5b".
		for (char c : "A1B2C3D4E5F6850201 01".replace(" ", "").toCharArray()) sum += c;
		// Two lower-case hex digits, unlike the upper-case fields before it.
		String checksum = String.format("%02x", sum % 256);
		assertEquals("AA55" + "01" + "85" + "02" + "06" + "A1B2C3D4E5F6" + "0002" + "0101" + checksum, hex);

		CommandFrame parsed = CommandFrame.parse(hex);
		assertEquals("85", parsed.getDeviceType());
		assertEquals("02", parsed.getCommand());
		assertEquals("A1B2C3D4E5F6", parsed.getMac());
		assertEquals("0101", parsed.getData());
	}

	@Test
	public void parseRefusesShortOrNonHexInput() {
		assertNull(CommandFrame.parse(null));
		// "AA5501" is too short to hold the fixed fields, so parse returns null.
		assertNull(CommandFrame.parse("AA5501"));
		// "ZZ" is not hex, so parse returns null instead of throwing.
		assertNull(CommandFrame.parse("AA55018502ZZ"));
	}

	@Test
	public void hexConversionRoundTrips() {
		byte[] bytes = {0, 15, -1, 0x7f};
		// -1 becomes "FF" and 0x7f becomes "7F"; output is upper case, while parsing accepts lower
		// case.
		assertEquals("000FFF7F", HexUtil.toHexString(bytes));
		assertArrayEquals(bytes, HexUtil.fromHexString("000fff7f"));
		assertEquals("0A", HexUtil.toHexString((byte) 10));
		assertNull(HexUtil.fromHexString(""));
		// An odd-length string gives length/2 bytes, so 3 characters give 1 byte.
		assertEquals(1, HexUtil.fromHexString("ABC").length);
	}

	@Test
	public void paletteMapsPercentToColourAndBack() {
		assertEquals("ff3800", ColorPalette.getColor(0));
		assertEquals("9bbcff", ColorPalette.getColor(100));
		// Percentages above 100 clamp to the colour for 100.
		assertEquals("9bbcff", ColorPalette.getColor(150));
		String mid = ColorPalette.getColor(50);
		// Looking up the upper-cased colour for 50 gives 50 back, so the lookup ignores case; a
		// colour not in the palette gives 0.
		assertEquals(50, ColorPalette.indexOfColor(mid.toUpperCase()));
		assertEquals(0, ColorPalette.indexOfColor("123456"));
	}
}
