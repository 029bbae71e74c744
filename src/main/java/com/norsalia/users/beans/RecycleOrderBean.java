/*
 * Data holder for one recycle order: its id, status, free flag, waste type name and weight. Every
 * field is a String, including the coded status and isFree. Comparisons must therefore use
 * strings, for example "1".equals(status), not numbers.
 */
package com.norsalia.users.beans;

/**
 * 回收订单：status 1待上门 2上门中 3已完成 4已取消；isFree 1免费赠送
 */
public class RecycleOrderBean {

    private String orderId;
    private String status;
    private String isFree;
    private String typeName;
    /**
     * The weight is kept as text, with no unit or parsing here.
     */
    private String weight;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
