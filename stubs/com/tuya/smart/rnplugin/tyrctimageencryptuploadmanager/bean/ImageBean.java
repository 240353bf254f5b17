// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

/** An image of an upload batch and what became of it. */
public class ImageBean {
    public String image;
    public String originPath;
    public String destPath;
    public String localKey;
    public String cloudKey;
    public long fileSize;
    public String fileId;
    public String error;
    public String title;
}
