package org.misaren.Europe.Suppliment;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage volumes of devices before KitKat (no getExternalFilesDirs there): the primary external
 * storage and the removable cards that /proc/mounts lists as vold block devices.
 */
public class StorageUtils {

	public static class StorageInfo {

		/** Mount point of the volume. */
		public final String path;
		/** 0 for the primary storage, 1, 2, ... for the cards. */
		public final int number;

		StorageInfo(String path, int number) {
			this.path = path;
			this.number = number;
		}

		public String getDisplayName() {
			if (number == 0) {
				return "Internal storage";
			}
			return number == 1 ? "SD card" : "SD card " + number;
		}
	}

	public static List<StorageInfo> getStorageList() {
		List<StorageInfo> list = new ArrayList<StorageInfo>();
		String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			list.add(new StorageInfo(primary, 0));
		}
		int cards = 0;
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// "/dev/block/vold/179:97 /mnt/extSdCard vfat rw,... 0 0"
					String[] parts = line.split(" ");
					if (parts.length > 1 && parts[0].startsWith("/dev/block/vold/")
							&& !parts[1].equals(primary) && new File(parts[1]).canRead()) {
						list.add(new StorageInfo(parts[1], ++cards));
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
