/*
 * Tracks four separate readiness flags for a replay: draw, doc, page and template. Each tryMark
 * method returns true only for the call that moves its flag from false to true, so a ready step
 * can run once even when several threads report it. resetAll clears all four, after which each
 * tryMark can succeed once more.
 */
package com.bokecc.sdk.mobile.live.replay.flags;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 回放就绪标记
 */
public class ReplayReadyFlags {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each flag starts false and changes only through compareAndSet, so exactly one caller sees
     * each false-to-true change.
     */
    private final AtomicBoolean drawReady = new AtomicBoolean(false);
    private final AtomicBoolean docReady = new AtomicBoolean(false);
    private final AtomicBoolean pageReady = new AtomicBoolean(false);
    private final AtomicBoolean templateReady = new AtomicBoolean(false);

    public boolean tryMarkDrawReady() {
        // When PatchProxy.proxy reports isSupported, its result is returned in place of the body;
        // every method here opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1398, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return drawReady.compareAndSet(false, true);
    }

    public boolean tryMarkDocReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1399, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return docReady.compareAndSet(false, true);
    }

    public boolean tryMarkPageReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1401, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return pageReady.compareAndSet(false, true);
    }

    public boolean tryMarkTemplateReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1402, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return templateReady.compareAndSet(false, true);
    }

    public void resetAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1400, new Class[0], void.class).isSupported) {
            return;
        }
        // compareAndSet(true, false) leaves a flag that is already false unchanged, so resetAll on
        // fresh flags has no effect.
        docReady.compareAndSet(true, false);
        drawReady.compareAndSet(true, false);
        pageReady.compareAndSet(true, false);
        templateReady.compareAndSet(true, false);
    }
}
