/*
 * Declares no members, so a logout request carries only what BaseAbsRequest provides.
 */
package com.belbetix.xingyun.model.response.mine;

import com.belbetix.xingyun.model.request.BaseAbsRequest;

public class UserLogoutRequest extends BaseAbsRequest {
}
