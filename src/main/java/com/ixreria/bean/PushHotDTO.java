/*
 * Holds one ArrayList of ChannelHot entries, and the getter returns the stored list itself, not a
 * copy.
 */
package com.ixreria.bean;

import java.util.ArrayList;

public class PushHotDTO {
    private ArrayList<ChannelHot> channels;

    public ArrayList<ChannelHot> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<ChannelHot> channels) {
        this.channels = channels;
    }
    
}
