/*
 * Builds the port layout for a shelf whose slot make-up is encoded in the decimal digits of
 * txPortCount. initPorts first places 24 fixed ports in three blocks. It then reads four digit
 * pairs and, for each slot, adds an outline item keyed 101 to 104. Last it adds eight ports per
 * slot, or just skips their keys, depending on the pair's second digit. Every position is an
 * offset from getBound(), so the whole group moves with its bound. Keys come from
 * logicalFirstIndex in one running sequence.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom6800_8GE_FakePort;
import com.rallevik.graph.network.Sicom6800_8GX_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6800_8XG16GEPortGroup extends AbstractPortGroup {

	public Sicom6800_8XG16GEPortGroup(
			String name, 
			int txPortCount,	// digit pairs describing the card slots
			int portWidth,
			int portHeight,
			int logicalFirstIndex,
			Point startP) {
		 super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP );

	}

	/**
	 * Moves the Point it is given in place, so after the call the caller's startP holds the last
	 * position reached, not the one passed in. With logicalFirstIndex = 1, the fixed ports take
	 * keys 1 to 24 and the four slots take 25–32, 33–40, 41–48 and 49–56, as long as each slot
	 * digit is 0 to 3.
	 */
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex , Point startP) {
		// The digits of the int, e.g. 12111213 gives "12111213". Because it is an int, a leading
		// zero can't survive, so the first digit is never 0 for a positive value.
		String cardinfor = "" + txPortCount;
		// add upper gigabite port
		startP.setLocation(222, 26);
		// Zigzag of four columns of two: an even i is placed and the point moves up 35, an odd i
		// is placed and the point moves back down 35 and right 40. From (222,26) the ports land at
		// (222,26), (222,-9), (262,26), (262,-9) … and the loop ends at (382,26).
		for (int i = 0; i < 8; i++) {
			ShelfItem port = null;
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);

			if (i % 2 == 0) {
				port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -35);
			} else {
				port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(40, 35);
			}
		}
		// A 14-pixel gap separates the second block, which starts at x = 396 and ends at x = 556.
		startP.translate(14, 0);
		for (int i = 0; i < 8; i++) {
			ShelfItem port = null;
			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);

			if (i % 2 == 0) {
				port = new TDPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -35);
			} else {
				port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(40, 35);
			}
		}
		// A 186-pixel gap puts the third block at x = 742. It uses the same zigzag but with a
		// single port type.
		startP.translate(186, 0);
		for (int i = 0; i < 8; i++) {
			ShelfItem port = null;
			port = new GHPort("" + logicalFirstIndex);

			Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			if (i % 2 == 0) {
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -35);
			} else {
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(40, 35);
			}
		}

		// add the fake ports
		// for those slot ,not be add properly, add Fake port force it be seen
		// for all the card solt information
		startP.setLocation(140, 87);
		startP.x = 140;
		startP.y = 87;
		// x and y are read only for the two printouts below; the layout goes on using startP.
		int x = startP.x;
		int y = startP.y;
		System.out.println("x0=" + x);
		System.out.println("y0=" + y);

		// Splits the string into four two-character pairs, slot by slot. At least eight digits are
		// needed, otherwise substring throws StringIndexOutOfBoundsException. Digits past the
		// eighth are ignored. Only the second digit of each pair ([i][1]) is read later.
		String[][] array = new String[4][2];
		for (int i = 0; i < 4; i++) {
			array[i][0] = cardinfor.substring(0, 1);
			array[i][1] = cardinfor.substring(1, 2);
			cardinfor = cardinfor.substring(2);
		}
		// Second digit "2" or "3" gives a GE outline and "1" gives a GX outline. Any other digit,
		// including "0", leaves that slot's key among 101–104 unused. Each outline is drawn 40
		// left and 10 up from its slot origin.
		for (int i = 0; i < 4; i++) {
			if (array[i][1].equals("2")) {
				ShelfItem fakePort = new Sicom6800_8GE_FakePort(""
						+ (100 + i + 1));
				fakePort.setBound(new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX() - 40),
						(float) (startP.getY() + getBound().getY() - 10),
						portWidth, portHeight));
				addPort(fakePort, 100 + i + 1);
			} else if (array[i][1].equals("1")) {
				ShelfItem fakePort = new Sicom6800_8GX_FakePort(""
						+ (100 + i + 1));
				fakePort.setBound(new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX() - 40),
						(float) (startP.getY() + getBound().getY() - 10),
						portWidth, portHeight));
				addPort(fakePort, 100 + i + 1);
			} else if (array[i][1].equals("3")) {
				ShelfItem fakePort = new Sicom6800_8GE_FakePort(""
						+ (100 + i + 1));
				fakePort.setBound(new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX() - 40),
						(float) (startP.getY() + getBound().getY() - 10),
						portWidth, portHeight));
				addPort(fakePort, 100 + i + 1);
			}
			// Slot origins go left, right, then the next row down: (140,87), (681,87), (140,138),
			// (681,138).
			if (i == 0) {
				startP.translate(541, 0);
			} else if (i == 1) {
				startP.translate(-541, 51);
			} else if (i == 2) {
				startP.translate(541, 0);
			}
		}

		// add 8GE/GX Port information
		startP.x = 146;
		startP.y = 89;
		// "0" and "3" skip eight keys without adding ports, so later slots keep their fixed key
		// ranges. A digit outside 0–3 matches no branch and skips nothing, which shifts every
		// later slot's keys down by eight.
		if (array[0][1].equals("0")) {
			for (int i = 0; i < 8; i++) {
				logicalFirstIndex++;
			}
		} else if (array[0][1].equals("2")) {
			// Ports step 38 to the right, with a wider step of 66 after the fourth port. From x =
			// 146 they land at 146, 184, 222, 260, 326, 364, 402, 440.
			for (int i = 0; i < 8; i++) {
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				ShelfItem port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if (i == 3) {
					startP.translate(66, 0);
				} else {
					startP.translate(38, 0);
				}
			}
		} else if (array[0][1].equals("1")) {
			// GX ports sit 35 further right and 3 higher than GE ports and have no middle gap.
			startP.translate(35, -3);
			for (int i = 0; i < 8; i++) {
				ShelfItem port = new GHPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		} else if (array[0][1].equals("3")) {
			// Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
			logicalFirstIndex += 8;
		}

		// The right-hand slot starts at x = 721. Here GE ports are pulled 34 left, while GX ports
		// get no horizontal shift, unlike the left-hand slots.
		startP.x = 721;
		startP.y = 89;
		if (array[1][1].equals("0")) {
			for (int i = 0; i < 8; i++) {
				logicalFirstIndex++;
			}
		} else if (array[1][1].equals("2")) {
			startP.translate(-34, 0);
			for (int i = 0; i < 8; i++) {
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				ShelfItem port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if (i == 3) {
					startP.translate(66, 0);
				} else {
					startP.translate(38, 0);
				}
			}
		} else if (array[1][1].equals("1")) {
			startP.translate(0, -3);
			for (int i = 0; i < 8; i++) {
				ShelfItem port = new GHPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		} else if (array[1][1].equals("3")) {
			// Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
			logicalFirstIndex += 8;
		}

		// Second row, left slot: the same placement as the first slot, 51 pixels lower.
		startP.x = 146;
		startP.y = 140;
		if (array[2][1].equals("0")) {
			for (int i = 0; i < 8; i++) {
				logicalFirstIndex++;
			}
		} else if (array[2][1].equals("2")) {
			for (int i = 0; i < 8; i++) {
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				ShelfItem port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if (i == 3) {
					startP.translate(66, 0);
				} else {
					startP.translate(38, 0);
				}
			}
		} else if (array[2][1].equals("1")) {
			startP.translate(35, -3);
			for (int i = 0; i < 8; i++) {
				ShelfItem port = new GHPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		} else if (array[2][1].equals("3")) {
			// Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
			logicalFirstIndex += 8;
		}

		startP.x = 721;
		startP.y = 140;
		// Last slot. Its "3" branch skips no keys, which has no effect because no slot follows.
		if (array[3][1].equals("0")) {
			for (int i = 0; i < 8; i++) {
				logicalFirstIndex++;
			}
		} else if (array[3][1].equals("2")) {
			startP.translate(-34, 0);
			for (int i = 0; i < 8; i++) {
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				ShelfItem port = new TUPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if (i == 3) {
					startP.translate(66, 0);
				} else {
					startP.translate(38, 0);
				}
			}
		} else if (array[3][1].equals("1")) {
			startP.translate(0, -3);
			for (int i = 0; i < 8; i++) {
				ShelfItem port = new GHPort("" + logicalFirstIndex);
				Rectangle2D bound = new Rectangle2D.Float(
						(float) (startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		} else if (array[3][1].equals("3")) {

		}
	}
}
