package rallevik.ems.gui.common.utility;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放音乐功能
 */
public class AudioPerform {

    private static final Map<String, AudioClip> clips = new ConcurrentHashMap<String, AudioClip>();

    /**
     * 播放实例
     * @param path [String] 播放文件的路径
     */
    public static void play(String path) {
        // Any exception while building the URL is swallowed, so a bad path leaves url null and the
        // call does nothing.
        URL url = null;
        try{
            url = new URL("file:" + path);
        }catch(java.lang.Exception exp){}
        if (url == null){
            return;
        }
        // Each call builds a new clip from the path.
        AudioClip m_audioClip = Applet.newAudioClip(url);
        if (m_audioClip != null){
            clips.put(path, m_audioClip);
            m_audioClip.play();
        }
    }

    /**
     * 循环播放实例
     * @param path [String] 播放文件的路径
     */
    public static void loop(String path) {
        URL url = null;
        try{
            url = new URL("file:" + path);
        }catch(java.lang.Exception exp){}
        if (url == null){
            return;
        }
        AudioClip m_audioClip = Applet.newAudioClip(url);
        if (m_audioClip != null){
            clips.put(path, m_audioClip);
            m_audioClip.loop();
        }
    }

    /**
     * 停止播放
     * @param path [String] 播放文件的路径
     */
    public static void stop(String path) {
        URL url = null;
        try{
            url = new URL("file:" + path);
        }catch(java.lang.Exception exp){}
        if (url == null){
            return;
        }
        // This clip is the one kept from an earlier play or loop call for the same path.
        AudioClip m_audioClip = clips.remove(path);
        if (m_audioClip != null){
            m_audioClip.stop();
        }
    }
}
