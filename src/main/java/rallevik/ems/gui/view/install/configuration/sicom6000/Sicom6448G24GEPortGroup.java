/*
 * Builds the port layout of the 6448G24GE panel as twelve 2-by-2 blocks: four columns of three
 * blocks each, 48 ports in all. Each port gets a screen rectangle and a logical index. initPorts
 * walks a single Point through the layout with translate and setLocation, so every step depends on
 * where the previous step left it, and the caller's Point ends up moved. The left column of each
 * block holds TLPort objects and the right column TRPort objects. The first two column groups
 * placed take indexes 193 to 216, and the other two take 257 to 280.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6448G24GEPortGroup extends AbstractPortGroup {
    public Sicom6448G24GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * Lays out the ports in blocks of four (two left/right pairs); the third column
     * group restarts numbering at 257.
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        // A start point of (0,0) becomes (598,260) here. startx and starty keep this anchor so
        // that later column groups can be placed from it with setLocation, whatever translations
        // came before.
        startP.translate(598, 260);
       int startx = startP.x;
       int starty = startP.y;

        // Each four-port block fills a 2-by-2 grid. Step 0 places a TLPort at (x,y), step 1 a
        // TRPort at (x+30,y), step 2 a TLPort at (x,y+35) and step 3 a TRPort at (x+30,y+35), and
        // the point ends at (x,y+70). From (598,260) this gives ports at (598,260), (628,260),
        // (598,295) and (628,295) with indexes 193 to 196.
        for (int i = 0; i < 4; i++) {
            // The rectangle is offset by the origin of the group's own bound, so startP acts as a
            // position inside that bound. Width and height come from portWidth and portHeight, 35
            // and 24 as the configuration passes them.
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            // An even step moves right 30 to the second column. The odd branch below moves back
            // left 30 and down 35 to start the next row of the block.
            if (i % 2 == 0) {
                TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30, 0);
            }
            if (i % 2 == 1) {
                TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(-30, 35);
            }
        }
        // The first block ended at (598,330), so moving up 289 starts the next block at (598,41),
        // above the first. Indexes 197 to 200 are therefore drawn at the top of this column.
        startP.translate(0, -289);
        for (int i = 0; i < 4; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30, 0);
            }
            if (i % 2 == 1) {
                TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(-30, 35);
            }
        }


        // The second block ended at (598,111), and moving down 38 starts the third block at
        // (598,149), between the other two. It takes indexes 201 to 204.
        startP.translate(0, 38);
        for (int i = 0; i < 4; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(30, 0);
            }
            if (i % 2 == 1) {
                TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(-30, 35);
            }
        }
        
        // The next column group starts 85 pixels left of the anchor, at (513,260). It repeats the
        // bottom, top, middle order of blocks for indexes 205 to 216.
        startP.setLocation(startx-85,starty);
        
        for (int i = 0; i < 4; i++) {
          Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                    (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

          if (i % 2 == 0) {
              TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
              port.setBound(bound);
              addPort(port, logicalFirstIndex);
              logicalFirstIndex++;
              startP.translate(30, 0);
          }
          if (i % 2 == 1) {
              TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
              port.setBound(bound);
              addPort(port, logicalFirstIndex);

              logicalFirstIndex++;
              startP.translate(-30, 35);
          }
      }
      // The same offset as in the first column group puts this block at (513,41), with indexes 209
      // to 212.
      startP.translate(0, -289);
      for (int i = 0; i < 4; i++) {
          Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                    (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

          if (i % 2 == 0) {
              TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
              port.setBound(bound);
              addPort(port, logicalFirstIndex);
              logicalFirstIndex++;
              startP.translate(30, 0);
          }
          if (i % 2 == 1) {
              TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
              port.setBound(bound);
              addPort(port, logicalFirstIndex);

              logicalFirstIndex++;
              startP.translate(-30, 35);
          }
      }


      // This block starts at (513,149) and takes indexes 213 to 216.
      startP.translate(0, 38);
      for (int i = 0; i < 4; i++) {
          Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                    (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

          if (i % 2 == 0) {
              TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
              port.setBound(bound);
              addPort(port, logicalFirstIndex);
              logicalFirstIndex++;
              startP.translate(30, 0);
          }
          if (i % 2 == 1) {
              TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
              port.setBound(bound);
              addPort(port, logicalFirstIndex);

              logicalFirstIndex++;
              startP.translate(-30, 35);
          }
      }
      
      int secondx = startP.x;
      int secondy = startP.y;
      
      // Numbering jumps from 217 to 257 for the two remaining column groups, so indexes 217 to 256
      // are not assigned by this method.
      logicalFirstIndex = 257;
      
      // The third column group starts 170 right of the anchor, at (768,260). Its bottom, top and
      // middle blocks take indexes 257 to 268.
      startP.setLocation(startx+170,starty);
      
      for (int i = 0; i < 4; i++) {
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                  (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

        if (i % 2 == 0) {
            TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(30, 0);
        }
        if (i % 2 == 1) {
            TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
            port.setBound(bound);
            addPort(port, logicalFirstIndex);

            logicalFirstIndex++;
            startP.translate(-30, 35);
        }
    }
    startP.translate(0, -289);
    for (int i = 0; i < 4; i++) {
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                  (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

        if (i % 2 == 0) {
            TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(30, 0);
        }
        if (i % 2 == 1) {
            TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
            port.setBound(bound);
            addPort(port, logicalFirstIndex);

            logicalFirstIndex++;
            startP.translate(-30, 35);
        }
    }


    startP.translate(0, 38);
    for (int i = 0; i < 4; i++) {
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                  (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

        if (i % 2 == 0) {
            TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(30, 0);
        }
        if (i % 2 == 1) {
            TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
            port.setBound(bound);
            addPort(port, logicalFirstIndex);

            logicalFirstIndex++;
            startP.translate(-30, 35);
        }
    }
    
    // The fourth group sits between the first and third, at (683,260), and takes indexes 269 to
    // 280. The four columns end up 85 pixels apart, at x 513, 598, 683 and 768.
    startP.setLocation(startx+85,starty);
    
    for (int i = 0; i < 4; i++) {
      Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

      if (i % 2 == 0) {
          TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          logicalFirstIndex++;
          startP.translate(30, 0);
      }
      if (i % 2 == 1) {
          TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);

          logicalFirstIndex++;
          startP.translate(-30, 35);
      }
  }
  // Up 289 again gives (683,41) for indexes 273 to 276.
  startP.translate(0, -289);
  for (int i = 0; i < 4; i++) {
      Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

      if (i % 2 == 0) {
          TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          logicalFirstIndex++;
          startP.translate(30, 0);
      }
      if (i % 2 == 1) {
          TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);

          logicalFirstIndex++;
          startP.translate(-30, 35);
      }
  }


  // Down 38 gives (683,149) for the last block, indexes 277 to 280.
  startP.translate(0, 38);
  for (int i = 0; i < 4; i++) {
      Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

      if (i % 2 == 0) {
          TLPort port = new TLPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          logicalFirstIndex++;
          startP.translate(30, 0);
      }
      if (i % 2 == 1) {
          TRPort port = new TRPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);

          logicalFirstIndex++;
          startP.translate(-30, 35);
      }
  }
    }
}
