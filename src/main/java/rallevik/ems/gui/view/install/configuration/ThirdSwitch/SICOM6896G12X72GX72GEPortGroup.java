/*
 * Lays out the ports of a switch panel as rectangles and registers each one with addPort under a
 * logical index. initPorts moves a single cursor, the caller's startP, with translate calls, and
 * each bound is that cursor plus the group's own getBound() offset. One block places 24
 * alternating TUPort/TDPort ports in two rows, then 24 GHPort ports in two rows, then 4 more
 * GHPort ports. Its ports take consecutive indices from logicalFirstIndex, so one block uses 52
 * indices. txPortCount picks one, two or three blocks, and eight side signal ports always get the
 * fixed indices 400 to 407.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * <p>SICOM6896G12X72GX72GEPortGroup
 * 6896-12T72G-72GE 这种switch的端口组
 * </p>
 */
public class SICOM6896G12X72GX72GEPortGroup extends AbstractPortGroup {
	
	/**
	 * Hands every layout argument to AbstractPortGroup unchanged; this class adds only the
	 * initPorts layout.
	 */
	public SICOM6896G12X72GX72GEPortGroup(String name , int txPortCount , int portWidth , int portHeight , int logicalFirstIndex , Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount , int portWidth , int portHeight , int logicalFirstIndex , Point startP) {
		
			// Moves the caller's Point itself, and nothing later puts it back, so the caller sees
			// a shifted position afterwards.
			startP.translate(72, -3);
		   
			// Saved after the first shift, so the second and third blocks line up under the first
			// at vertical offsets of 113 and 233 from here.
			int x = startP.x , y = startP.y;
			// Even i puts a TUPort and steps down 28; odd i puts a TDPort below it, then steps
			// right by portWidth+6 and back up, so 24 ports fill 12 columns. With portWidth 20,
			// i=0 lands at (x,y), i=1 at (x,y+28) and i=2 at (x+26,y).
			for(int i = 0 ; i < 24 ; i ++){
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
				// Both checks follow an odd i, so the extra 19 widens the gap after the 6th column
				// (i=11) and after the last column (i=23); the second gap shifts where the GHPort
				// rows start.
				if( i == 11 ){
					startP.translate( 19 , 0 ); //行距 , 列距
				}else if( i == 23 ){
					startP.translate( 19 , 0 ); //行距 , 列距
				}
			}
			
			// Backs up 9 left and 10 up before the 24 GHPort ports, whose two rows sit 46 apart
			// with a column step of portWidth+7 and an extra 12 after the 6th column.
			startP.translate(-9 , -10);
			for(int i = 0 ; i < 24 ; i ++){
				Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
						(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
				if((i)%2==0){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0 ,46 ); //行距
				}
				if((i)%2==1){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth+7 , -46 ); //行距 , 列距
				}
				if( i == 11 ){
					startP.translate( 12 , 0 ); //行距 , 列距
				}
			}
			
			//第二排四个千兆端口
			startP.translate(13 , 0);
			// These four GHPort ports continue the logical numbering, giving 52 indices per block
			// (24+24+4).
			for(int i = 0 ; i < 4 ; i ++){
				Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
						(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
				if((i)%2==0){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0 ,46 ); //行距
				}
				if((i)%2==1){
					GHPort ge = new GHPort( "" + logicalFirstIndex);
					ge.setBound( bound );
					addPort(ge, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth+7 , -46 ); //行距 , 列距
				}
			}
		
			//侧面的其他信号接口
			startP.translate(-360 , -68);
			// x1,y1 anchors the lower row of side ports, so the upper row can start 81 above it
			// after the lower row has moved the cursor.
			int x1 = startP.x , y1 = startP.y;
			
			Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
			// Side ports use the fixed indices 400 to 407 instead of logicalFirstIndex, so they do
			// not advance the numbering; each row holds four ports 35 apart, with an AlarmPort
			// third.
			SolePointPort sp1 = new SolePointPort( "" + 400);
			sp1.setBound( bound );
			addPort(sp1, 400);
		    startP.translate(35,0);
		    
		    bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
		    sp1 = new SolePointPort( "" + 401);
			sp1.setBound( bound );
			addPort(sp1, 401);
		    startP.translate(35,0);
		    
