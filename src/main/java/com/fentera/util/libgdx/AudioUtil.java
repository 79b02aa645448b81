/*
 * Plays, pauses and stops music and sound effects by key through ResourceManager at a fixed
 * volume, after getKey swaps .ogg for .wav on platforms that ask for it. PlayMusic keeps one
 * tracked track in MusicKey, unloading the previous one before loading the next, and
 * setMusicDisabled pauses or resumes that track. PlaySound2 skips repeats of a key until
 * updataSound clears its record.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.fentera.util.platform.Platform;

import java.util.HashMap;

public class AudioUtil {

	/**
	 * Key of the track PlayMusic last loaded and started; empty until then, and the track
	 * setMusicDisabled pauses or resumes.
	 */
	public static String MusicKey = "";
	/**
	 * Last key passed to PlayMusic after getKey, recorded even when music is disabled or the key
	 * is null.
	 */
	public static String MusicKey2 = "";
	public final static float volume = 0.5f;
	public static float cleartime=0f;
	public static boolean IsMusicDisabled = false;
	public static boolean IsSoundDisabled = false;
	/**
	 * Keys PlaySound2 has already played; a key stays marked until updataSound empties the map.
	 */
	private final static HashMap<String, Integer> sound=new HashMap<String, Integer>();
	
	public static void PauseMusic() {
		if (MusicKey == null || MusicKey.equals(""))
			return;
		Music music = ResourceManager.getMusic(MusicKey);
		if (music != null) {
			music.pause();
		}
	}
	
	public static void PauseMusic(String key) {
		key = getKey(key);
		if (key == null)
			return;
		Music music = ResourceManager.getMusic(key);
		if (music != null) {
			music.pause();
		}
	}

	public static void PlayMusic(String key) {
		AudioUtil.PlayMusic(key, true);
	}

	public static void PlayMusic(String key, boolean loop) {
		key = getKey(key);
		MusicKey2 = key;
		if (key == null)
			return;
		if (IsMusicDisabled)
			return;
		// Same key as the tracked track: only restart it if it has stopped or paused, so repeated
		// calls don't reload it.
		if (MusicKey.equals(key)) {
			Music music = ResourceManager.getMusic(key);
			if (music != null && !music.isPlaying()) {
				music.setLooping(loop);
				music.setVolume(volume);
				music.play();
			}
			return;
		} else if (!MusicKey.equals("")) {
			AudioUtil.StopMusic(MusicKey);
			ResourceManager.unload(MusicKey);
		}
		ResourceManager.addMusic(key);
		// Blocks until the queued load is done so getMusic can return the track straight away.
		ResourceManager.waitLoadFinsh();
		Music music = ResourceManager.getMusic(key);
		if (music != null) {		
			music.setLooping(loop);
			music.setVolume(volume);
			music.play();
			// Recorded only once playback starts, so a failed load leaves MusicKey unchanged.
			MusicKey = key;
		}
	}
	
	public static void PlayMusic2(String key, boolean loop) {
		key = getKey(key);
		if (key == null)
			return;
		if (IsMusicDisabled)
			return;

		// Plays only a track that is already loaded, without changing MusicKey or unloading
		// anything.
		Music music = ResourceManager.getMusic(key);
		if (music != null) {
			music.setLooping(loop);
			music.setVolume(volume);
			music.play();
		}

	}

	public static void PlaySound(String key) {
		key = getKey(key);

		if (key == null)
			return;
		if (IsSoundDisabled)
			return;

		Sound sound = ResourceManager.getSound(key);
		if (sound != null)
			sound.play(volume);
	}
	
	public static void PlaySound2(String key) {
		key = getKey(key);

		if (key == null)
			return;
		if (IsSoundDisabled)
			return;
		
		Integer i=sound.get(key);
		if(i==null || i.intValue()<=0){
			Sound sound = ResourceManager.getSound(key);
			if (sound != null)
				sound.play(volume);
			// Marked even when no sound was found, so a missing key is also skipped until
			// updataSound; the class name is needed because the local variable hides the field.
			AudioUtil.sound.put(key, 1);
		}
	}

	public static void StopMusic(String key) {
		key = getKey(key);

		if (key == null)
			return;
		Music music = ResourceManager.getMusic(key);
		if (music != null) {
			music.stop();
		}
	}

	public static void StopSound(String key) {
		key = getKey(key);

		if (key == null)
			return;
		Sound sound = ResourceManager.getSound(key);
		if (sound == null)
			return;
		sound.stop();
	}

	public static String getKey(String key) {
		if (key == null)
			return key;
		if (Platform.platform.useWavRepaceOgg()) {
			key = key.replace(".ogg", ".wav");
		}
		return key;
	}

	public static void setMusicDisabled(boolean flag) {
		AudioUtil.IsMusicDisabled = flag;
		if (!MusicKey.equals("")) {
			if (IsMusicDisabled) {
				Music music = ResourceManager.getMusic(MusicKey);
				if (music != null)
					if (music.isPlaying()) {
						music.pause();
					}
			} else {

				Music music = ResourceManager.getMusic(MusicKey);
				if (music != null)
					music.play();
			}
		}

	}
	
	public static void updataSound(){
		sound.clear();
	}

}
