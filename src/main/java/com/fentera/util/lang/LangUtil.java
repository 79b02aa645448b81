package com.fentera.util.lang;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/** Looks "@Client@key" strings up in lang/strings.properties; other strings pass unchanged. */
public class LangUtil {
	private static final String PREFIX = "@Client@";
	private static Properties table;

	public static String getLangString(String key) {
		if (key == null || !key.startsWith(PREFIX))
			return key;
		if (table == null) {
			table = new Properties();
			FileHandle file = Gdx.files.internal("lang/strings.properties");
			if (file.exists()) {
				try (Reader reader = file.reader("utf-8")) {
					table.load(reader);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return table.getProperty(key.substring(PREFIX.length()), key);
	}
}
