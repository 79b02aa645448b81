/*
 * Reads and writes game data files, using external storage when the platform prefers it and it is
 * available, and local storage otherwise. Written files usually start with a 4-byte big-endian
 * SocoCRC digest of the payload, which readers check and strip; an optional Decode deflate step
 * runs before the digest on write, and inflate runs after the check on read. Game saves go through
 * GameSave's object streams, after first offering the job to Platform hooks. exportZip unpacks an
 * in-memory zip into a directory, skipping entries that resolve outside it. Failures while saving
 * are logged and then end the game through Platform.exit and Util.exitGame.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameSave;
import com.fentera.GameEngine.SocoCRC;
import com.fentera.GameEngine.Util;
import com.fentera.util.lang.Decode;
import com.fentera.util.platform.Platform;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SaveData {
    /**
     * Copies in 5 KB chunks and appends each one to targFile, so an existing file must be deleted
     * first, as exportZip does; errors are printed and the stream is closed in finally.
     */
    public static void copyFile(InputStream is, FileHandle targFile) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(is);
            byte[] buffer = new byte[5 * 1024];
            int c;
            while ((c = in.read(buffer)) != -1) {
                targFile.writeBytes(buffer, 0, c, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same storage choice as the loaders; returns false when the file is absent.
     */
    public static boolean delete(String fileName) {
        FileHandle file;
        if (Platform.platform.isPreExtrnal() == true) {
            if (Gdx.files.isExternalStorageAvailable() == true) {
                file = Gdx.files.external(fileName);
            } else {
                file = Gdx.files.local(fileName);
            }
        } else {
            file = Gdx.files.local(fileName);
        }
        if (file.exists()) {
            return file.delete();
        }
        return false;

    }

    public static boolean exportZip(String externalPath, byte[] bytes) {
        // Each file entry is read fully into memory and then written under externalPath; directory
        // entries are skipped.
        long starttime = System.currentTimeMillis();
        try {
            ZipInputStream zipInput = null;
            InputStream is = new ByteArrayInputStream(bytes);
            zipInput = new ZipInputStream(is);
            InputStream zipBuffInput = new BufferedInputStream(zipInput);
            ZipEntry zipEntry;

            try {
                while ((zipEntry = zipInput.getNextEntry()) != null) {
                    if (!zipEntry.isDirectory()) {
                        // 读取zip里面的文件，以输入流的形式返回.就像读取普通文件一样
                        ByteArrayOutputStream writer = new ByteArrayOutputStream();
                        // Reads one byte at a time until -1 marks the end of the current entry.
                        while (true) {
                            int readValue = zipBuffInput.read();
                            if (readValue == -1) {
                                break;
                            }
                            writer.write(readValue);
                        }
                        writer.close();
                        FileHandle file;
                        FileHandle baseDir;
                        if (Platform.platform.isPreExtrnal() == true) {
                            if (Gdx.files.isExternalStorageAvailable() == true) {
                                file = Gdx.files.external(externalPath + "/" + zipEntry.getName());
                                baseDir = Gdx.files.external(externalPath);
                            } else {
                                file = Gdx.files.local(externalPath + "/" + zipEntry.getName());
                                baseDir = Gdx.files.local(externalPath);
                            }
                        } else {
                            file = Gdx.files.local(externalPath + "/" + zipEntry.getName());
                            baseDir = Gdx.files.local(externalPath);
                        }
                        // Canonical paths are compared, so an entry such as "../x" that resolves
                        // outside the base is skipped rather than written.
                        if (!isInsideDir(baseDir, file)) {
                            System.out.println(zipEntry.getName() + " is outside " + externalPath);
                            continue;
                        }
                        // The old file is removed because copyFile appends.
                        if (file.exists())
                            file.delete();
                        copyFile(new ByteArrayInputStream(writer.toByteArray()), file);
                        // A size mismatch means the copy was incomplete; returning false here
                        // leaves the files extracted so far in place.
                        if (file.length() != writer.size()) {
                            System.out.println(zipEntry.getName() + " write failed");
                            return false;
                        }
                        System.out.println(zipEntry.getName() + "解压成功");
                    }
                }
                zipBuffInput.close();
                zipInput.close();
            } catch (IOException e1) {
                e1.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        long endTime = System.currentTimeMillis();
        System.out.println("耗费时间： " + (endTime - starttime) + " ms");
        return true;
    }

    private static boolean isInsideDir(FileHandle baseDir, FileHandle file) throws IOException {
        // Canonical paths resolve ".." and links; the separator is appended so that base "/a/b"
        // does not accept "/a/bc/x".
        String basePath = baseDir.file().getCanonicalPath();
        String filePath = file.file().getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    public static FileHandle loadFile(String fileName) {
        // Returns the handle only if the file exists, and null otherwise.
        FileHandle file;
        if (Platform.platform.isPreExtrnal() == true) {
            if (Gdx.files.isExternalStorageAvailable() == true) {
                file = Gdx.files.external(fileName);
            } else {
                file = Gdx.files.local(fileName);
            }
        } else {
            file = Gdx.files.local(fileName);
        }
        if (!file.exists()) {
            System.out.println("fileName = " + fileName + "is not exists");
            return null;
        }
        return file;
    }

    public static byte[] loadFile(String fileName, boolean inflate) {
        // CRC checking is on by default.
        return loadFile(fileName, inflate, true);
    }

    public static byte[] loadFile(String fileName, boolean inflate, boolean checkCrc) {
        FileHandle file;
        if (Platform.platform.isPreExtrnal() == true) {
            if (Gdx.files.isExternalStorageAvailable() == true) {
                file = Gdx.files.external(fileName);
            } else {
                file = Gdx.files.local(fileName);
            }
        } else {
            file = Gdx.files.local(fileName);
        }
        if (!file.exists()) {
            System.out.println("fileName = " + fileName + "is not exists");
            return null;
        }
        Log.debug("loadFile=" + file.file().getAbsolutePath());
        try {
            byte[] ret = file.readBytes();
            if (checkCrc) {
                // The first four bytes are the big-endian digest: 0x12 0x34 0x56 0x78 reads as
                // 0x12345678. A file shorter than four bytes throws, and the catch returns null.
                int crcValue = ((ret[0] & 0xFF) << 24) + ((ret[1] & 0xFF) << 16) + ((ret[2] & 0xFF) << 8) + (ret[3] & 0xFF);
                byte[] file1 = new byte[ret.length - 4];
                System.arraycopy(ret, 4, file1, 0, file1.length);
                SocoCRC crc = new SocoCRC();
                crc.Update(file1);
                int value = crc.GetDigest();
                // A mismatch returns null, the same as a missing file.
                if (crcValue == value) {
                    ret = file1;
                } else {
                    return null;
                }
            }
            // Inflation comes after the CRC strip because saveFile computes the digest over the
            // deflated bytes.
            if (inflate) {
                Decode decompress = new Decode();
                byte[] resultData = decompress.inflate(ret);
                return resultData;
            }
            return ret;
        } catch (Exception e) {
            Log.error(e);
        }
        return null;
    }

    public static void loadGame(GameSave game) {
        // A true result from the platform hook means loading is done; without a save file the game
        // is left untouched.
        if (Platform.platform.loadGame(game)) {
            return;
        }
        FileHandle file;
        if (Platform.platform.isPreExtrnal() == true) {
            if (Gdx.files.isExternalStorageAvailable() == true) {
                file = Gdx.files.external(game.getSaveDataName());
            } else {
                file = Gdx.files.local(game.getSaveDataName());
            }
        } else {
            file = Gdx.files.local(game.getSaveDataName());
        }
        if (!file.exists()) {
            return;
        }
        Log.debug("loadData=" + file.file().getAbsolutePath());
        try {
            byte[] arrayData = file.readBytes();
            int crcValue = ((arrayData[0] & 0xFF) << 24) + ((arrayData[1] & 0xFF) << 16) + ((arrayData[2] & 0xFF) << 8) + (arrayData[3] & 0xFF);
            byte[] file1 = new byte[arrayData.length - 4];
            System.arraycopy(arrayData, 4, file1, 0, file1.length);
            SocoCRC crc = new SocoCRC();
            crc.Update(file1);
            int value = crc.GetDigest();
            // A mismatch is thrown into the catch, which only logs it, so the game is not loaded.
            if (crcValue != value) {
                throw new Exception("crcValue!=value,crcValue=" + crcValue + ",value=" + value);
            }
            ByteArrayInputStream stream = new ByteArrayInputStream(file1);
            ObjectInputStream ois = new ObjectInputStream(stream);
            // GameSave reads its fields from the stream in the order writefile wrote them.
            game.loadfile(ois);
            ois.close();
            stream.close();
        } catch (Exception e) {
            Log.error(e);
        }
    }

    public static void saveData(GameSave game) {
        if (Platform.platform.saveGame(game)) {
            return;
        }
        try {
            FileHandle file;
            if (Platform.platform.isPreExtrnal() == true) {
                if (Gdx.files.isExternalStorageAvailable() == true) {
                    file = Gdx.files.external(game.getSaveDataName());
                } else {
                    file = Gdx.files.local(game.getSaveDataName());
                }
            } else {
                file = Gdx.files.local(game.getSaveDataName());
            }
            Log.debug("saveData=" + file.file().getAbsolutePath());
            // Serializes into memory first so the digest covers the whole payload; the file is
            // then overwritten, not appended.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ObjectOutputStream dos = new ObjectOutputStream(os);
            game.writefile(dos);
            dos.flush();
            byte[] data = os.toByteArray();
            os.close();
            SocoCRC crc = new SocoCRC();
            crc.Update(data);
            int value = crc.GetDigest();
            byte[] array = new byte[data.length + 4];
            // The digest is written big-endian, the exact inverse of the read in loadGame and
            // loadFile.
            array[0] = (byte) (((value & 0xff000000) >> 24) & 0xff);
            array[1] = (byte) (((value & 0x00ff0000) >> 16) & 0xff);
            array[2] = (byte) (((value & 0x0000ff00) >> 8) & 0xff);
            array[3] = (byte) (((value & 0x000000ff) >> 0) & 0xff);
            System.arraycopy(data, 0, array, 4, data.length);
            file.writeBytes(array, false);
        } catch (Exception e) {
            Log.error(e);
            // Any failure while saving ends the game.
            Platform.platform.exit();
            Util.exitGame();
        }
    }

    public static void saveFile(String fileName, byte[] data, boolean deflate) {
        try {
            FileHandle file;
            if (Platform.platform.isPreExtrnal() == true) {
                if (Gdx.files.isExternalStorageAvailable() == true) {
                    file = Gdx.files.external(fileName);
                } else {
                    file = Gdx.files.local(fileName);
                }
            } else {
                file = Gdx.files.local(fileName);
            }
            Log.debug("saveData=" + file.file().getAbsolutePath());
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.close();
            // Deflation happens before the digest, so the CRC covers the compressed bytes,
            // matching the order loadFile undoes.
            if (deflate) {
                Decode compresser = new Decode();
                data = compresser.deflate(data);
            }
            SocoCRC crc = new SocoCRC();
            crc.Update(data);
            int value = crc.GetDigest();
            byte[] array = new byte[data.length + 4];
            array[0] = (byte) (((value & 0xff000000) >> 24) & 0xff);
            array[1] = (byte) (((value & 0x00ff0000) >> 16) & 0xff);
            array[2] = (byte) (((value & 0x0000ff00) >> 8) & 0xff);
            array[3] = (byte) (((value & 0x000000ff) >> 0) & 0xff);
            System.arraycopy(data, 0, array, 4, data.length);
            file.writeBytes(array, false);
        } catch (Exception e) {
            Log.error(e);
            Platform.platform.exit();
            Util.exitGame();
        }
    }

    public static void saveFile(String fileName, byte[] data, boolean deflate, boolean checkCrc) {
        try {
            FileHandle file;
            if (Platform.platform.isPreExtrnal() == true) {
                if (Gdx.files.isExternalStorageAvailable() == true) {
                    file = Gdx.files.external(fileName);
                } else {
                    file = Gdx.files.local(fileName);
                }
            } else {
                file = Gdx.files.local(fileName);
            }
            Log.debug("saveData=" + file.file().getAbsolutePath());
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.close();
            if (deflate) {
                Decode compresser = new Decode();
                data = compresser.deflate(data);
            }
            // With checkCrc false the raw payload is written, so it must be read with
            // loadFile(name, inflate, false).
            if (checkCrc) {
                SocoCRC crc = new SocoCRC();
                crc.Update(data);
                int value = crc.GetDigest();
                byte[] array = new byte[data.length + 4];
                array[0] = (byte) (((value & 0xff000000) >> 24) & 0xff);
                array[1] = (byte) (((value & 0x00ff0000) >> 16) & 0xff);
                array[2] = (byte) (((value & 0x0000ff00) >> 8) & 0xff);
                array[3] = (byte) (((value & 0x000000ff) >> 0) & 0xff);
                System.arraycopy(data, 0, array, 4, data.length);
                file.writeBytes(array, false);
            } else {
                file.writeBytes(data, false);
            }
        } catch (Exception e) {
            Log.error(e);
            Platform.platform.exit();
            Util.exitGame();
        }
    }

}
