/*
 * Lays out a ten-port front panel plus its power, status and alarm indicators by walking one
 * mutable Point from the caller's start. It first adds six copper ports numbered from
 * logicalFirstIndex in left/right pairs, then four fiber ports in a two-by-two block, then five
 * indicators in a row under fixed numbers 201 to 205 that the configuration's refresh looks up.
 * Each bound is the walking point plus the group's bound origin. The count fields start at 6, 0
 * and 0 and change only through the eight-argument constructor or the setters; initPorts does not
 * read them.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3000A10PortGroup extends AbstractPortGroup {
	int txPortCount = 6;
	
	public int getTxPortCount()
	{
		return this.txPortCount;
	}
	public void setTxPortCount(int txPortCount)
	{
		this.txPortCount = txPortCount;
	}
	
	public int getFxPortCount()
	{
		return this.fxPortCount;
	}
	public void setFxPortCount(int fxPortCount)
	{
		this.fxPortCount = fxPortCount;
	}
	
	public int getGxPortCount()
	{
		return this.gxPortCount;
	}
	public void setGxPortCount(int gxPortCount)
	{
		this.gxPortCount = gxPortCount;
	}
	int fxPortCount = 0;
	int gxPortCount = 0;
	
    
    public SICOM3000A10PortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }
    
    public SICOM3000A10PortGroup(String name, int txPortCount, int fxPortCount, int gxPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
        // Assigned after super returns and after the field initializers run, so these overwrite
        // the defaults.
        this.txPortCount = txPortCount;
        this.fxPortCount = fxPortCount;
        this.gxPortCount = gxPortCount;
    }
    
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight
    		, int logicalFirstIndex, Point startP)
    {
        // 6 TX
		startP.translate(38, 194);
    	
		// Relative to the incoming point, pairs sit at y 194, 152 and 110, with left ports at x 38
		// and right ports at x 78; after the last pair the point is back at (38, 68).
		for(int i = 0; i < 6; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
            		(float)(startP.getX() + this.getBound().getX()),
            		(float)(startP.getY() + this.getBound().getY()),
                    portWidth, portHeight);
            if(i % 2 == 0)
            {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate(40, 0);               
            }
            else
            {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);                
                startP.translate(-40, -42);
            }
            logicalFirstIndex ++;
        }
		// Lifts the point to (38, 35), the lower row of the fiber block.
		startP.translate(0, -33);
        // 4 fiber ports
		for(int i = 0; i < 4; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
            		(float)(startP.getX() + this.getBound().getX()),
            		(float)(startP.getY() + this.getBound().getY()),
                    portWidth, portHeight);
            // With logicalFirstIndex 1, port 7 sits at (38, 35), 8 at (38, -10), 9 at (78, 35) and
            // 10 at (78, -10), so each column holds two ports 45 px apart.
            if(i == 0)
            {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate(0, -45);             
            }
            else if(i == 1)
            {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);                
                startP.translate(40, 45);
            }
			else if(i == 2)
            {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate(0, -45);                
            }
			else
			{
				TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate(40, 0);  				
			}
            logicalFirstIndex ++;
        }
		
		// 初始化电源和设备运行状态
		startP.translate(-105, -100);
		// The fiber loop leaves the point at (118, -10), and the move above brings it to (13,
		// -110), where indicators 201 to 204 follow 15 px apart.
		Rectangle2D bound = new Rectangle2D.Float(
        		(float)(startP.getX() + this.getBound().getX()),
        		(float)(startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
        // Indicator numbers are fixed rather than derived from logicalFirstIndex, so they stay 201
        // to 205 whatever numbering the other ports use.
        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        this.addPort(port1, 201);
        startP.translate(15, 0);
		
        bound = new Rectangle2D.Float(
        		(float)(startP.getX() + this.getBound().getX()),
        		(float)(startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		this.addPort(port2, 202);
		startP.translate(15, 0);
		
		bound = new Rectangle2D.Float(
        		(float)(startP.getX() + this.getBound().getX()),
        		(float)(startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
		SolePointPort port3 = new SolePointPort("203");
		port3.setBound(bound);
		this.addPort(port3, 203);
		startP.translate(15, 0);
		
		bound = new Rectangle2D.Float(
        		(float)(startP.getX() + this.getBound().getX()),
        		(float)(startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
		SolePointPort port4 = new SolePointPort("204");
		port4.setBound(bound);
		this.addPort(port4, 204);
		// The wider 51 px gap puts alarm indicator 205 at (109, -110) relative to the incoming
		// point.
		startP.translate(51, 0);
		
		bound = new Rectangle2D.Float(
        		(float)(startP.getX() + this.getBound().getX()),
        		(float)(startP.getY() + this.getBound().getY()),
                portWidth, portHeight);
		AlarmPort port5 = new AlarmPort("205");
		port5.setBound(bound);
		this.addPort(port5, 205);
    }
}
