/*
 * Holds a single LinkedQueue, created eagerly with the class, that every caller reaches through
 * getInstance and getSoundReceiveQue, so all share the same queued items.
 */
package rallevik.ems.gui.mainFrame.background;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public class SoundReceiveQue {
	LinkedQueue soundReceiveQue = new LinkedQueue();
	private final static SoundReceiveQue _instance = new SoundReceiveQue();
	private SoundReceiveQue( ) {
	}
	public static SoundReceiveQue getInstance( ) {
		return _instance;
	}
	public LinkedQueue getSoundReceiveQue( ) {
		return soundReceiveQue;
	}
	
}
