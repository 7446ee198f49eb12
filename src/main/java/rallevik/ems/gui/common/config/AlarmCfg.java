/*
 * Holds the alarm display settings as static fields: a color per severity and summary kind, a
 * sound file path per severity, and an icon per severityEnum value kept in a Hashtable. Class
 * initialization runs the field initializers top to bottom and then the static block, which copies
 * the default colors and sounds into the mutable fields and fills the icon table. Getters
 * therefore see filled values once the class is touched.
 */
package rallevik.ems.gui.common.config;

import java.awt.Color;
import java.io.File;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import rallevik.ems.common.idlmap.severityEnum;

public class AlarmCfg
{
    /**
     * Created first during class initialization; the constructor does nothing, so createSingleton
     * hands back a shared object that carries no state of its own.
     */
    private static AlarmCfg m_singleton = new AlarmCfg();
    public static AlarmCfg createSingleton()
    {
        return m_singleton;
    }

    /**
     * Read once when the class initializes, so a later change of the working directory does not
     * move the default sound paths built from it.
     */
    public static final String AUDIO_PATH = OptGUIConfig.getAudioPath();

    /**
     * Mutable copies set from the DEFAULT_ constants by getAlarmColor; getColorBySeverity returns
     * whatever they hold when it is called.
     */
    public static Color TOTAL_COLOR;
    public static Color LOCK_COLOR;
    public static Color UNACK_COLOR;
    public static Color CRITICAL_COLOR;
    public static Color MAJOR_COLOR;
    public static Color JUNIOR_COLOR;
    public static Color WARNING_COLOR;

    public static final Color DEFAULT_TOTAL_COLOR = Color.WHITE; //white
    public static final Color DEFAULT_LOCK_COLOR = Color.GREEN;
    public static final Color DEFAULT_UNACK_COLOR = Color.PINK;

    public static final Color DEFAULT_CRITICAL_COLOR = new Color(255,87,41);
    public static final Color DEFAULT_MAJOR_COLOR = new Color(255,175,0);
    public static final Color DEFAULT_JUNIOR_COLOR = Color.YELLOW;
    public static final Color DEFAULT_WARNING_COLOR = new Color(0,204,255);

    public static String CRITICAL_SOUND;
    public static String MAJOR_SOUND;
    public static String JUNIOR_SOUND;
    public static String WARNING_SOUND;

    public static final String DEFAULT_CRITICAL_SOUND = AUDIO_PATH + "sound5.wav";
    public static final String DEFAULT_MAJOR_SOUND = AUDIO_PATH + "sound2.wav";
    public static final String DEFAULT_JUNIOR_SOUND = AUDIO_PATH + "sound3.wav";
    public static final String DEFAULT_WARNING_SOUND = AUDIO_PATH + "sound4.wav";

    public static boolean m_isSoundOpen = true;

    private static final Hashtable iamgeMap = new Hashtable();

    public void loadDatas()
    {
    }

    private static void getAlarmColor()
    {
        TOTAL_COLOR = DEFAULT_TOTAL_COLOR;
        LOCK_COLOR = DEFAULT_LOCK_COLOR;
        UNACK_COLOR = DEFAULT_UNACK_COLOR;
        CRITICAL_COLOR = DEFAULT_CRITICAL_COLOR;
        MAJOR_COLOR = DEFAULT_MAJOR_COLOR;
        JUNIOR_COLOR = DEFAULT_JUNIOR_COLOR;
        WARNING_COLOR = DEFAULT_WARNING_COLOR;
    }

    /**
     * Maps the numeric severity to its color, e.g. 2 gives MAJOR_COLOR; 0, 5 or any negative
     * number falls to the default and gives white.
     */
    public static Color getColorBySeverity(int severity)
    {
        switch (severity)
        {
        case 1:
            return CRITICAL_COLOR;
        case 2:
            return MAJOR_COLOR;
        case 3:
            return JUNIOR_COLOR;
        case 4:
            return WARNING_COLOR;
          default:
            return Color.WHITE;
        }
    }

    private static void getAlarmSound()
    {
        m_isSoundOpen = true;
        CRITICAL_SOUND = DEFAULT_CRITICAL_SOUND;
        MAJOR_SOUND = DEFAULT_MAJOR_SOUND;
        JUNIOR_SOUND = DEFAULT_JUNIOR_SOUND;
        WARNING_SOUND = DEFAULT_WARNING_SOUND;
    }

    private static void getAlarmImage()
    {
        // Hashtable rejects null values, so this relies on the image fields being declared before
        // the static block and so built before it calls this method.
        iamgeMap.put(severityEnum.SEVERITY_CRITICAL, CRITICAL_IMAGE);
        iamgeMap.put(severityEnum.SEVERITY_MAJOR, MAJOR_IMAGE);
        iamgeMap.put(severityEnum.SEVERITY_MINOR, MINOR_IMAGE);
        iamgeMap.put(severityEnum.SEVERITY_WARNING, WARNNING_IMAGE);
    }

    public static Icon getAlarmImage(severityEnum sever)
    {
        // Returns null for a value with no entry, and Hashtable throws NullPointerException when
        // sever is null.
        return (Icon) iamgeMap.get(sever);
    }

    private static final String imagePath = OptGUIConfig.getImagePath() + "alarm" +
                                            File.separator;

    public static final String CRITICAL_IMAGEPATH = imagePath + "red.gif";

    public static final String MAJOR_IMAGEPATH = imagePath + "red.gif";

    public static final String MINOR_IMAGEPATH = imagePath + "red.gif";

    public static final String WARNING_IMAGEPATH = imagePath + "red.gif";

    /**
     * ImageIcon loads the file here, at class initialization; a missing file gives an icon with no
     * image rather than an exception.
     */
    public static ImageIcon CRITICAL_IMAGE = new ImageIcon(CRITICAL_IMAGEPATH);

    public static ImageIcon MAJOR_IMAGE = new ImageIcon(MAJOR_IMAGEPATH);

    public static ImageIcon MINOR_IMAGE = new ImageIcon(MINOR_IMAGEPATH);

    public static ImageIcon WARNNING_IMAGE = new ImageIcon(WARNING_IMAGEPATH);

    static
    {
        getAlarmColor();
        getAlarmSound();
        getAlarmImage();
    }
}
