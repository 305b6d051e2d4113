package com.vivo.unionsdk.cmd;

/**
 * A command sent to the union service: its key and its argument as JSON.
 */
public abstract class BaseCommand {

    public abstract String getCommandKey();

    /**
     * This is a JSON text, not an object. The subclass builds the string.
     */
    public abstract String getJsonArg();
}