		    bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
		    AlarmPort alp = new AlarmPort("" + 402);
		    alp.setBound( bound );
			addPort(alp, 402);
		    startP.translate(35,0);

		    bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
		   sp1 = new SolePointPort( "" + 403);
			sp1.setBound( bound );
			addPort(sp1, 403);
		    
		    // Returns to the lower row's first slot, then goes up 81 for the second row of four
		    // (404 to 407).
		    startP.setLocation( x1, y1 );
		    startP.translate(0,-81);
		    
		    bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
		   sp1 = new SolePointPort( "" + 404);
			sp1.setBound( bound );
			addPort(sp1, 404);
		    
		    startP.translate(35,0);
		    bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
		   sp1 = new SolePointPort( "" + 405);
			sp1.setBound( bound );
			addPort(sp1, 405);
		    
		    startP.translate(35,0);
		    bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
		    alp = new AlarmPort("" + 406);
		    alp.setBound( bound );
			addPort(alp, 406);
		    
		    startP.translate(35,0);
		    bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
					(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
		   sp1 = new SolePointPort( "" + 407);
			sp1.setBound( bound );
			addPort(sp1, 407);
		    
			//第二块
			if( txPortCount >= 104){
				 // Second block, drawn when txPortCount is at least 104 (two blocks of 52),
				 // restarts 113 below the saved x,y and repeats the first block's layout. Its
				 // numbering continues from the first block, so with logicalFirstIndex 1 it takes
				 // 53 to 104.
				 startP.setLocation(x, y);
				 startP.translate(0 , 113);
				 for(int i = 0 ; i < 24 ; i ++){
					bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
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
					if( i == 11 ){
						startP.translate( 19 , 0 ); //行距 , 列距
					}else if( i == 23 ){
						startP.translate( 19 , 0 ); //行距 , 列距
					}
				}
				
				startP.translate(-9 , -10);
				for(int i = 0 ; i < 24 ; i ++){
					bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
							(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
					if((i)%2==0){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(0 ,46 ); //行距
					}
					if((i)%2==1){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(portWidth+7 , -46 ); //行距 , 列距
					}
					if( i == 11 ){
						startP.translate( 12 , 0 ); //行距 , 列距
					}
				}
				startP.translate(13 , 0);
				// The block's last four GHPort ports, placed as in the first block after a step of
				// 13 to the right.
				for(int i = 0 ; i < 4 ; i ++){
					bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
							(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
					if((i)%2==0){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(0 ,46 ); //行距
					}
					if((i)%2==1){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(portWidth+7 , -46 ); //行距 , 列距
					}
				}
			}
			
			//第三块
			if( txPortCount == 156){
				 // The third block is drawn only for exactly 156 (three blocks of 52), 233 below
				 // x,y. Because 156 also passes the >= 104 test, the second block is always drawn
				 // with it, while a count such as 130 gets two blocks.
				 startP.setLocation(x, y);
				 startP.translate(0 , 233);
				 for(int i = 0 ; i < 24 ; i ++){
					bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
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
					if( i == 11 ){
						startP.translate( 19 , 0 ); //行距 , 列距
					}else if( i == 23 ){
						startP.translate( 19 , 0 ); //行距 , 列距
					}
				}
				
				startP.translate(-9 , -10);
				for(int i = 0 ; i < 24 ; i ++){
					bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
							(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
					if((i)%2==0){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(0 ,46 ); //行距
					}
					if((i)%2==1){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(portWidth+7 , -46 ); //行距 , 列距
					}
					if( i == 11 ){
						startP.translate( 12 , 0 ); //行距 , 列距
					}
				}
				startP.translate(13 , 0);
				// Closes the third block; with logicalFirstIndex 1, the last port here gets index
				// 156.
				for(int i = 0 ; i < 4 ; i ++){
					bound = new Rectangle2D.Float( (float)(startP.getX() + getBound().getX()) , 
							(float)(startP.getY() + getBound().getY()) , portWidth , portHeight );
					if((i)%2==0){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(0 ,46 ); //行距
					}
					if((i)%2==1){
						GHPort ge = new GHPort( "" + logicalFirstIndex);
						ge.setBound( bound );
						addPort(ge, logicalFirstIndex);
						logicalFirstIndex++;
						startP.translate(portWidth+7 , -46 ); //行距 , 列距
					}
				}
			}
	}
}
