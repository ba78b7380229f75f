package com.ki.videostatus.Rest;

/**
 * One message or one image of the lists, of the "array" extras and of the stored favourites, all
 * kept as Gson JSON of these fields.
 */
public class ModelClass {
    private int pos;
    private String msg;
    private boolean isfav;
    private boolean ishindi;
    private String image_url;
    private String image_name;

    /**
     * Message form: image_url and image_name stay null.
     */
    public ModelClass(int pos, String msg, boolean isfav, boolean ishindi) {
        this.pos = pos;
        this.msg = msg;
        this.isfav = isfav;
        this.ishindi = ishindi;
    }

    /**
     * Image form: msg stays null and both flags stay false.
     */
    public ModelClass(int pos, String image_url, String image_name) {
        this.pos = pos;
        this.image_url = image_url;
        this.image_name = image_name;
    }

    /**
     * The item's own number, which keeps its value when the list around it is cut down.
     */
    public int getPos() {
        return pos;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isIsfav() {
        return isfav;
    }

    /**
     * The only setter; it changes this object alone and saves nothing by itself.
     */
    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImage_name() {
        return image_name;
    }
}
