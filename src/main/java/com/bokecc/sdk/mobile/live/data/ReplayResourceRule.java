/*
 * Holds two string lists, indexes and resources, both starting empty. Setters replace them and
 * getters return the stored lists. toString calls PatchProxy.proxy first and uses its result when
 * isSupported is set; otherwise it prints both lists.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @descripe 资源规则
 */

public class ReplayResourceRule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty so the getters return a non-null list until a setter stores null.
     */
    private List<String> indexes = new ArrayList<>();
    private List<String> resources = new ArrayList<>();

    public List<String> getIndexes() {
        return indexes;
    }

    public List<String> getResources() {
        return resources;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints both lists with their own toString; a list set to null shows as "null".
        return "CCReplayMetaDataRule{" +
                "indexes=" + indexes +
                ", resources=" + resources +
                '}';
    }

    public void setIndexes(List<String> indexes) {
        this.indexes = indexes;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }
}
