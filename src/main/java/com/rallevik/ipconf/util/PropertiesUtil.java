/*
 * Loads a java.util.Properties object from a file on disk, named by an absolute path or one
 * relative to the working directory.
 */
package com.rallevik.ipconf.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 属性文件工具类
 */
public class PropertiesUtil {
    /**
     * The class has only static methods; the private constructor prevents instances.
     */
    private PropertiesUtil() {}
    
    /**
     * 获取properties对象
     * @param fileName
     * @return
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static Properties getProperties(String fileName) throws IOException,FileNotFoundException{
        
        // A null, empty or blank name is rejected with FileNotFoundException before any file is
        // opened.
        if(fileName==null||fileName.trim().length()==0){
            throw new FileNotFoundException("Files Name can't be null or String of length 0.");
        }
        
        FileInputStream configStream=null;
        Properties prop=new Properties();
        try {
            // A missing file raises FileNotFoundException here; the finally block closes any
            // opened stream and discards close errors, so the caller sees load's own exception or
            // the loaded result.
            configStream=new FileInputStream(fileName);
            prop.load(configStream);
        }finally{
            if(null!=configStream){
                try{
                    configStream.close();
                }catch(Throwable t){
                    t.getMessage();
                }
            }
        }
        return prop;
    }
    
    public static void main(String[] args){
        Properties p=null;
        try {
            p=PropertiesUtil.getProperties("conf/device.properties");
            System.out.println(p.get("device.port"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
}
