/*
 * Mutable holder of four region ids, one for each level from country down to town. Each setter
 * changes only its own field, so a caller that changes a higher level must reset the lower ones
 * itself. Any id that is never set stays null.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Ids of the chosen country, province, city and town. */
public class ShengshiquId {
    private String guoId;
    private String shengId;
    private String shiId;
    private String quId;

    public String getGuoId() {
        return guoId;
    }

    public void setGuoId(String guoId) {
        this.guoId = guoId;
    }

    public String getShengId() {
        return shengId;
    }

    public void setShengId(String shengId) {
        this.shengId = shengId;
    }

    public String getShiId() {
        return shiId;
    }

    public void setShiId(String shiId) {
        this.shiId = shiId;
    }

    public String getQuId() {
        return quId;
    }

    public void setQuId(String quId) {
        this.quId = quId;
    }
}
