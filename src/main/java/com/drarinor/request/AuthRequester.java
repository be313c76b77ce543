/*
 * Contract for sending an identity-authentication request with form parameters.
 */
package com.drarinor.request;

import java.util.Map;

public interface AuthRequester {
    public void requestAuthentication(Map<String,String> params);
}
