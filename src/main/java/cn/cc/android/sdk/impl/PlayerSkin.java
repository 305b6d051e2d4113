/*
 * Five string fields describing a skin, with no accessors or setters.
 */
package cn.cc.android.sdk.impl;

public class PlayerSkin {

    private String definition;

    private String preview;

    private String publisher_id;

    private String name;

    private String id;
}
