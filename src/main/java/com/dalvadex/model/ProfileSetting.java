/*
 * Serializable holder of one profile's flags (vibrate, mute, active, auto message) and its reply
 * text, as kept in the list returned by Settings.getProfileSettings. The flags default to false
 * and the message to null.
 */
package com.dalvadex.model;

import java.io.Serializable;

public class ProfileSetting implements Serializable {

    private boolean isVibrate;
    private boolean isMute;
    private boolean isActive;
    private boolean autoMessage;
    private String Message;
    /**
     * A fixed version id keeps stored instances readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    
    public boolean isVibrate() {
        return isVibrate;
    }
    public void setVibrate(boolean isVibrate) {
        this.isVibrate = isVibrate;
    }
    public boolean isMute() {
        return isMute;
    }
    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }
    public boolean isActive() {
        return isActive;
    }
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }
    public boolean isAutoMessage() {
        return autoMessage;
    }
    public void setAutoMessage(boolean autoMessage) {
        this.autoMessage = autoMessage;
    }
    public String getMessage() {
        return Message;
    }
    public void setMessage(String string) {
        this.Message = string;
    }
    
}
