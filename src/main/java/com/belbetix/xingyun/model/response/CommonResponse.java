/*
 * Makes the abstract base instantiable for responses that need only the shared status fields.
 */
package com.belbetix.xingyun.model.response;

/***
 * @Description:公共返回实体类
 */
public class CommonResponse extends BaseAbsResponse {

    public CommonResponse() {
        super();
    }
}
