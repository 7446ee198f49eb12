/*
 * Builds the port layout for a shelf drawing: sixteen front ports in two banks, then for each of
 * four card slots a marker item and up to eight slot ports. Every item is placed from a running
 * Point offset by the group's own bound origin. initPorts reads the card layout from the decimal
 * digits of txPortCount, two digits per slot (card number, card type). Front and slot ports are
 * added under consecutive indices from logicalFirstIndex, while slot markers use keys 101 to 104.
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

public class Sicom6800_16GEPortGroup extends AbstractPortGroup {

	public Sicom6800_16GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/**
	 * txPortCount is used only as a digit string: it needs at least eight digits, or substring
	 * throws StringIndexOutOfBoundsException while reading the fourth slot. portWidth and
	 * portHeight size every item, markers included.
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		String cardinfor = txPortCount + "";
		// The start point passed in is overwritten and then moved as a cursor, so the caller's
		// Point ends up changed; all positions below are absolute and shifted by getBound()'s x
		// and y.
		startP.setLocation(222, 26);
		// Create ports
		for(int i = 0; i < 8; i++){
			Rectangle2D bound = new Rectangle2D.Float(
					(float)(startP.getX() + getBound().getX()), 
					(float)(startP.getY() + getBound().getY()), 
					portWidth, portHeight);
			if(i % 2 == 0){
				ShelfItem port = new TDPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -35);
			}else{
				ShelfItem port = new TUPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(40, 35);
			}
		}
		// The extra 14 leaves a gap between the banks, so the second bank's columns sit at x 396,
		// 436, 476 and 516.
		startP.translate(14, 0);
		for(int i = 0; i < 8; i++){
			Rectangle2D bound = new Rectangle2D.Float(
					(float)(startP.getX() + getBound().getX()), 
					(float)(startP.getY() + getBound().getY()), 
					portWidth, portHeight);
			if(i % 2 == 0){
				ShelfItem port = new TDPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -35);
			}else{
				ShelfItem port = new TUPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(40, 35);
			}
		}
		startP.setLocation(140, 87);
		startP.x = 140;
		startP.y = 87;
		int x = startP.x;
		int y = startP.y;

		System.out.println("x0=" + x);
		System.out.println("y0=" + y);
		// 每两位为一块板卡：板卡号 + 板卡类型
		String [][] array= new String[4][2];
		// Each slot consumes two characters of cardinfor; for 20304050 the rows are (2,0), (3,0),
		// (4,0) and (5,0). Only the second character, the card type, is read afterwards.
		for(int i=0;i<4;i++){

			array[i][0]= cardinfor.substring(0, 1);
			array[i][1]=cardinfor.substring(1, 2);
			cardinfor=	cardinfor.substring(2);
		}

		// Types 2 and 3 get an 8GE marker and type 1 an 8GX marker, keyed 101 + slot and drawn 40
		// left of and 10 above the cursor; any other type gets none. The cursor visits (140,87),
		// (681,87), (140,138) and (681,138), so slots 0 and 2 are on the left and slots 1 and 3 on
		// the right.
		for(int i=0;i<4;i++){
			if(array[i][1].equals("2")){//二代
				ShelfItem fakePort = new Sicom6800_8GE_FakePort((100+i+1)
						+"");
				fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() + getBound().getX() - 40), 
						(float) (startP.getY() + getBound().getY()-10), 
						portWidth, portHeight));
				addPort(fakePort, 100 + i + 1);


			}else if(array[i][1].equals("1")){//一代
				ShelfItem fakePort = new Sicom6800_8GX_FakePort((100+i+1)
						+"");
				fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() + getBound().getX() - 40), 
						(float) (startP.getY() + getBound().getY()-10), 
						portWidth, portHeight));
				addPort(fakePort, 100 + i + 1);

			}else if(array[i][1].equals("3")){
				ShelfItem fakePort = new Sicom6800_8GE_FakePort((100+i+1)
						+"");
				fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() + getBound().getX() - 40), 
						(float) (startP.getY() + getBound().getY()-10), 
						portWidth, portHeight));
				addPort(fakePort, 100 + i + 1);


			}
			if(i == 0){
				startP.translate(541, 0);
			}else if(i == 1){
				startP.translate(-541, 51);
			}else if(i == 2){
				startP.translate(541, 0);
			}

		}
		// Slot port rows are positioned absolutely and do not carry over from the marker cursor.
		startP.x=146;
		startP.y=89;
		// An empty slot still uses up eight indices so that later slots keep their numbers. With
		// logicalFirstIndex 1, the front ports are 1 to 16 and the slots take 17-24, 25-32, 33-40
		// and 41-48. A type 3 slot adds no ports but uses up its eight indices too.
		if(array[0][1].equals("0")){//空卡
			for(int i = 0; i < 8; i++){
				logicalFirstIndex ++;	
			}
		}else if(array[0][1].equals("2")){//二代
			// Eight TUPorts 38 apart, with a 66 step after the fourth, land at x 146, 184, 222,
			// 260, 326, 364, 402 and 440.
			for(int i = 0; i < 8; i++){
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				ShelfItem port = new TUPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if(i==3){
					startP.translate(66, 0);
				} else {
					startP.translate(38, 0);
				}
			}
		}else if(array[0][1].equals("1")){//一代
			// A type 1 row starts 35 further right and 3 higher, at (181,86), and places eight
			// GHPorts evenly 38 apart.
			startP.translate(35, -3);
			for(int i = 0; i < 8; i++){
				GHPort port = new GHPort(logicalFirstIndex + "");
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		}else if(array[0][1].equals("3")){
			// Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
			logicalFirstIndex += 8;
		}
		// A type outside 0 to 3 matches no branch, adds no ports and leaves logicalFirstIndex
		// unchanged, so the next slot's ports start eight indices lower.
		startP.x=721;
		startP.y=89;
		if(array[1][1].equals("0")){//空卡
			for(int i = 0; i < 8; i++){
				logicalFirstIndex ++;	
			}
		}else if(array[1][1].equals("2")){//二代 
			// On the right side, a type 2 row starts 34 left of 721 (at 687), while a type 1 row
			// starts at 721.
			startP.translate(-34, 0);
			for(int i = 0; i < 8; i++){
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				ShelfItem port = new TUPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if(i==3){
					startP.translate(66, 0);
				}
				else startP.translate(38, 0);
			}
		}else if(array[1][1].equals("1")){//一代
			startP.translate(0, -3);
			for(int i = 0; i < 8; i++){
				GHPort port = new GHPort(logicalFirstIndex + "");
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		}else if(array[1][1].equals("3")){
			// Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
			logicalFirstIndex += 8;
		}
		// Slot 2 repeats slot 0's layout one row lower, at y 140.
		startP.x=146;
		startP.y=140;
		if(array[2][1].equals("0")){//空卡
			for(int i = 0; i < 8; i++){
				logicalFirstIndex ++;	
			}
		}else if(array[2][1].equals("2")){//二代
			for(int i = 0; i < 8; i++){
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				ShelfItem port = new TUPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if(i==3){
					startP.translate(66, 0);
				}
				else startP.translate(38, 0);
			}
		}else if(array[2][1].equals("1")){//一代
			startP.translate(35, -3);
			for(int i = 0; i < 8; i++){
				GHPort port = new GHPort(logicalFirstIndex + "");
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		}else if(array[2][1].equals("3")){
			// Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
			logicalFirstIndex += 8;
		}
		// Slot 3 repeats slot 1's layout at y 140; it is the last slot, so no later index depends
		// on how many it consumes.
		startP.x=721;
		startP.y=140;
		if(array[3][1].equals("0")){//空卡
			for(int i = 0; i < 8; i++){
				logicalFirstIndex ++;	
			}
		}else if(array[3][1].equals("2")){//二代 
			startP.translate(-34, 0);
			for(int i = 0; i < 8; i++){
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				ShelfItem port = new TUPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if(i==3){
					startP.translate(66, 0);
				}
				else startP.translate(38, 0);
			}
		}else if(array[3][1].equals("1")){//一代
			startP.translate(0, -3);
			for(int i = 0; i < 8; i++){
				GHPort port = new GHPort(logicalFirstIndex + "");
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX() + getBound().getX()), 
						(float)(startP.getY() + getBound().getY()), 
						portWidth, portHeight);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(38, 0);
			}
		}else if(array[3][1].equals("3")){

		}    

	}
}
