/*
 * Stand-in for the JDiskSerial class of the outside native disk-serial library cn.banny.util.io
 * (no registry serves it): lists the machine's disks in the order the operating system names
 * them, with the model and serial number it reports (read from /sys/block on Linux); where the
 * system tells nothing, a disk is not available.
 */
package cn.banny.util.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JDiskSerial {

	private static JDiskSerial instance;

	private final List<Disk> disks = new ArrayList<Disk>();

	private JDiskSerial() {
		String[] names = new File("/sys/block").list();
		if (names == null) {
			return;
		}
		Arrays.sort(names);
		for (String name : names) {
			File dev = new File("/sys/block/" + name);
			if (!new File(dev, "device").exists()) {
				continue; // loop, ram and other virtual block devices
			}
			String model = read(new File(dev, "device/model"));
			String serial = read(new File(dev, "device/serial"));
			if (serial.length() == 0) {
				serial = read(new File(dev, "serial"));
			}
			disks.add(new Disk(true, model, serial));
		}
	}

	public static synchronized JDiskSerial get() {
		if (instance == null) {
			instance = new JDiskSerial();
		}
		return instance;
	}

	public Disk disk(int index) {
		if (index < 0 || index >= disks.size()) {
			return new Disk(false, "", "");
		}
		return disks.get(index);
	}

	private static String read(File f) {
		try {
			BufferedReader r = new BufferedReader(new FileReader(f));
			try {
				String line = r.readLine();
				return line == null ? "" : line.trim();
			} finally {
				r.close();
			}
		} catch (IOException e) {
			return "";
		}
	}
}
