package com.ixreria.sns.bean;

import java.util.ArrayList;

/**
 * Holds the hot channel list; channels is null until it is set.
 */
public class PushHotDTO {

    /**
     * 频道
     */
    private ArrayList<ChannelHot> channels;

    /**
     * 频道
     *
     * @return The channels
     */
    public ArrayList<ChannelHot> getChannels() {
        return channels;
    }

    /**
     * 频道
     *
     * @param channels The channels
     */
    public void setChannels(ArrayList<ChannelHot> channels) {
        this.channels = channels;
    }

}
