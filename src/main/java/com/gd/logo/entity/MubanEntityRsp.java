/*
 * Holds a parsed response: a message, a state code and a list of MubanEntityVo.
 */
package com.gd.logo.entity;

import java.util.List;

public class MubanEntityRsp {
    private String msg;
    private int stateCode;
    private List<MubanEntityVo> data;

    /**
     * Each call to this getter fills each entry's entityId from its id and its imgUrl from its
     * cover's image URL, then returns the same list.
     */
    public List<MubanEntityVo> getData() {
        // A null or empty list is returned unchanged.
        if (null != data && data.size() > 0) {
            for (MubanEntityVo m : data) {
                m.setEntityId(m.getId());
                m.setImgUrl(m.getCover().getImgUrl());
            }
        }
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setData(List<MubanEntityVo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
