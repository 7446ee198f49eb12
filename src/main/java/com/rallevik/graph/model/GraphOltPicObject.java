/*
 * Holds one image path per OLT model and image variant (normal, alarm, small, small alarm) and
 * stores the whole set per user with Java serialization. save writes the current instance to a
 * file whose name starts with the current user value from GlobalContext. read loads that file
 * back, or returns null on any I/O or class error. The static getters call read on every call and
 * return the saved field; when read gives null they return a default GIF name under oltimagePath.
 * The default locations come from the JVM working directory through getResourcePath and
 * getImagePath.
 */
package com.rallevik.graph.model;

import com.rallevik.graph.ui.GlobalContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *
 * <p>Title: GraphOltPicObject</p>
 *
 * <p>Description: Used to record the file save paths of OLT device images.</p>
 *
 */
public class GraphOltPicObject implements Serializable {
    /**
     * image file path of sicom4000.
     */
    public String sicom4000FilePath = "";
    /**
     * alarm image file path of sicom4000.
     */
    public String sicom4000AlarmFilePath = "";
    /**
     * image file path of sicom3024.
     */
    public String sicom3024FilePath = "";
    /**
     * alarm image file path of sicom3024.
     */
    public String sicom3024AlarmFilePath = "";
    /**
     * image file path of sicom3024_EX.
     */
    public String sicom3024_EXFilePath = "";
    /**
     * alarm image file path of sicom3024_EX.
     */
    public String sicom3024_EXAlarmFilePath = "";
    /**
     * image file path of sicom3000.
     */
    public String sicom3000FilePath = "";
    /**
     * alarm image file path of sicom3000.
     */
    public String sicom3000AlarmFilePath = "";
    /**
	 * image file path of sicom3000_BA.
	 */
	public String sicom3000_BAFilePath = "";
	/**
	 * alarm image file path of sicom3000_BA.
	 */
	public String sicom3000_BAAlarmFilePath = "";
	/**
	 * image file path of sicom3170.
	 */
	public String sicom3170FilePath = "";
    /**
     * alarm image file path of sicom3170.
     */
    public String sicom3170AlarmFilePath = "";
    /**
     * image file path of others.
     */
    public String othersFilePath = "";
    /**
     * alarm image file path of others.
     */
    public String othersAlarmFilePath = "";
    /**
     * image file path of kien6000.
     */
    public String kien6000FilePath = "";
    /**
     * alarm image file path of kien6000.
     */
    public String kien6000AlarmFilePath = "";
    /**
     * image file path of kien2032.
     */
    public String kien2032FilePath = "";
    /**
     * alarm image file path of kien2032.
     */
    public String kien2032AlarmFilePath = "";

    /**
     * alarm image file path of sicom3048.
     */
    public String sicom3048AlarmFilePath = "";
    /**
     * image file path of sicom3048.
     */
    public String sicom3048FilePath = "";
    /**
     * alarm image file path of sicom3024_SM.
     */
    public String sicom3024_SMAlarmFilePath = "";
    /**
     * image file path of sicom3024_SM.
     */
    public String sicom3024_SMFilePath = "";
    /**
     * alarm image file path of sicom6496.
     */
    public String sicom6496AlarmFilePath = "";
    /**
     * image file path of sicom6496.
     */
    public String sicom6496FilePath = "";
    /**
     * alarm image file path of sicom6224M.
     */
    public String sicom6224MAlarmFilePath= "";
    /**
     * image file path of sicom6224M.
     */
    public String sicom6224MFilePath = "";
    /**
     * alarm image file path of OtherSwitch.
     */
    public String OtherSwitchAlarmFilePath = "";
    /**
     * image file path of OtherSwitch.
     */
    public String OtherSwitchFilePath = "";
    /**
     * alarm image file path of sicom6000.
     */
    public String sicom6000AlarmFilePath = "";
    /**
     * image file path of sicom6000.
     */
    public String sicom6000FilePath = "";
    /**
     * small image file path of sicom4000.
     */
    public String sicom4000_smallFilePath = "";
    /**
     * small alarm image file path of sicom4000.
     */
    public String sicom4000_smallAlarmFilePath = "";
    /**
     * small image file path of sicom3024.
     */
    public String sicom3024_smallFilePath = "";
    /**
     * small alarm image file path of sicom3024.
     */
    public String sicom3024_smallAlarmFilePath = "";
    /**
     * small image file path of sicom3024_EX.
     */
    public String sicom3024_EX_smallFilePath = "";
    /**
     * small alarm image file path of sicom3024_EX.
     */
    public String sicom3024_EX_smallAlarmFilePath = "";
    /**
     * small image file path of sicom3000.
     */
    public String sicom3000_smallFilePath = "";
    /**
     * small alarm image file path of sicom3000.
     */
    public String sicom3000_smallAlarmFilePath = "";
    /**
	 * small image file path of sicom3000_BA.
	 */
	public String sicom3000_BA_smallFilePath = "";
	/**
	 * small alarm image file path of sicom3000_BA.
	 */
	public String sicom3000_BA_smallAlarmFilePath = "";
	/**
	 * small image file path of sicom3170.
	 */
	public String sicom3170_smallFilePath = "";
    /**
     * small alarm image file path of sicom3170.
     */
    public String sicom3170_smallAlarmFilePath = "";
    /**
     * small image file path of others.
     */
    public String others_smallFilePath = "";
    /**
     * small alarm image file path of others.
     */
    public String others_smallAlarmFilePath = "";
    /**
     * small image file path of kien6000.
     */
    public String kien6000_smallFilePath = "";
    /**
     * small alarm image file path of kien6000.
     */
    public String kien6000_smallAlarmFilePath = "";
    /**
     * small image file path of kien2032.
     */
    public String kien2032_smallFilePath = "";
    /**
     * small alarm image file path of kien2032.
     */
    public String kien2032_smallAlarmFilePath = "";

