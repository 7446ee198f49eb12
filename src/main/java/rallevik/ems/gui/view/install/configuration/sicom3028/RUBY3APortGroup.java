/*
 * Lays out the port icons of a RUBY3A panel image as rectangles and registers each one in the
 * group under an integer key. initPorts moves a single Point with translate, so each rectangle's
 * place depends on every earlier move. Each rectangle is that running offset plus the group's own
 * bound origin, sized txWide by txHigh. Three GH ports take keys from logicalFirstIndex upward,
 * three TL/TR ports always take keys 11 to 13, and five indicator ports take fixed keys 201 to
 * 205.
 */
package rallevik.ems.gui.view.install.configuration.sicom3028;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class RUBY3APortGroup extends AbstractPortGroup {

	private static final long serialVersionUID = 1L;

	public RUBY3APortGroup(String groupName, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point position) {
		super(groupName, txPortCount, portWidth, portHeight, logicalFirstIndex,
				position);
	}

	@Override
	public void initPorts(int txNumbers, int txWide, int txHigh,
			int logicalFirstIndex, Point position) {

		// translate mutates the given Point itself, so every later rectangle is placed relative to
		// this running offset.
		position.translate(5, 233);
		Rectangle2D rect;
		// Relative to the incoming position the three GH ports land at (5,233), (45,233) and
		// (5,203); the odd step moves back left 40 and up 30 so the third port sits above the
		// first.
		for (int i = 0; i < 3; i++) {
			rect = new Rectangle2D.Float((float) (position.getX() + getBound()
					.getX()), (float) (position.getY() + getBound().getY()),
					txWide, txHigh);
			if (i % 2 == 0) {
				GHPort ghPort = new GHPort(logicalFirstIndex + "");
				ghPort.setBound(rect);
				this.addPort(ghPort, logicalFirstIndex);
				position.translate(40, 0);
			} else {
				GHPort ghPort = new GHPort(logicalFirstIndex + "");
				ghPort.setBound(rect);
				this.addPort(ghPort, logicalFirstIndex);
				position.translate(-40, -30);
			}
			logicalFirstIndex += 1;
		}
		// From the last step's (45,203) this moves to (-5,153); keys then restart at 11 whatever
		// logicalFirstIndex was.
		position.translate(-50, -50);
		logicalFirstIndex = 11;
		// Even steps make TL ports 11 and 13 at (-5,153) and (-5,113); the odd step makes TR port
		// 12 at (35,153).
		for (int i = 0; i < 3; i++) {
			rect = new Rectangle2D.Float((float) (position.getX() + getBound()
					.getX()), (float) (position.getY() + getBound().getY()),
					txWide, txHigh);
			if (i % 2 == 0) {
				TLPort tlPort = new TLPort(logicalFirstIndex + "");
				tlPort.setBound(rect);
				this.addPort(tlPort, logicalFirstIndex);
				position.translate(40, 0);
			} else {
				TRPort trPort = new TRPort(logicalFirstIndex + "");
				trPort.setBound(rect);
				this.addPort(trPort, logicalFirstIndex);
				position.translate(-40, -40);
			}
			logicalFirstIndex += 1;
		}

		// 指示灯
		position.translate(-48, -134);
		// The indicator row starts at (-13,-21) and moves right by 15, 15, 13 and 41, giving x
		// offsets -13, 2, 17, 30 and 71 for keys 201 to 205.
		rect = new Rectangle2D.Float((float) (position.getX() + getBound()
				.getX()), (float) (position.getY() + getBound().getY()), txWide,
				txHigh);
		PowerPort powerPort1 = new PowerPort("201");
		powerPort1.setBound(rect);
		this.addPort(powerPort1, 201);

		position.translate(15, 0);
		rect = new Rectangle2D.Float((float) (position.getX() + getBound()
				.getX()), (float) (position.getY() + getBound().getY()), txWide,
				txHigh);
		PowerPort powerPort2 = new PowerPort("202");
		powerPort2.setBound(rect);
		this.addPort(powerPort2, 202);

		position.translate(15, 0);
		rect = new Rectangle2D.Float((float) (position.getX() + getBound()
				.getX()), (float) (position.getY() + getBound().getY()), txWide,
				txHigh);
		SolePointPort solePort3 = new SolePointPort("203");
		solePort3.setBound(rect);
		this.addPort(solePort3, 203);

		position.translate(13, 0);
		rect = new Rectangle2D.Float((float) (position.getX() + getBound()
				.getX()), (float) (position.getY() + getBound().getY()), txWide,
				txHigh);
		SolePointPort solePort4 = new SolePointPort("204");
		solePort4.setBound(rect);
		this.addPort(solePort4, 204);

		position.translate(41, 0);
		rect = new Rectangle2D.Float((float) (position.getX() + getBound()
				.getX()), (float) (position.getY() + getBound().getY()), txWide,
				txHigh);
		AlarmPort alarmPort5 = new AlarmPort("205");
		alarmPort5.setBound(rect);
		this.addPort(alarmPort5, 205);

	}

}
