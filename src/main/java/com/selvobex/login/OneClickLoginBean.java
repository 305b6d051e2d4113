package com.selvobex.login;

/**
 * The one-click login SDK's success answer: the operator token that the server exchanges for the
 * user's phone number.
 */
public class OneClickLoginBean {
    /**
     * Null until set; other keys of the SDK's answer are not kept.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
