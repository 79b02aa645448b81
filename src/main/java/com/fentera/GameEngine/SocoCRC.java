package com.fentera.GameEngine;

import java.util.zip.CRC32;

/** The checksum kept in the first four bytes of a save file. */
public class SocoCRC {
	private final CRC32 crc = new CRC32();

	public void Update(byte[] data) {
		crc.update(data);
	}

	public int GetDigest() {
		return (int) crc.getValue();
	}
}
