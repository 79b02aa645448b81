package com.fentera.util.libgdx;

import static com.fentera.GdxTestSupport.onGl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameSave;

import org.junit.Test;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SaveDataTest {
	static class Save implements GameSave {
		int coins;

		public String getSaveDataName() {
			return "data/savedata-test.bin";
		}

		public void loadfile(ObjectInputStream in) throws Exception {
			coins = in.readInt();
		}

		public void writefile(ObjectOutputStream out) throws Exception {
			out.writeInt(coins);
		}
	}

	@Test
	public void writesAndReadsBackAndRefusesADamagedChecksum() throws Exception {
		onGl(() -> {
			Save save = new Save();
			save.coins = 1234;
			SaveData.saveData(save);
			Save loaded = new Save();
			SaveData.loadGame(loaded);
			assertEquals(1234, loaded.coins);

			FileHandle file = Gdx.files.local(save.getSaveDataName());
			byte[] bytes = file.readBytes();
			bytes[bytes.length - 1] ^= 1;
			file.writeBytes(bytes, false);
			Save damaged = new Save();
			SaveData.loadGame(damaged);
			assertEquals(0, damaged.coins);
		});
	}

	@Test
	public void aFileSavedDeflatedReadsBackInflated() throws Exception {
		onGl(() -> {
			byte[] data = "farm farm farm farm farm".getBytes();
			SaveData.saveFile("data/deflated-test.bin", data, true);
			assertArrayEquals(data, SaveData.loadFile("data/deflated-test.bin", true));
			SaveData.saveFile("data/deflated-nocrc-test.bin", data, true, false);
			assertArrayEquals(data, SaveData.loadFile("data/deflated-nocrc-test.bin", true, false));
		});
	}
}
