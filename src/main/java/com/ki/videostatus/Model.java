package com.ki.videostatus;

/**
 * One entry of AppsAdapter1, AppsAdapter2 and Customadapter: a name, an icon (a drawable resource
 * id) and whether it is the entry that is currently clicked.
 */
public class Model {
    private String name;
    private int imgid;
    private boolean iscurrentclick;

    /**
     * There are no setters, so marking another entry as current means building new Models.
     */
    public Model(String name, int imgid, boolean iscurrentclick) {
        this.name = name;
        this.imgid = imgid;
        this.iscurrentclick = iscurrentclick;
    }

    public String getName() {
        return name;
    }

    public int getImgid() {
        return imgid;
    }

    public boolean isIscurrentclick() {
        return iscurrentclick;
    }
}
