package com.baijiayun.liveuibase.toolbox.browser;

/**
 * A web-page window's change as the host passes it on to the room: the action ("move" or
 * "scale"), the page's id and the new position or size.
 */
public class Tuple {
    public final String action;
    public final String id;
    /**
     * x and y hold the new position for "move" and the new size for "scale".
     */
    public final int x;
    public final int y;

    public Tuple(String action, String id, int x, int y) {
        this.action = action;
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
