package rallevik.ems.gui.view;

import com.ibm.jtc.PlacementEvent;

/**
 * Adds main-window placement codes to PlacementEvent. Every constructor passes its arguments
 * unchanged to the matching superclass constructor.
 */
public class EmsGuiPlacementEvent extends PlacementEvent {
	
	/**
	 * Add codes run from 1001 to 1004. Each remove code is its add code plus 10, e.g.
	 * ADD_MAIN_TOOLBAR 1002 and REMOVE_MAIN_TOOLBAR 1012.
	 */
	private static final int base = 1000;
	public static final int ADD_MAIN_MENU  = base+1;
	public static final int ADD_MAIN_TOOLBAR  = base+2;
	public static final int ADD_MAIN_STATUSBR  = base+3;
	public static final int ADD_MAIN_BACKGROUND_PANE = base+4;
	
	/**
	 * The remove block starts at base+11, so removes stay 10 above their adds.
	 */
	public static final int REMOVE_MAIN_MENU  = base+11;
	public static final int REMOVE_MAIN_TOOLBAR  = base+12;
	public static final int REMOVE_MAIN_STATUSBR  = base+13;
	public static final int REMOVE_MAIN_BACKGROUND_PANE = base+14;
	
	
	
	/**
	 * PlacementEvent Constructor for ITE.	 
	 */
	public EmsGuiPlacementEvent() {
		super();
	
	}
	/**
	 * PlacementEvent Constructor for ITE.
	 * @param evt com.ibm.jtc.PlacementEvent.
	 */
	public EmsGuiPlacementEvent(PlacementEvent evt) {
		super(evt);
	
	}
	/**
	 * PlacementEvent Constructor for ITE.
	 * @param source java.lang.Object.
	 */
	public EmsGuiPlacementEvent(Object source) {
		super(source);
		
	}
	/**
	 * PlacementEvent Constructor for ITE.
	 * @param source java.lang.Object.
	 * @param target java.lang.Object.
	 */
	public EmsGuiPlacementEvent(Object source, Object target) {
		super(source, target);
		
	}
	/**
	 * PlacementEvent Constructor for ITE.
	 * @param source java.lang.Object.
	 * @param target java.lang.Object.
	 * @param code int.
	 */
	public EmsGuiPlacementEvent(Object source, Object target, int code) {
		super(source, target, code);
		
	}
	/**
	 * PlacementEvent Constructor for ITE.
	 * @param source java.lang.Object.
	 * @param target java.lang.Object.
	 * @param code int.
	 * @param location int.
	 */
	public EmsGuiPlacementEvent(Object source, Object target, int code, int location) {
		super(source, target, code, location);
		
	}
	/**
	 * PlacementEvent Constructor for ITE.
	 * @param source java.lang.Object.
	 * @param target java.lang.Object.
	 * @param code int.
	 * @param location int.
	 * @param userData java.lang.Object.
	 */
	public EmsGuiPlacementEvent(Object source, Object target, int code, int location, Object userData) {
		super(source, target, code, location, userData);
		
	}
	/**
	 * PlacementEvent Constructor for ITE.
	 * @param source java.lang.Object.
	 * @param target java.lang.Object.
	 * @param code int.
	 * @param userData java.lang.Object.
	 */
	public EmsGuiPlacementEvent(Object source, Object target, int code, Object userData) {
		super(source, target, code, userData);
		
	}
}
