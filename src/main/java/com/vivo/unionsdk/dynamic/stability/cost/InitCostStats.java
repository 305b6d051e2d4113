package com.vivo.unionsdk.dynamic.stability.cost;

/**
 * How long each step of the union SDK's init took, in ms.
 */
public class InitCostStats {
    /**
     * Each field stays 0 until it is set, so a 0 may mean the step was not measured.
     */
    public long initCallCost;
    public long clientLoadCost;
    public long dispatchCost;
    public long initFinishCost;

    @Override
    public String toString() {
        return "InitCostStats{initCall=" + initCallCost + ", clientLoad=" + clientLoadCost
                + ", dispatch=" + dispatchCost + ", initFinish=" + initFinishCost + "}";
    }
}
