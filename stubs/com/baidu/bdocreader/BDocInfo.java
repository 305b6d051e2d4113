// Stand-in for the Baidu document reader SDK's com.baidu.bdocreader.BDocInfo: which cloud document to fetch and how.
package com.baidu.bdocreader;

import java.io.Serializable;

public class BDocInfo implements Serializable {
    private final String host;
    private final String docId;
    private final String docType;
    private final String token;
    private String localFileDir;
    private String docTitle;
    private int totalPage;
    private int startPage = 1;

    public BDocInfo(String host, String docId, String docType, String token) {
        this.host = host;
        this.docId = docId;
        this.docType = docType;
        this.token = token;
        this.docTitle = docId;
    }

    public String getHost() {
        return host;
    }

    public String getDocId() {
        return docId;
    }

    public String getToken() {
        return token;
    }

    public BDocInfo setLocalFileDir(String localFileDir) {
        this.localFileDir = localFileDir;
        return this;
    }

    public BDocInfo setDocTitle(String docTitle) {
        this.docTitle = docTitle;
        return this;
    }

    public BDocInfo setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public BDocInfo setStartPage(int startPage) {
        this.startPage = startPage;
        return this;
    }
}
