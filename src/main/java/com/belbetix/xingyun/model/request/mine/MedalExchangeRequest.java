/*
 * Request model naming a medal by int id, name and type, each a public field with a getter and
 * setter, extending BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class MedalExchangeRequest extends BaseAbsRequest {

    /**
     * id is a primitive int and defaults to 0 when never set.
     */
    public int id;
    public String medalname;
    public String medaltype;

    public int getId() {
        return id;
    }

    public String getMedalname() {
        return medalname;
    }

    public String getMedaltype() {
        return medaltype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedalname(String medalname) {
        this.medalname = medalname;
    }

    public void setMedaltype(String medaltype) {
        this.medaltype = medaltype;
    }
}
