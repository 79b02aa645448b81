package com.fentera.GameEngine;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Data that SaveData writes to and reads from a save file. */
public interface GameSave {
	String getSaveDataName();

	void loadfile(ObjectInputStream in) throws Exception;

	void writefile(ObjectOutputStream out) throws Exception;
}
