/*
 * Pairs an item id with a batch number in a plain mutable holder with no Gson annotations and no
 * Serializable. Both values are taken unchecked from the constructor, so null passes through.
 */
package com.albevel.expandsales.model.item;

public class ItemGist {

    private String itemid;
    private String itemBatchNum;

    public ItemGist(String itemid,String itemBatchNum) {
        this.itemid = itemid;
        this.itemBatchNum=itemBatchNum;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemBatchNum() {
        return itemBatchNum;
    }

    public void setItemBatchNum(String itemBatchNum) {
        this.itemBatchNum = itemBatchNum;
    }
}
