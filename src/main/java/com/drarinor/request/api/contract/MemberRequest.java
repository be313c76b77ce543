/*
 * Contract with one parameterless call that requests the member list.
 */
package com.drarinor.request.api.contract;

public interface MemberRequest {
    void requestMemberList();
}
