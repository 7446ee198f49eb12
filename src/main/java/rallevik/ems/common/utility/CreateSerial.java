/*
 * Offers two ways to get a machine identifier. One is a native method reached through the eagerly
 * created singleton. The other is a static routine that parses the output of iostat -E.
 */
package rallevik.ems.common.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获得主板序列号的类
 */
public class CreateSerial {
	/**
	 * 调用获得主板的库
	 */
	public native String getSerial();

	/**
	 * 声明为私有的，这样不可以直接创建类
	 */
	private CreateSerial() {
	}

	/**
	 * 私有常量，来进行获得实例的控制
	 */
	private static CreateSerial instance = new CreateSerial();

	/**
	 * 获得类的实例
	 */
	public static CreateSerial getInstance() {
		return instance;
	}

	//此段获取Solaris系统硬盘序列号的代码
	public static String getSolarisSerialNumber(){
		// Returns model plus serial taken from the first line containing Model. It returns unknown
		// when there is no such line or either value is missing or empty, and Error on an
		// IOException.
		String serialNumber = "unknown";
		Process process;
		String model = null;
		String serial = null;
		String line = null;
		try {
			process = Runtime.getRuntime().exec("iostat -E");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			while ((line = bufferedReader.readLine()) != null) {
				// Repeated spaces are collapsed before splitting so that no empty tokens appear
				// between values.
				if (line.indexOf("Model") != -1) {
					//格式化line
					while (line.indexOf("  ") != -1) {line = line.replaceAll("  ", " ");}
					//字符串转字符数组
					String[] _temp = line.split(" ");
					//查找Model与Serial
					for (int i = 0; i < _temp.length; i++) {
						// For tokens Model: M1 Serial No: S9, the token after Model: gives M1 and
						// the token two places after Serial gives S9, so the result is M1S9.
						if (_temp[i].equals("Model:")) {
							model = _temp[i + 1]; //Model对应的数据
						}
						if (_temp[i].equals("Serial")) {
							serial = _temp[i + 2]; //Serial对应的数据
						}
					}
					//数据有效性判断
					if (model != null && serial != null && !model.equals("") && !serial.equals("")) {
						serialNumber = model + serial;
						return serialNumber;
					}
					// 只处理第一个包含Model的行
					return serialNumber;
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			serialNumber = "Error";
		}
		return serialNumber;
	}
	
	public static void main(String[] args) throws IOException {
		CreateSerial.getInstance();
		CreateSerial.getSolarisSerialNumber();
	}
}
