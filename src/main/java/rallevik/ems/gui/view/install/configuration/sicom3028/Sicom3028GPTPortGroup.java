/*
 * Places the port rectangles of the 3028GPT panel image and registers them under consecutive keys
 * from logicalFirstIndex, 28 in all. A single Point is moved with translate between ports, and
 * each rectangle is that offset plus the group's bound origin, sized txWide by txHigh. The first
 * four ports form a 2-by-2 block; the rest form three blocks of two rows of four.
 */
package rallevik.ems.gui.view.install.configuration.sicom3028;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDLeftPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3028GPTPortGroup extends AbstractPortGroup {

	private static final long serialVersionUID = 1L;

	public Sicom3028GPTPortGroup(String groupName, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex,
			Point position) {
		super(groupName, txPortCount, portWidth, portHeight, logicalFirstIndex,
				position);
	}

	@Override
	public void initPorts(int txNumbers, int txWide, int txHigh,
			int logicalFirstIndex, Point position) {

		// Relative to the incoming position the first block fills (-16,-10), (-16,26), (38,-10)
		// and (38,26) as TU, TD, TU, TD on keys n to n+3.
		position.translate(-16, -10);// 修改Group基准值
		Rectangle2D rect;

		for (int i = 0; i < 4; i++) {
			rect = new Rectangle2D.Float((float) (position.getX() + getBound()
					.getX()), (float) (position.getY() + getBound().getY()),
					txWide, txHigh);

			if (i % 2 == 0) {
				TUPort TUPort = new TUPort(logicalFirstIndex + "");
				TUPort.setBound(rect);
				this.addPort(TUPort, logicalFirstIndex);
				logicalFirstIndex += 1;
				position.translate(0, 36);
			} else {
				TDPort tdp = new TDPort(logicalFirstIndex + "");
				tdp.setBound(rect);
				this.addPort(tdp, logicalFirstIndex);
				logicalFirstIndex += 1;
				position.translate(54, -36);
			}
		}

		// Assigning x and y outright means the remaining placement ignores the incoming position;
		// after the translate the origin is (116,-28).
		position.x = -18;
		position.y = 60;
		position.translate(134, -88);// 修改Group基准值

		// Each even pass lays four TU ports rightward 58 apart on the y=-28 row, then drops to the
		// last column at y=36; each odd pass lays four TDLeft ports leftward on that row, then
		// jumps 325 right to start the next block. With n=1, keys 5 to 8 sit at x 116 to 290 on
		// top and keys 9 to 12 run back from 290 to 116 below, so 12 lies under 5.
		for (int i = 0; i < 6; i++) {

			if (i % 2 == 0) {
				for (int j = 0; j < 4; j++) {
					rect = new Rectangle2D.Float(
							(float) (position.getX() + getBound().getX()),
							(float) (position.getY() + getBound().getY()),
							txWide, txHigh);
					TUPort TUPort = new TUPort(logicalFirstIndex + "");
					TUPort.setBound(rect);
					this.addPort(TUPort, logicalFirstIndex);
					logicalFirstIndex += 1;
					position.translate(58, 0);
				}
				position.translate(-58, 64);
			}

			if (i % 2 == 1) {
				for (int j = 0; j < 4; j++) {
					rect = new Rectangle2D.Float(
							(float) (position.getX() + getBound().getX()),
							(float) (position.getY() + getBound().getY()),
							txWide, txHigh);
					TDLeftPort tldp = new TDLeftPort(logicalFirstIndex + "");
					tldp.setBound(rect);
					this.addPort(tldp, logicalFirstIndex);
					logicalFirstIndex += 1;
					position.translate(-58, 0);
				}
				position.translate(325, -64);
			}

		}

	}

}
