/*
 * Lays out the clickable ports of a switch front panel. It moves one cursor Point across the panel
 * and registers one port per slot through addPort, keyed by a running interface index. initPorts
 * picks one of three first-row layouts by count (52, 54, or any other value), then always adds
 * four GH ports and eight side ports with fixed indices 400 to 407. A count of 104 or more adds a
 * second 52-port row lower down, and a count of exactly 156 adds a third. Each rectangle is the
 * cursor plus the origin of getBound(), so all ports follow the group's bound; the cursor is the
 * caller's Point, moved in place.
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

public class RGS7805CPortGroup extends AbstractPortGroup {
  /**
   * Set from the constructor argument after super(...) returns; initPorts works from its own count
   * parameter, which hides this field, not from the field.
   */
  int count = 0;
  String name = "";
  /**
   * 构造函数
   * @param name     下的端口组的名字
   * @param count    端口数
   * @param wide     端口的宽
   * @param high     端口的高
   * @param firstIndex 端口的起始IFINDEX
   * @param startP     起始位置
   */
  public RGS7805CPortGroup(String name, int count, int wide, int high, int firstIndex, Point startP) {
    // The superclass receives every layout argument; nothing in this class calls initPorts itself.
    super(name, count, wide, high, firstIndex, startP);
    this.count = count;
    this.name = name;
  }
  /**
   * 置端口初始化
   * @param count    端口数
   * @param wide     端口的宽
   * @param high     端口的高
   * @param firstIndex 端口的起始IFINDEX
   * @param startP     起始位置
   */
  @Override
  public void initPorts(int count, int wide, int high, int firstIndex,
                              Point startP) {
	  // Point.translate changes startP in place, so the caller's Point ends wherever the last port
	  // was placed. Example with startP (0,0): the first port sits at (72, -3) plus the bound
	  // origin.
	  startP.translate(72, -3);
      // Saved so the extra rows for counts of 104 and 156 can restart from the first port
      // position, 113 and 233 pixels lower.
      int originalX = startP.x;
      int originalY = startP.y;
      Rectangle2D r2d;
      TUPort tuP;
      TDPort tdP;
      GHPort ghP;
            // 53 及 52/53/54 以外的端口数使用相同布局
            if (count != 52 && count != 54) {
                // Fills 18 columns of two: an even i places a TU port on top and steps down 28,
                // and an odd i places a TD port below, then steps right by wide + 6 and back up
                // 28. With wide 35 the column pitch is 41, so ports 1 and 2 sit at x 72 and ports
                // 3 and 4 at x 113.
                for (int i = 0; i < 36; i++) {                
                    // Built before the cursor moves, so the rectangle marks the current slot:
                    // cursor plus bound origin, sized wide by high.
                    r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                    if (i % 2 == 0) {                 
                        tuP = new TUPort(firstIndex + "");
                        tuP.setBound(r2d);
                        this.addPort(tuP, firstIndex);
                        // The index is used before it is incremented, so names and map keys run
                        // firstIndex, firstIndex+1, ... without gaps.
                        firstIndex++;
                        startP.translate(0, 28);               
                    }
                    if (i % 2 == 1) {   
                        tdP = new TDPort(firstIndex + "");
                        tdP.setBound(r2d);
                        this.addPort(tdP, firstIndex);
                        firstIndex++;
                        startP.translate(wide + 6, -28);             
                    }
                    /**
                     * 此处布刷现两行端口分隔
                     */    
                    if (i == 11) {
                            // These checks run after the odd-i step, so i of 11, 23 and 35 means
                            // another six columns (12 ports) are done. An extra 19 pixels then
                            // separates each block of six, e.g. column 7 starts at 72 + 6*41 + 19
                            // = 337 when wide is 35.
                            startP.translate(19, 0);
                        } else {
                      if (i == 23) {
                      startP.translate(19, 0);
                      } else {
                      if (i == 35) {
                                  startP.translate(19, 0);
                      }
                           }
                    }
                }
                // Moves from the top of the TU/TD block to the first GH slot, 9 left and 10 up.
                startP.translate(-9,  -10);
                
                // Six columns of GH ports, two per column, with a 46-pixel vertical step and a
                // horizontal pitch of wide + 7. The 12-pixel gap after i == 11 comes after the
                // last column and spaces it from the four GH ports that follow.
                for (int i = 0; i < 12; i++) {                
                    r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                    if (i % 2 == 0) {                 
                        ghP = new GHPort(firstIndex + "");
                        ghP.setBound(r2d);
                        this.addPort(ghP, firstIndex);
                        firstIndex++;
                        startP.translate(0, 46);   
                    }
                    if (i % 2 == 1) {  
                      ghP = new GHPort(firstIndex + "");
                      ghP.setBound(r2d);
                      this.addPort(ghP, firstIndex);
                      firstIndex++;
                      startP.translate(wide + 7, -46);                 
                    }
                    /**
                     * 此处布刷现两行端口分隔
                     */    
                    if (i == 11) {                    
                      startP.translate(12, 0);
                    }
                }    
            } else {                
                // 54-port layout: 24 TU/TD columns (48 ports) and no 12-port GH block. The gaps
                // after i of 11 and 35 are 19 pixels, the gap after 23 is 20, and there is none
                // after 47.
                if (count == 54) {
                    for (int i = 0; i < 48; i++) {                
                      r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                      if (i % 2 == 0) {                 
                            tuP = new TUPort(firstIndex + "");
                            tuP.setBound(r2d);
                            this.addPort(tuP, firstIndex);
                            firstIndex++;
                          startP.translate(0, 28);                  
                      }
                      if (i % 2 == 1) {   
                            tdP = new TDPort(firstIndex + "");
                            tdP.setBound(r2d);
                            this.addPort(tdP, firstIndex);
                            firstIndex++;
                          startP.translate(wide + 6, -28);                  
                      }
                      /**
                       * 此处布刷现两行端口分隔
                       */
                      if (i == 11) {
                            startP.translate(19, 0);
                      } else {
                            if (i == 35) {
                              startP.translate(19, 0);
                            } else {
                              if (i == 23) {
                                    startP.translate(20, 0);
                              }
                            }
                      }
                    }
                    // Moves right 9 rather than left, so the four GH ports that follow start 9
                    // pixels right of the next free column.
                    startP.translate(9,  -10);
                } else {
                    // 52-port layout: 12 TU/TD columns (24 ports) with a 19-pixel gap after each
                    // six columns, followed by 24 GH ports.
                    for (int i = 0; i < 24; i++) {                
                      r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                      if (i % 2 == 0) {                 
                            tuP = new TUPort(firstIndex + "");
                            tuP.setBound(r2d);
                            this.addPort(tuP, firstIndex);
                            firstIndex++;
                          startP.translate(0, 28);                  
                      }
                      if (i % 2 == 1) {   
                            tdP = new TDPort(firstIndex + "");
                            tdP.setBound(r2d);
                            this.addPort(tdP, firstIndex);
                            firstIndex++;
                          startP.translate(wide + 6, -28);                  
                      }
                      /**
                       * 此处布刷现两行端口分隔
                       */
                      if (i == 11) {
                            startP.translate(19, 0);
                      } else {
                        if (i == 23) {
                              startP.translate(19, 0);
                        }
                      }
                    }
                    startP.translate(-9,  -10);
             
                    // Twelve GH columns with a single extra 12-pixel gap, after the sixth column,
                    // so the second six follow directly.
                    for (int i = 0; i < 24; i++) {                
                      r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                      if (i % 2 == 0) {                 
                          ghP = new GHPort(firstIndex + "");
                          ghP.setBound(r2d);
                          this.addPort(ghP, firstIndex);
                          firstIndex++;
                          startP.translate(0, 46);                    
                      }
                      if (i % 2 == 1) {   
                          ghP = new GHPort(firstIndex + "");
                        ghP.setBound(r2d);
                        this.addPort(ghP, firstIndex);
                        firstIndex++;
                          startP.translate(wide + 7, -46);                  
                      }
                      /**
                       * 此处布刷现两行端口分隔
                       */
                      if (i == 11) {                    
                          startP.translate(12, 0);
                      }
                    }
                    // Extra 13 pixels before the four shared GH ports; together 24 + 24 + 4 make
                    // 52 numbered ports.
                    startP.translate(13, 0);
                }
            }
            // All three layouts reach this point: two more GH columns of two continue the running
            // index, e.g. ports 49 to 52 in the default layout when firstIndex started at 1.
            for (int i = 0; i < 4; i++) {                
                r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                if (i % 2 == 0) {                 
                    ghP = new GHPort(firstIndex + "");
                    ghP.setBound(r2d);
                    this.addPort(ghP, firstIndex);
                    firstIndex++;
                    startP.translate(0, 46);                    
                }
                if (i % 2 == 1) {   
                    ghP = new GHPort(firstIndex + "");
                  ghP.setBound(r2d);
                  this.addPort(ghP, firstIndex);
                  firstIndex++;
                    startP.translate(wide + 7, -46);                  
                }
            }
            // Relative move from the end of the GH ports back to the first side port, so the
            // landing point differs by layout. In the default layout with wide 35 and startP
            // (0,0), the cursor goes from (1206, -13) to (846, -81).
            startP.translate(-360, -68);
            
            // Saved so the second set of side ports can start directly above the first.
            int tempoffX = startP.x;
            int tempoffY = startP.y;
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            // Side ports use fixed indices 400 to 407 instead of firstIndex, so they keep the same
            // keys whatever count is and do not advance the running index.
            SolePointPort spp0 = new SolePointPort("400");
            spp0.setBound(r2d);
            this.addPort(spp0, 400);
          
            // Each side port sits 35 pixels right of the previous one, whatever wide is.
            startP.translate(35, 0);
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            SolePointPort spp1 = new SolePointPort("401");
            spp1.setBound(r2d);
            this.addPort(spp1, 401);
          
            startP.translate(35, 0);
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            // The third slot of each set of four is an AlarmPort, at indices 402 and 406.
            AlarmPort ap0 = new AlarmPort("402");
            ap0.setBound(r2d);
            this.addPort(ap0, 402);
          
            startP.translate(35, 0);
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            spp0 = new SolePointPort("403");
            spp0.setBound(r2d);
            this.addPort(spp0, 403);
          
            // Second set of side ports, 404 to 407, placed 81 pixels above the first with the same
            // 35-pixel spacing.
            startP.setLocation(tempoffX,tempoffY);
            startP.translate(0, -81);
            
          
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            spp0 = new SolePointPort("404");
            spp0.setBound(r2d);
            this.addPort(spp0, 404);
          
            startP.translate(35, 0);
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            spp0 = new SolePointPort("405");
            spp0.setBound(r2d);
            this.addPort(spp0, 405);
          
            startP.translate(35, 0);
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            ap0 = new AlarmPort("406");
            ap0.setBound(r2d);
            this.addPort(ap0, 406);
          
            startP.translate(35, 0);
            r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
            spp0 = new SolePointPort("407");
            spp0.setBound(r2d);
            this.addPort(spp0, 407);
          
            // Counts of 104 and up add a second 52-port row starting 113 pixels below the first
            // port, with indices continuing from the first row, e.g. 53 to 104 when firstIndex
            // started at 1. It repeats the default 36 + 12 + 4 pattern whichever first-row layout
            // ran.
            if (count >= 104)
            {
              startP.setLocation(originalX,originalY);
              startP.translate(0, 113);
    
              for (int i = 0; i < 36; i++) {                
                    r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                    if (i % 2 == 0) {                 
                          tuP = new TUPort(firstIndex + "");
                          tuP.setBound(r2d);
                          this.addPort(tuP, firstIndex);
                          firstIndex++;
                        startP.translate(0, 28);                  
                    }
                    if (i % 2 == 1) {   
                          tdP = new TDPort(firstIndex + "");
                          tdP.setBound(r2d);
                          this.addPort(tdP, firstIndex);
                          firstIndex++;
                        startP.translate(wide + 6, -28);                  
                    }
                    /**
                     * 此处布刷现两行端口分隔
                     */
                    if (i == 11) {
                          startP.translate(19, 0);
                    } else {
                      if (i == 23) {
                            startP.translate(19, 0);
                      } else {
                        if (i == 35) {
                                  startP.translate(19, 0);
                        }
                      }
                    }
              }
              startP.translate(-9,  -10);
              
              for (int i = 0; i < 12; i++) {                
                  r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                  if (i % 2 == 0) {                 
                        ghP = new GHPort(firstIndex + "");
                        ghP.setBound(r2d);
                        this.addPort(ghP, firstIndex);
                        firstIndex++;
                        startP.translate(0, 46);   
                  }
                  if (i % 2 == 1) {  
                        ghP = new GHPort(firstIndex + "");
                          ghP.setBound(r2d);
                          this.addPort(ghP, firstIndex);
                          firstIndex++;
                        startP.translate(wide + 7, -46);                 
                  }
                  /**
                   * 此处布刷现两行端口分隔
                   */    
                  if (i == 11) {                    
                        startP.translate(12, 0);
                  }
              }
             
              for (int i = 0; i < 4; i++) {                
                  r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                  if (i % 2 == 0) {                 
                        ghP = new GHPort(firstIndex + "");
                        ghP.setBound(r2d);
                        this.addPort(ghP, firstIndex);
                        firstIndex++;
                      startP.translate(0, 46);                    
                  }
                  if (i % 2 == 1) {   
                        ghP = new GHPort(firstIndex + "");
                        ghP.setBound(r2d);
                        this.addPort(ghP, firstIndex);
                        firstIndex++;
                      startP.translate(wide + 7, -46);                  
                  }
              }
       }
       // A count of exactly 156 also passed the check above, so it ends with three 52-port rows;
       // this third one sits 233 pixels below the first and holds 105 to 156 when firstIndex
       // started at 1. It has no gap after i == 35 and steps +10 instead of -9, which nets the
       // same 19 pixels: its GH ports line up with the rows above at x 858 when wide is 35.
       if (count == 156){
           startP.setLocation(originalX,originalY);
           startP.translate(0, 233);
           for (int i = 0; i < 36; i++) {                
                 r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
                 if (i % 2 == 0) {                 
                       tuP = new TUPort(firstIndex + "");
                       tuP.setBound(r2d);
                       this.addPort(tuP, firstIndex);
                       firstIndex++;
                     startP.translate(0, 28);                  
                 }
                 if (i % 2 == 1) {   
                       tdP = new TDPort(firstIndex + "");
                       tdP.setBound(r2d);
                       this.addPort(tdP, firstIndex);
                       firstIndex++;
                     startP.translate(wide + 6, -28);                  
                 }
                 /**
                  * 此处布刷现两行端口分隔
                  */
                 if (i == 11) {
                       startP.translate(19, 0);
                 } else {
                   if (i == 23) {
                         startP.translate(19, 0);
                   }
                 }
           }
           startP.translate(10,  -10);
           
           for (int i = 0; i < 12; i++) {                
               r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
               if (i % 2 == 0) {                 
                     ghP = new GHPort(firstIndex + "");
                     ghP.setBound(r2d);
                     this.addPort(ghP, firstIndex);
                     firstIndex++;
                     startP.translate(0, 46);   
               }
               if (i % 2 == 1) {  
                     ghP = new GHPort(firstIndex + "");
                       ghP.setBound(r2d);
                       this.addPort(ghP, firstIndex);
                       firstIndex++;
                     startP.translate(wide + 7, -46);                 
               }
               /**
                * 此处布刷现两行端口分隔
                */    
               if (i == 11) {                    
                     startP.translate(12, 0);
               }
           }
          
           // Last four GH ports of the third row; the cursor stays after them when initPorts
           // returns.
           for (int i = 0; i < 4; i++) {                
               r2d = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), wide, high);
               if (i % 2 == 0) {                 
                     ghP = new GHPort(firstIndex + "");
                     ghP.setBound(r2d);
                     this.addPort(ghP, firstIndex);
                     firstIndex++;
                   startP.translate(0, 46);                    
               }
               if (i % 2 == 1) {   
                     ghP = new GHPort(firstIndex + "");
                     ghP.setBound(r2d);
                     this.addPort(ghP, firstIndex);
                     firstIndex++;
                   startP.translate(wide + 7, -46);                  
               }
           }
       }    
  }
}
