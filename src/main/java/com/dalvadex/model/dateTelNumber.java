/*
 * Serializable record that pairs a phone number with the time it was last seen. toString joins the
 * two as "number---date".
 */
package com.dalvadex.model;

import java.io.Serializable;
import java.util.Date;

public class dateTelNumber implements Serializable {

    private static final long serialVersionUID = 1L;
    public String telNo;
    public Date getDate;

    @Override
    public String toString() {
        return telNo + "---" + getDate.toString();
    }
}
