package com.vivo.unionsdk.open;

/**
 * The device identifiers handed to an AppIdsUpdater; the SDK's callers read none of them.
 */
public class IdInfo {
}
