/*
 * Static layout helpers that compute screen points for topology nodes. getNodePoint picks a group
 * center from a grid of groups and places nodes on a circle around it, with a radius that grows
 * past ten nodes. SquarePoint and the SquarePointNumber methods place nodes along the edges of a
 * square starting from a given corner. Ring sizes and their running totals are built once in
 * static fields and used by getCirNum.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import java.awt.Point;

import rallevik.ems.gui.common.config.OptGUIConfig;

public class TopoNodePointUitl {
	

	private static final int ROTERPOINT_X = 350;

	private static final int ROTERPOINT_Y = 200;

	private static final int DEALNUM_OF_LINE = 10;
	
	private static final int ROUTERNUM_OF_LINE = 3;
	
	private static final int SquareLong=50;
	
	public static final int DEALNODE = -1;

	public static final int ROUTERNODE = 1;

	public static final int SUBNETNODE_MAIN = 2;

	public static final int SUBNETNODE_SUB = 3;
    
	public static final int SUBNENODE = 4;
	
	public static final int RADIUS = 100;
	
	public static final int PAD = 75;
	
	
	/**
	 * Nodes per ring, doubling from ten: 10, 20, 40, 80, 160.
	 */
	private static final int[] cellNumPerCircular = genNumPerCircular();

	/**
	 * Running totals of those ring sizes: 10, 30, 70, 150, 310. It is initialized after
	 * cellNumPerCircular because static fields run in textual order.
	 */
	private static int[] fromNumOfCircular = genNumOfCircular( cellNumPerCircular );

	private static int[] genNumPerCircular() {
		int[] cellNumPerCircular = new int[] { 
				DEALNUM_OF_LINE, 
				DEALNUM_OF_LINE * 2, 
				DEALNUM_OF_LINE * 4, 
				DEALNUM_OF_LINE * 8,
				DEALNUM_OF_LINE * 16 };
		
		return cellNumPerCircular;
	}

	/**
	 * Groups are laid out ten per row. parentNumber 23 gives column 23 % 10 + 1 = 4 and row 23 /
	 * 10 + 1 = 3, so the center is (4*350, 3*200) = (1400, 600). row is the node's index within
	 * the group and nodeCount the group size.
	 */
	public static Point getNodePoint(int nodeSign,int parentNumber,int row,int nodeCount) {
		Point nodePoint = new Point();
		int addNeRow = 0;
		int addNeColumn = 0;
		Point tmpPoint = new Point();
		addNeRow = (parentNumber % DEALNUM_OF_LINE) + 1;
		addNeColumn = (parentNumber / DEALNUM_OF_LINE) + 1;
		tmpPoint.x = addNeRow * ROTERPOINT_X;
		tmpPoint.y = addNeColumn * ROTERPOINT_Y;
        
        int localRadius = RADIUS; 
        // Past ten nodes the radius grows by the configured step per extra node; for example, 15
        // nodes give the basic radius plus 5 steps.
        if (nodeCount > DEALNUM_OF_LINE){
            localRadius = RADIUS + (nodeCount -DEALNUM_OF_LINE) * 10;
            localRadius = OptGUIConfig.getBasicRadius() + (nodeCount -DEALNUM_OF_LINE) * OptGUIConfig.getAddRadius();  

        }
        // If the radius exceeds the center's x or y, the center moves to radius + 30 on that axis,
        // leaving a 30-unit margin for a circle of localRadius.
        if(localRadius>tmpPoint.x){
            tmpPoint.x=localRadius+30;
        }
        if(localRadius>tmpPoint.y){
            tmpPoint.y=localRadius+30;
        }        

			nodePoint =
                        getNodePoint_mcircular(tmpPoint, row,nodeCount);
		return nodePoint;
	}

	/**
	 * Spaces the nodes evenly on a circle around the parent point, starting at the right (angle
	 * 0). The sine is negated because screen y grows downward, so increasing row runs
	 * counterclockwise on screen: with 4 nodes, row 1 is at angle pi/2, directly above the center.
	 */
	public static Point getNodePoint_mcircular(
			Point parentNodePoint, int row, int nodeCount) {
		Point nodePoint = new Point();
    long LocalRadius = OptGUIConfig.getBasicRadius();
    if (nodeCount > DEALNUM_OF_LINE){
        LocalRadius = OptGUIConfig.getBasicRadius() + (nodeCount -DEALNUM_OF_LINE) * OptGUIConfig.getAddRadius();  
    }
    
    // With nodeCount 0 the angle is NaN or infinite, its cosine and sine are NaN, and the int cast
    // turns them into 0, so the point equals the center.
    nodePoint.x = parentNodePoint.x + (int) (LocalRadius * Math.cos((row/(double)(nodeCount))*2*Math.PI));
    nodePoint.y = parentNodePoint.y + (int) (-LocalRadius * Math.sin((row/(double)(nodeCount))*2*Math.PI));
    
		return nodePoint;
	}

	/**
	 * Returns the 1-based ring that index num falls in, using the running totals. num 45 lies in
	 * [30, 70), so i is 1 and ring 3 is returned; below 10 gives ring 1 and above 310 gives the
	 * last ring. The array argument is used only for its length.
	 */
	private static int getCirNum(int[] cellNumPerCircular, int num) {
		if (num < fromNumOfCircular[0])
			return 1;

		if (num > fromNumOfCircular[fromNumOfCircular.length - 1])
			return cellNumPerCircular.length;

		for (int i = 0; i < (fromNumOfCircular.length - 1); i++) {
			if (num >= fromNumOfCircular[i] && num < fromNumOfCircular[i + 1])
				return i + 2;
		}

		return 1;
	}

	/**
	 * Each entry is the sum of all ring sizes up to and including that ring.
	 */
	private static int[] genNumOfCircular(int[] cellNumPerCircular) {
		int[] fromNumOfCircular = new int[cellNumPerCircular.length];

		for (int i = 0; i < cellNumPerCircular.length; i++) {
			int tempSum = 0;

			for (int m = 0; m <= i; m++) {
				tempSum += cellNumPerCircular[m];
			}

			fromNumOfCircular[i] = tempSum;
		}

		return fromNumOfCircular;
	}


	/**
	 * Eight positions around a square of side 50, with y decreasing upward. Index 0 is the start
	 * corner; the sequence then runs through the bottom midpoint and corner to the right, up the
	 * right side, back along the top and down the left side. Any other index yields (0, 0), the
	 * default Point.
	 */
	public static Point SquarePointNumber8(int ParentNumber, Point StartPoint) {
		Point nodePoint = new Point();
		if (ParentNumber == 0) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		}else if (ParentNumber == 1) {
			nodePoint.x = StartPoint.x + SquareLong/2;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		} else if (ParentNumber == 2) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		} else if (ParentNumber == 3) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y - SquareLong/2;
			return nodePoint;
		} else if (ParentNumber == 4) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else if (ParentNumber == 5) {
			nodePoint.x = StartPoint.x + SquareLong/2;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else if (ParentNumber == 6) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else if (ParentNumber == 7) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y - SquareLong/2;
			return nodePoint;
		} 
		else {
			return nodePoint;
		}
	}
    
	/**
	 * Six positions: the same as the eight-point version through index 4, then the top-left
	 * corner, leaving out the top and left midpoints.
	 */
	public static Point SquarePointNumber6(int ParentNumber, Point StartPoint) {
		Point nodePoint = new Point();
		if (ParentNumber == 0) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		}else if (ParentNumber == 1) {
			nodePoint.x = StartPoint.x + SquareLong/2;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		} else if (ParentNumber == 2) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		} else if (ParentNumber == 3) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y - SquareLong/2;
			return nodePoint;
		} else if (ParentNumber == 4) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else if (ParentNumber == 5) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else {
			return nodePoint;
		}
	}
    
	/**
	 * Five positions: the start, the bottom midpoint, and the three remaining corners.
	 */
	public static Point SquarePointNumber5(int ParentNumber, Point StartPoint) {
		Point nodePoint = new Point();
		if (ParentNumber == 0) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		}else if (ParentNumber == 1) {
			nodePoint.x = StartPoint.x + SquareLong/2;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		} else if (ParentNumber == 2) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		} else if (ParentNumber == 3) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else if (ParentNumber == 4) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else {
			return nodePoint;
		}
	}
    
	/**
	 * Four corners, counterclockwise on screen from the start; the start x is also printed to
	 * standard output.
	 */
	public static Point SquarePointNumber4(int ParentNumber, Point StartPoint) {
		Point nodePoint = new Point();
		System.out.print(StartPoint.x);
		if (ParentNumber == 0) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		}else if (ParentNumber == 1) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y;
			return nodePoint;
		} else if (ParentNumber == 2) {
			nodePoint.x = StartPoint.x + SquareLong;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else if (ParentNumber == 3) {
			nodePoint.x = StartPoint.x;
			nodePoint.y = StartPoint.y - SquareLong;
			return nodePoint;
		} else {
			return nodePoint;
		}
	}

	/**
	 * Walks index ParentNumber of NodeCount around a square whose step is the configured distance.
	 * The order is top edge left to right, right edge downward, bottom edge right to left, then
	 * left edge upward; y grows downward here, unlike in the SquarePointNumber methods. Index 0
	 * returns StartPoint itself, not a copy, so caller changes affect it.
	 */
	public static Point SquarePoint(int ParentNumber, int NodeCount, Point StartPoint) {
		
		int AddLong = OptGUIConfig.getDistance();

		// Fewer than four nodes use three fixed spots: the start, one step right, and one step
		// right and down.
		if (NodeCount < 4) {
			if (ParentNumber == 0) {    
				Point Point_a = new Point();
				Point_a.x = StartPoint.x;
				Point_a.y = StartPoint.y;
				return Point_a;
			}else if (ParentNumber == 1) { 
				Point Point_b = new Point();
				Point_b.x = StartPoint.x + AddLong;
				Point_b.y = StartPoint.y;
				return Point_b;
			} else if (ParentNumber == 2) {                       
				Point Point_c = new Point();
				Point_c.x = StartPoint.x + AddLong;
				Point_c.y = StartPoint.y + AddLong;
				return Point_c;
			}
		}    
		
		// MaxNum1 is the number of steps per side and MaxNum2 the count of nodes left over.
		int MaxNum1 = NodeCount / 4;
		int MaxNum2 = NodeCount % 4;

		if(ParentNumber == 0){       
			return StartPoint;
		}
		
		// With no remainder each side has MaxNum1 steps. For 8 nodes and step d, indexes 1 to 7 go
		// to (x+d,y), (x+2d,y), (x+2d,y+d), (x+2d,y+2d), (x+d,y+2d), (x,y+2d), (x,y+d).
		if(MaxNum2 == 0){  
			if (ParentNumber <=MaxNum1){         
				Point Point_a = new Point();
				Point_a.x = StartPoint.x + ParentNumber *AddLong; 
				Point_a.y = StartPoint.y;
				return Point_a;
			} else if (ParentNumber - MaxNum1 <=MaxNum1){
				Point Point_b = new Point();
				Point_b.x = StartPoint.x + MaxNum1 * AddLong;
				Point_b.y = StartPoint.y + (ParentNumber - MaxNum1) * AddLong;
				return Point_b;
			} else if (ParentNumber - MaxNum1 * 2 <=MaxNum1){
				Point Point_c = new Point();
				Point_c.x = StartPoint.x + MaxNum1 * AddLong
						- (ParentNumber - MaxNum1 * 2) * AddLong;
				Point_c.y = StartPoint.y + MaxNum1 * AddLong;
				return Point_c;
			} else if (ParentNumber - MaxNum1 * 3 <=MaxNum1){
				Point Point_d = new Point();
				Point_d.x = StartPoint.x;
				Point_d.y = StartPoint.y + MaxNum1 * AddLong
						- (ParentNumber - MaxNum1 * 3) * AddLong;
				return Point_d;
			}
		}else{ 
			// With a remainder, each side grows to MaxNum1 + 1 steps and AverageLong spreads
			// MaxNum1 spacings over it. For 9 nodes and d = 10, MaxNum1 is 2, MaxNum2 is 1 and
			// AverageLong is 15, so indexes 1 to 8 land at (x+10,y), (x+20,y), (x+30,y),
			// (x+30,y+15), (x+30,y+30), (x+15,y+30), (x,y+30), (x,y+15).
			int AverageLong = (MaxNum1 + 1) * AddLong / (MaxNum1 );

			if (ParentNumber  <=MaxNum1 + 1){
				Point Point_a = new Point();
				Point_a.x = StartPoint.x + ParentNumber *AddLong; 
				Point_a.y = StartPoint.y;
				return Point_a;
			} 
		    if (MaxNum2 == 2 || MaxNum2 == 3){		
				if (ParentNumber - (MaxNum1 +1) <=MaxNum1 +1){
					Point Point_b = new Point();
					Point_b.x = StartPoint.x + (MaxNum1 + 1) * AddLong;
					Point_b.y = StartPoint.y + (ParentNumber - (MaxNum1 +1)) * AddLong;
					return Point_b;
				} 
		    }else{
				if (ParentNumber - (MaxNum1 +1) <=MaxNum1){
					Point Point_b = new Point();
					Point_b.x = StartPoint.x + (MaxNum1 + 1) * AddLong;
					Point_b.y = StartPoint.y + (ParentNumber - (MaxNum1  + MaxNum2 )) * AverageLong;
					return Point_b;
				} 
			}
		    if(MaxNum2 == 3){
				if (ParentNumber - (MaxNum1 *2 + (MaxNum2 +1)) <=MaxNum1 -2){
					Point Point_c = new Point();
					Point_c.x = StartPoint.x + (MaxNum1 + 1) * AddLong
							- (ParentNumber - (MaxNum1 +1) * 2) * AddLong;
					Point_c.y = StartPoint.y + (MaxNum1 + 1) * AddLong;
					return Point_c;
				}    
		    }else{    
				if (ParentNumber - (MaxNum1 *2 + MaxNum2 ) <=MaxNum1 ){
					Point Point_c = new Point();
					Point_c.x = StartPoint.x + (MaxNum1 + 1) * AddLong
							- (ParentNumber - (MaxNum1 * 2 + MaxNum2 )) * AverageLong;
					Point_c.y = StartPoint.y + (MaxNum1 + 1) * AddLong;
					return Point_c;
				}
		    }
			if (ParentNumber - (MaxNum1 *3 + MaxNum2 ) <=MaxNum1 +1){
					Point Point_d = new Point();
					Point_d.x = StartPoint.x;
					Point_d.y = StartPoint.y + (MaxNum1 + 1) * AddLong
							- (ParentNumber - (MaxNum1 *3 + MaxNum2 )) * AverageLong;
					return Point_d;
			}
		}
		// Indexes that match no branch fall back to the start point.
		return StartPoint;
	}
    
    
}
