/*
 * Lays out the 6448G back-panel ports by moving one Point cursor through fixed offsets and adding
 * a port at each stop. The layout has two halves: the first numbers 24 TLPort/TRPort ports plus 2
 * GVPort ports from the given first index, and the second restarts at 257 and repeats the pattern
 * further right. The ports come in 2x2 blocks: each even step adds a TLPort and moves right 30,
 * and each odd step adds a TRPort and moves back left 30 and down 35. Each bound is the cursor
 * offset by getBound()'s origin, sized portWidth by portHeight.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 
 * @desc    SICOM6448G背板端口
 */
public class Sicom6448GPortGroup extends AbstractPortGroup {
    public Sicom6448GPortGroup(String name,int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name,txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * startP is moved in place and ends at the last GVPort position. With the configuration's
     * arguments (first index 193, origin (0,0), width 35, height 24) it finishes at (426,420).
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
    	//两组端口，每组12个，之后再加2个端口
    	startP.translate(598,260);
    	// startx and starty record (598,260) after the initial shift; every later column and the
    	// first GVPort pair are placed relative to this anchor.
    	int startx = startP.x;
    	int starty = startP.y;
    	// First block: from index 193 it places 193 at (598,260), 194 at (628,260), 195 at
    	// (598,295) and 196 at (628,295), leaving the cursor at (598,330).
    	for (int i=0;i<4;i++)
        {
        	Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            TLPort port = new TLPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
        // Moving up 289 from (598,330) reaches (598,41), so this block (197–200) sits above the
        // first, on rows 41 and 76.
        startP.translate(0,-289);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	
       	// The block ends at (598,111); adding 38 puts the third block (201–204) on rows 149 and
       	// 184, between the other two.
       	startP.translate(0,38);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	
       	// The second column sits 85 left of the anchor, at (513,260), and repeats the same
       	// three-block order: 205–208 on rows 260/295, then 209–212 on 41/76, then 213–216 on
       	// 149/184.
       	startP.setLocation(startx-85, starty);
       	for (int i=0;i<4;i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            TLPort port = new TLPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
        // Same jump as in the first column: (513,330) becomes (513,41).
        startP.translate(0,-289);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	// (513,111) plus 38 gives (513,149) for the last block of this column.
       	startP.translate(0,38);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	
    	// The two GVPort ports sit 172 left of the anchor and 40 lower, at (426,300) and
    	// (426,340); from 193 they take 217 and 218.
    	startP.setLocation(startx-172,starty+40);
    	for (int i=0;i<2;i++)
        {
          
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            GVPort port = new GVPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            // Only the first GVPort moves the cursor, by 40 down, so the loop leaves it on the
	            // second port's position.
	            startP.translate(0,40);
            }
            if(i%2==1){
            	GVPort port = new GVPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
            } 
        }
    	
    	//从257起再排两组端口，每组12个，之后再加2个端口
    	int secondx = startP.x;
    	// secondx and secondy save the cursor as (426,340), so that the second half's GVPort pair
    	// can be placed 40 below it.
    	int secondy = startP.y;
    	// The second half always numbers from 257 whatever the first index was; from 193 the first
    	// half used 193–218, so 219–256 get no ports.
    	logicalFirstIndex = 257;
    	// This column sits 170 right of the anchor at (768,260) and holds 257–260, then 261–264 on
    	// rows 41/76 and 265–268 on 149/184.
    	startP.setLocation(startx+170,starty);
    	for (int i=0;i<4;i++)
        {
          
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            TLPort port = new TLPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
        // (768,330) minus 289 gives (768,41).
        startP.translate(0,-289);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	
       	// (768,111) plus 38 gives (768,149).
       	startP.translate(0,38);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	
       	// The next column is 85 right of the anchor, at (683,260): 269–272, then 273–276 on rows
       	// 41/76, then 277–280 on 149/184.
       	startP.setLocation(startx+85, starty);
       	for (int i=0;i<4;i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            TLPort port = new TLPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
        // (683,330) minus 289 gives (683,41).
        startP.translate(0,-289);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	// (683,111) plus 38 gives (683,149).
       	startP.translate(0,38);
       	for (int i=0;i<4;i++)
        {
       		Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
            	TLPort port = new TLPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30,0);
            }
            if(i%2==1){
            	TRPort port = new TRPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(-30,35);
            } 
        }
       	// The second GVPort pair goes 40 below the saved cursor, at (426,380) and (426,420),
       	// numbered 281 and 282.
       	startP.setLocation(secondx, secondy+40);
    	for (int i=0;i<2;i++)
        {
          
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX())
                   , (float) (startP.getY() + getBound().getY()), portWidth,portHeight);
            if(i%2==0){
	            GVPort port = new GVPort(""+logicalFirstIndex);
	            port.setBound(bound);
	            addPort(port, logicalFirstIndex);
	            logicalFirstIndex++;
	            startP.translate(0,40);
            }
            if(i%2==1){
            	GVPort port = new GVPort(""+logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
            } 
        }
       	
    }
    
}
