/*
 * Request model with no fields of its own beyond those of BaseAbsRequest.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class MineInfoRequest extends BaseAbsRequest {

}