    /**
     * small image file path of sicom3048.
     */
    public String sicom3048_smallFilePath = "";
    /**
     * small alarm image file path of sicom3048.
     */
    public String sicom3048_smallAlarmFilePath = "";
    /**
     * small image file path of sicom3024_SM.
     */
    public String sicom3024_SM_smallFilePath = "";
    /**
     * small alarm image file path of sicom3024_SM.
     */
    public String sicom3024_SM_smallAlarmFilePath = "";
    /**
     * small image file path of sicom6496.
     */
    public String sicom6496_smallFilePath = "";
    /**
     * small alarm image file path of sicom6496.
     */
    public String sicom6496_smallAlarmFilePath = "";
    /**
     * small image file path of sicom6224M.
     */
    public String sicom6224M_smallFilePath = "";
    /**
     * small alarm image file path of sicom6224M.
     */
    public String sicom6224M_smallAlarmFilePath = "";
    /**
     * small image file path of OtherSwitch.
     */
    public String OtherSwitch_smallFilePath = "";
    /**
     * small alarm image file path of OtherSwitch.
     */
    public String OtherSwitch_smallAlarmFilePath = "";
    /**
     * small image file path of sicom6000.
     */
    public String sicom6000_smallFilePath = "";
    /**
     * small alarm image file path of sicom6000.
     */
    public String sicom6000_smallAlarmFilePath = "";

    /**
     * Builds the resources folder from the user.dir system property, which is read again on every
     * call. For example, a working directory of /opt/app on Unix gives /opt/app/resources/, and on
     * Windows the backslash separator is used instead.
     */
    static public String getResourcePath() {
        String CurrentDir = System.getProperty("user.dir") + File.separator;
        //To standard path, always add "\" or "/" at the end of the path.
        String resourcePath = CurrentDir + "resources" + File.separator;
        return resourcePath;
    }

    /**
     * Appends the image folder to the resource path. For example, /opt/app/resources/ becomes
     * /opt/app/resources/image/, so every image location below inherits the working directory of
     * the running JVM.
     */
    static public String getImagePath() {
        return getResourcePath() + "image" + File.separator;
    }

    /**
     * image path of OLT devices.
     */
    static public String oltimagePath = getImagePath() + "ne" +
                                            File.separator + "olt" +
                                            File.separator;

    /**
     * Base name of the settings file. save and read both put the current user value and a dot in
     * front of it, so each user has a separate file, for example admin.OltPicPath.property.
     * Because the name has no folder, it is resolved against the working directory.
     */
    private static String fileName = "OltPicPath.property";
    /**
     * Every field starts as the empty string. If a fresh instance is saved as it is, the getters
     * will later return those empty strings, because the defaults are used only when no object can
     * be read at all.
     */
    public GraphOltPicObject() {

    }

