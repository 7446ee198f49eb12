/*
 * Stand-in for the Disk class of the outside native disk-serial library cn.banny.util.io (no
 * registry serves it): one fixed disk as the operating system reports it (model and serial
 * number), or an unavailable slot, whose model and serial are empty.
 */
package cn.banny.util.io;

public class Disk {

	private final boolean available;

	private final String modelNumber;

	private final String serialNumber;

	Disk(boolean available, String modelNumber, String serialNumber) {
		this.available = available;
		this.modelNumber = modelNumber;
		this.serialNumber = serialNumber;
	}

	public boolean available() {
		return available;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}
}
