/*
 * Request model that adds no fields to BaseAbsRequest; only its type tells it apart.
 */
package com.belbetix.xingyun.model.request.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class MedalRequest extends BaseAbsRequest {

}