    /**
     * Serializes the whole object, every public field included, into the current user's file and
     * overwrites any earlier content. Errors are printed and swallowed, so the caller gets no
     * signal that the write failed, and the next read then finds the old file or no file.
     */
    public void save() {
        try {
            // The user value is taken from GlobalContext at call time. save and read must
            // therefore run under the same current user, or they address different files.
            FileOutputStream f = new FileOutputStream(GlobalContext.get(GlobalContext.CURRENTUSER) + "." + fileName);
            ObjectOutputStream s = new ObjectOutputStream(f);
            s.writeObject(this);
            s.flush();
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved object for the current user. A missing file, unreadable content, or data
     * written by a class with a different serialized form all end in an empty catch and return
     * null. Changing this class's fields can make older files unreadable in this way. A null
     * result is the only signal the getters use to fall back to their default images.
     */
    static public GraphOltPicObject read() {
        FileInputStream f = null;
        try {
            f = new FileInputStream(GlobalContext.get(GlobalContext.CURRENTUSER) + "." + fileName);
            ObjectInputStream s = new ObjectInputStream(f);
            // The cast expects the file to hold a GraphOltPicObject. Any other serialized type
            // throws ClassCastException, which is not caught here and reaches the caller.
            GraphOltPicObject d = (GraphOltPicObject) s.readObject();
            s.close();
            return d;
        } catch (ClassNotFoundException ex) {
        } catch (IOException ex) {
        } finally {
            // Closes the raw file stream on every path, including when the ObjectInputStream
            // constructor failed before it wrapped f. Closing again after s.close() on the success
            // path does no harm.
            if (f != null) {
                try {
                    f.close();
                } catch (IOException ex) {
                }
            }
        }
        // Reached only after one of the caught exceptions, because the try block returns directly
        // on success.
        return null;
    }

    /**
     * Like every getter below, this reads and deserializes the settings file again, so nothing is
     * cached and a save is seen by the very next call. With no saved object, the default here is
     * sicom4000.gif under oltimagePath, for example /opt/app/resources/image/ne/olt/sicom4000.gif.
     */
    static public String getSicom4000FilePath() {
        GraphOltPicObject graphPicObject = read();
        // The test is on the whole object, not on the field. Once a file is read, its field is
        // returned as it is, even when it is empty.
        if (graphPicObject == null)
            return oltimagePath + "sicom4000.gif";
        return graphPicObject.sicom4000FilePath;
    }

    /**
     * The default alarm image name appends alarm directly to the model name, giving
     * sicom4000alarm.gif, with no underscore.
     */
    static public String getSicom4000AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom4000alarm.gif";
        return graphPicObject.sicom4000AlarmFilePath;
    }

    /**
     * Small variants put _small before the extension, giving sicom4000_small.gif by default.
     */
    static public String getSicom4000SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom4000_small.gif";
        return graphPicObject.sicom4000_smallFilePath;
    }
    /**
     * For small alarm images, the default name puts alarm before _small
     * (sicom4000alarm_small.gif). The field name puts the two parts the other way round
     * (sicom4000_smallAlarmFilePath), so the two cannot be matched by a plain text swap.
     */
    static public String getSicom4000SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom4000alarm_small.gif";
        return graphPicObject.sicom4000_smallAlarmFilePath;
    }

    /**
     * Same read-then-fall-back steps for sicom3024: the default is sicom3024.gif, otherwise the
     * saved sicom3024FilePath is returned.
     */
    static public String getSicom3024FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024.gif";
        return graphPicObject.sicom3024FilePath;
    }

    /**
     * The default is sicom3024alarm.gif, following the model-plus-alarm naming used for sicom4000.
     */
    static public String getSicom3024AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024alarm.gif";
        return graphPicObject.sicom3024AlarmFilePath;
    }
    
    static public String getSicom3024MajorAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024_major_alarm.gif";
        return graphPicObject.sicom3024FilePath;
    }

    /**
     * The default is sicom3024_small.gif, otherwise the saved sicom3024_smallFilePath.
     */
    static public String getSicom3024SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024_small.gif";
        return graphPicObject.sicom3024_smallFilePath;
    }

    /**
     * The default is sicom3024alarm_small.gif, otherwise the saved sicom3024_smallAlarmFilePath.
     */
    static public String getSicom3024SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024alarm_small.gif";
        return graphPicObject.sicom3024_smallAlarmFilePath;
    }

    static public String getSicom3024PortSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024_major_alarm_small.gif";
        return graphPicObject.sicom3024_smallFilePath;
    }
    
    /**
     * The sicom3024_EX defaults are lower case and drop the underscore, for example
     * sicom3024ex.gif. Image files for this model must use that spelling, not the one in the field
     * name.
     */
    static public String getSicom3024_EXFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024ex.gif";
        return graphPicObject.sicom3024_EXFilePath;
    }

    /**
     * The default is sicom3024exalarm.gif: the alarm suffix follows the lower-case ex with nothing
     * in between.
     */
    static public String getSicom3024_EXAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024exalarm.gif";
        return graphPicObject.sicom3024_EXAlarmFilePath;
    }

    /**
     * The default is sicom3024ex_small.gif, otherwise the saved sicom3024_EX_smallFilePath.
     */
    static public String getSicom3024_EXSmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024ex_small.gif";
        return graphPicObject.sicom3024_EX_smallFilePath;
    }

    /**
     * The default is sicom3024exalarm_small.gif, otherwise the saved
     * sicom3024_EX_smallAlarmFilePath.
     */
    static public String getSicom3024_EXSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024exalarm_small.gif";
        return graphPicObject.sicom3024_EX_smallAlarmFilePath;
    }

    /**
     * The default is sicom3000.gif, otherwise the saved sicom3000FilePath.
     */
    static public String getSicom3000FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000.gif";
        return graphPicObject.sicom3000FilePath;
    }

    /**
     * The default is sicom3000alarm.gif, otherwise the saved sicom3000AlarmFilePath.
     */
    static public String getSicom3000AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000alarm.gif";
        return graphPicObject.sicom3000AlarmFilePath;
    }
    
    static public String getSicom3000MajorAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000_major_alarm.gif";
        return graphPicObject.sicom3000FilePath;
    }

    /**
     * The default is sicom3000_small.gif, otherwise the saved sicom3000_smallFilePath.
     */
    static public String getSicom3000SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000_small.gif";
        return graphPicObject.sicom3000_smallFilePath;
    }

    /**
     * The default is sicom3000alarm_small.gif, otherwise the saved sicom3000_smallAlarmFilePath.
     */
    static public String getSicom3000SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000alarm_small.gif";
        return graphPicObject.sicom3000_smallAlarmFilePath;
    }

    static public String getSicom3000PortSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000_major_alarm_small.gif";
        return graphPicObject.sicom3000_smallFilePath;
    }

    /**
     * The four sicom6496 getters follow the same pattern. The defaults are sicom6496.gif,
     * sicom6496alarm.gif, sicom6496_small.gif and sicom6496alarm_small.gif.
     */
    static public String getSicom6496FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6496.gif";
        return graphPicObject.sicom6496FilePath;
    }

    static public String getSicom6496AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6496alarm.gif";
        return graphPicObject.sicom6496AlarmFilePath;
    }

    static public String getSicom6496SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6496_small.gif";
        return graphPicObject.sicom6496_smallFilePath;
    }

    /**
     * Returns the saved sicom6496_smallAlarmFilePath when a settings file was read, and
     * sicom6496alarm_small.gif otherwise.
     */
    static public String getSicom6496SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6496alarm_small.gif";
        return graphPicObject.sicom6496_smallAlarmFilePath;
    }

    /**
     * The sicom6224M defaults keep the upper-case M, for example sicom6224M.gif and
     * sicom6224Malarm.gif. On a case-sensitive file system, the image files must use exactly that
     * case.
     */
    static public String getSicom6224MFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6224M.gif";
        return graphPicObject.sicom6224MFilePath;
    }

    static public String getSicom6224MAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6224Malarm.gif";
        return graphPicObject.sicom6224MAlarmFilePath;
    }

    static public String getSicom6224MSmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6224M_small.gif";
        return graphPicObject.sicom6224M_smallFilePath;
    }

    /**
     * The default is sicom6224Malarm_small.gif, otherwise the saved sicom6224M_smallAlarmFilePath.
     */
    static public String getSicom6224MSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6224Malarm_small.gif";
        return graphPicObject.sicom6224M_smallAlarmFilePath;
    }

    /**
     * The OtherSwitch defaults keep the capital O and S: OtherSwitch.gif, OtherSwitchalarm.gif,
     * OtherSwitch_small.gif and OtherSwitchalarm_small.gif.
     */
    static public String getOtherSwitchFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "OtherSwitch.gif";
        return graphPicObject.OtherSwitchFilePath;
    }

    static public String getOtherSwitchAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "OtherSwitchalarm.gif";
        return graphPicObject.OtherSwitchAlarmFilePath;
    }

    static public String getOtherSwitchSmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "OtherSwitch_small.gif";
        return graphPicObject.OtherSwitch_smallFilePath;
    }

    /**
     * Returns the saved OtherSwitch_smallAlarmFilePath when a settings file was read, and
     * OtherSwitchalarm_small.gif otherwise.
     */
    static public String getOtherSwitchSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "OtherSwitchalarm_small.gif";
        return graphPicObject.OtherSwitch_smallAlarmFilePath;
    }

    /**
     * The sicom6000 getters use the plain pattern: sicom6000.gif, sicom6000alarm.gif,
     * sicom6000_small.gif and sicom6000alarm_small.gif are the defaults.
     */
    static public String getSicom6000FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6000.gif";
        return graphPicObject.sicom6000FilePath;
    }

    static public String getSicom6000AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6000alarm.gif";
        return graphPicObject.sicom6000AlarmFilePath;
    }

    static public String getSicom6000SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6000_small.gif";
        return graphPicObject.sicom6000_smallFilePath;
    }

    /**
     * The default is sicom6000alarm_small.gif, otherwise the saved sicom6000_smallAlarmFilePath.
     */
    static public String getSicom6000SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom6000alarm_small.gif";
        return graphPicObject.sicom6000_smallAlarmFilePath;
    }

    /**
     * The sicom3048 getters follow the same pattern. The defaults are sicom3048.gif,
     * sicom3048alarm.gif, sicom3048_small.gif and sicom3048alarm_small.gif.
     */
    static public String getSicom3048FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3048.gif";
        return graphPicObject.sicom3048FilePath;
    }

    static public String getSicom3048AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3048alarm.gif";
        return graphPicObject.sicom3048AlarmFilePath;
    }

    static public String getSicom3048SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3048_small.gif";
        return graphPicObject.sicom3048_smallFilePath;
    }

    /**
     * The default is sicom3048alarm_small.gif, otherwise the saved sicom3048_smallAlarmFilePath.
     */
    static public String getSicom3048SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3048alarm_small.gif";
        return graphPicObject.sicom3048_smallAlarmFilePath;
    }
    
    /**
     * Unlike sicom3024_EX, the sicom3024_SM defaults keep both the underscore and the capitals, so
     * the default here is sicom3024_SM.gif.
     */
    static public String getSicom3024_SMFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024_SM.gif";
        return graphPicObject.sicom3024_SMFilePath;
    }

    /**
     * The default is sicom3024_SMalarm.gif: alarm follows SM directly.
     */
    static public String getSicom3024_SMAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024_SMalarm.gif";
        return graphPicObject.sicom3024_SMAlarmFilePath;
    }

    static public String getSicom3024_SMSmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024_SM_small.gif";
        return graphPicObject.sicom3024_SM_smallFilePath;
    }

    /**
     * The default is sicom3024_SMalarm_small.gif, otherwise the saved
     * sicom3024_SM_smallAlarmFilePath.
     */
    static public String getSicom3024_SMSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3024_SMalarm_small.gif";
        return graphPicObject.sicom3024_SM_smallAlarmFilePath;
    }

    /**
     * The sicom3170 getters follow the same pattern. The defaults are sicom3170.gif,
     * sicom3170alarm.gif, sicom3170_small.gif and sicom3170alarm_small.gif.
     */
    static public String getSicom3170FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3170.gif";
        return graphPicObject.sicom3170FilePath;
    }

    static public String getSicom3170AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3170alarm.gif";
        return graphPicObject.sicom3170AlarmFilePath;
    }

    static public String getSicom3170SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3170_small.gif";
        return graphPicObject.sicom3170_smallFilePath;
    }

    /**
     * The default is sicom3170alarm_small.gif, otherwise the saved sicom3170_smallAlarmFilePath.
     */
    static public String getSicom3170SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3170alarm_small.gif";
        return graphPicObject.sicom3170_smallAlarmFilePath;
    }
    
    /**
     * Like the EX model, the sicom3000_BA defaults are lower case without the underscore, so the
     * default here is sicom3000ba.gif.
     */
    static public String getSicom3000_BAFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000ba.gif";
        return graphPicObject.sicom3000_BAFilePath;
    }

    /**
     * The default is sicom3000baalarm.gif, otherwise the saved sicom3000_BAAlarmFilePath.
     */
    static public String getSicom3000_BAAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000baalarm.gif";
        return graphPicObject.sicom3000_BAAlarmFilePath;
    }
    
    static public String getSicom3000_BAMajorAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000ba__major_alarm.gif";
        return graphPicObject.sicom3000_BAFilePath;
    }
    
    /**
     * The default is sicom3000ba_small.gif, otherwise the saved sicom3000_BA_smallFilePath.
     */
    static public String getSicom3000_BASmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000ba_small.gif";
        return graphPicObject.sicom3000_BA_smallFilePath;
    }

    /**
     * The default is sicom3000baalarm_small.gif, otherwise the saved
     * sicom3000_BA_smallAlarmFilePath.
     */
    static public String getSicom3000_BASmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000baalarm_small.gif";
        return graphPicObject.sicom3000_BA_smallAlarmFilePath;
    }
    
    static public String getSicom3000_BAPortSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "sicom3000ba__major_alarm_small.gif";
        return graphPicObject.sicom3000_BA_smallFilePath;
    }

    /**
     * The catch-all others images default to others.gif and othersalarm.gif, with others_small.gif
     * and othersalarm_small.gif defined further down.
     */
    static public String getOthersFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "others.gif";
        return graphPicObject.othersFilePath;
    }

    static public String getOthersAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "othersalarm.gif";
        return graphPicObject.othersAlarmFilePath;
    }

    static public String getKIEN6000UnpoweredFilePath() {
    	GraphOltPicObject graphPicObject = read();
    	if (graphPicObject == null)
    		return oltimagePath + "kien6000unpowered.gif";
    	return graphPicObject.kien6000FilePath;
    }
    
    /**
     * The getter names spell the model in capitals (KIEN6000), while the fields and default files
     * use lower-case kien6000. Search with case ignored when tracing these values.
     */
    static public String getKIEN6000FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien6000.gif";
        return graphPicObject.kien6000FilePath;
    }

    /**
     * The default is kien6000alarm.gif, otherwise the saved kien6000AlarmFilePath.
     */
    static public String getKIEN6000AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien6000alarm.gif";
        return graphPicObject.kien6000AlarmFilePath;
    }
    
    static public String getKIEN6000MajorAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien6000_major_alarm.gif";
        return graphPicObject.kien6000FilePath;
    }

    /**
     * The kien2032 model has only normal, alarm, small and small alarm getters. The defaults are
     * kien2032.gif, kien2032alarm.gif, kien2032_small.gif and kien2032alarm_small.gif.
     */
    static public String getKIEN2032FilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien2032.gif";
        return graphPicObject.kien2032FilePath;
    }

    static public String getKIEN2032AlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien2032alarm.gif";
        return graphPicObject.kien2032AlarmFilePath;
    }

    /**
     * The default is others_small.gif, otherwise the saved others_smallFilePath.
     */
    static public String getOthersSmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "others_small.gif";
        return graphPicObject.others_smallFilePath;
    }

    /**
     * The default is othersalarm_small.gif, otherwise the saved others_smallAlarmFilePath.
     */
    static public String getOthersSmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "othersalarm_small.gif";
        return graphPicObject.others_smallAlarmFilePath;
    }

    static public String getKIEN6000UnpoweredSmallFilePath() {
    	GraphOltPicObject graphPicObject = read();
    	if (graphPicObject == null)
    		return oltimagePath + "kien6000unpowered_small.gif";
    	return graphPicObject.kien6000_smallFilePath;
    }
    
    /**
     * The default is kien6000_small.gif, otherwise the saved kien6000_smallFilePath.
     */
    static public String getKIEN6000SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien6000_small.gif";
        return graphPicObject.kien6000_smallFilePath;
    }

    /**
     * The default is kien6000alarm_small.gif, otherwise the saved kien6000_smallAlarmFilePath.
     */
    static public String getKIEN6000SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien6000alarm_small.gif";
        return graphPicObject.kien6000_smallAlarmFilePath;
    }

    static public String getKIEN6000PortAlarmSmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien6000_major_alarm_small.gif";
        return graphPicObject.kien6000_smallFilePath;
    }

    /**
     * The default is kien2032_small.gif, otherwise the saved kien2032_smallFilePath.
     */
    static public String getKIEN2032SmallFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien2032_small.gif";
        return graphPicObject.kien2032_smallFilePath;
    }

    /**
     * The default is kien2032alarm_small.gif, otherwise the saved kien2032_smallAlarmFilePath.
     * Like every getter here, it reads the settings file once per call.
     */
    static public String getKIEN2032SmallAlarmFilePath() {
        GraphOltPicObject graphPicObject = read();
        if (graphPicObject == null)
            return oltimagePath + "kien2032alarm_small.gif";
        return graphPicObject.kien2032_smallAlarmFilePath;
    }
}
