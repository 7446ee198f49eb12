/*
 * Lays out the ports of a switch panel as rectangles and registers each with addPort under
 * consecutive logical indices taken from logicalFirstIndex. initPorts moves the caller's startP
 * with translate calls and offsets every bound by the group's getBound(), returning to the saved
 * x,y before each lower block. The top area gets 24 GHPort ports (4, then 16, then 4). Each lower
 * block gets 48 alternating TUPort/TDPort ports plus 4 GHPort ports, and a second lower block is
 * added when txPortCount is at least 128.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * <p>SICOM6896G16X16GX96GEPortGroup.java
 * </p>
 */
public class SICOM6896G16X16GX96GEPortGroup extends AbstractPortGroup {

	public SICOM6896G16X16GX96GEPortGroup(String name , int txPortCount , int portWidth , int portHeight , int logicalFirstIndex , Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	@Override
	public void initPorts(int txPortCount , int portWidth , int portHeight , int logicalFirstIndex , Point startP) {

		   // Saved before any shift, so the lower blocks at +244 and +610 are measured from the
		   // caller's starting point.
		   int x = startP.x , y = startP.y;
		   startP.translate(852,-11); 
		   // First four GHPort ports, 852 right and 11 up: even i steps down 44, odd i steps right
		   // by portWidth+7 and back up, giving two columns of two.
		   for(int i = 0 ; i < 4 ; i ++){
				Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
						(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
				if((i)%2==0){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0 ,44 ); //行距
				}
				if((i)%2==1){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth+7 , -44); //行距 , 列距
				}
			}
		   
		   // Jumps back 610 for 16 GHPort ports in 8 columns; the extra 185 after i=11 opens a
		   // wide gap between the 6th and 7th columns.
		   startP.translate(-610 , 0);
		   for(int i = 0 ; i < 16 ; i ++){
				Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
						(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
				if((i)%2==0){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0 ,44 ); //行距
				}
				if((i)%2==1){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth+7 , -44); //行距 , 列距
				}
				if( i == 11 ){
					startP.translate( 185 , 0 ); //行距 , 列距
				}
			}
		    
		    //千兆口
		   startP.translate(92 , 0);
		   // Four more GHPort ports, 92 further right, finish the top area at 24 indices, for
		   // example 1 to 24 when logicalFirstIndex is 1.
		   for(int i = 0 ; i < 4 ; i ++){
				Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
						(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
				if((i)%2==0){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0 ,44 ); //行距
				}
				if((i)%2==1){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth+7 , -44); //行距 , 列距
				}
			}
		   
		   startP.setLocation(x, y);
           startP.setLocation(x, y);
			   startP.translate(73,244); 
			   // 48 ports in 24 columns, each a TUPort above a TDPort 28 lower; the extra 19 after
			   // i=11, 23 and 35 splits them into four groups of six columns.
			   for(int i = 0 ; i < 48 ; i ++){
					Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
							(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
					if((i)%2==0){
						TUPort tu = new TUPort( "" + logicalFirstIndex);
						tu.setBound( bound );
						addPort(tu, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(0 ,28); //行距
					}
					if((i)%2==1){
						TDPort td = new TDPort( "" + logicalFirstIndex);
						td.setBound( bound );
						addPort(td, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(portWidth+6 , -28); //行距 , 列距
					}
					if( i == 11 || i == 35){
						startP.translate( 19 , 0 ); //行距 , 列距
					}else if ( i == 23 ){
						startP.translate( 19 , 0 ); //行距 , 列距
					}
				}
			   // Four GHPort ports, 8 right and 8 up from the last column, close the block at 52
			   // ports, so with logicalFirstIndex 1 it ends at 76.
			   startP.translate(8 , -8);
			   for(int i = 0 ; i < 4 ; i ++){
					Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
							(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
					if((i)%2==0){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(0 ,44 ); //行距
					}
					if((i)%2==1){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(portWidth+7 , -44); //行距 , 列距
					}
				}
			   
              //第二块
			   if( txPortCount >= 128){
					 // Second lower block, 610 below x,y, repeats the first one's layout and
					 // continues its numbering; 24 + 52 + 52 = 128, so with txPortCount 128 and
					 // logicalFirstIndex 1 the last index is 128.
					 startP.setLocation(x, y);
					   startP.translate(73,610); 
					   for(int i = 0 ; i < 48 ; i ++){
							Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
									(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
							if((i)%2==0){
								TUPort tu = new TUPort( "" + logicalFirstIndex);
								tu.setBound( bound );
								addPort(tu, logicalFirstIndex);
								logicalFirstIndex++;
								startP.translate(0 ,28); //行距
							}
							if((i)%2==1){
								TDPort td = new TDPort( "" + logicalFirstIndex);
								td.setBound( bound );
								addPort(td, logicalFirstIndex);
								logicalFirstIndex++;
								startP.translate(portWidth+6 , -28); //行距 , 列距
							}
							if( i == 11 || i == 35){
								startP.translate( 19 , 0 ); //行距 , 列距
							}else if ( i == 23 ){
								startP.translate( 19 , 0 ); //行距 , 列距
							}
						}
					   startP.translate(8 , -8);
					   // Same four trailing GHPort ports as the first lower block.
					   for(int i = 0 ; i < 4 ; i ++){
							Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
									(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
							if((i)%2==0){
								GHPort ge = new GHPort( "" + logicalFirstIndex);
								ge.setBound( bound );
								addPort(ge, logicalFirstIndex);
								logicalFirstIndex++;
								startP.translate(0 ,44 ); //行距
							}
							if((i)%2==1){
								GHPort ge = new GHPort( "" + logicalFirstIndex);
								ge.setBound( bound );
								addPort(ge, logicalFirstIndex);
								logicalFirstIndex++;
								startP.translate(portWidth+7 , -44); //行距 , 列距
							}
						}
			   }
	   }
}
