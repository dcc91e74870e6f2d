/*
 * Wraps a list of block entries stored in a field named items.
 */
package com.ixreria.bean;

import java.util.List;

public class BlockInfoListBean {
    private List<BlockInfoBean> items;

    /**
     * The accessors are named getBlocks and setBlocks, while the field is items, so bean-property
     * tools see blocks and field-based mappers see items.
     */
    public List<BlockInfoBean> getBlocks() {
        return items;
    }

    public void setBlocks(List<BlockInfoBean> items) {
        this.items = items;
    }
}
