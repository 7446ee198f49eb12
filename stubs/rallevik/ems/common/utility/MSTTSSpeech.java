/*
 * Stand-in for the text-to-speech engine (Microsoft Speech API on Windows) through which the
 * alarm bell (AlarmBellPlayer) speaks alarm texts. No speech engine is available here: the
 * stand-in is created and says nothing.
 */
package rallevik.ems.common.utility;

public class MSTTSSpeech {

	public MSTTSSpeech() {
	}

	/** Would speak the text; the stand-in says nothing. */
	public void speak(String text) {
	}
}
