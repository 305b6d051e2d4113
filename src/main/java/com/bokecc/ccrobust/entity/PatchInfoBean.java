/*
 * Reads the SDK package name and version from a patch manifest whose lines have the form key:
 * value. Either field stays null when the file is missing or unreadable or lacks that key, which
 * makes the caller's equality check fail.
 */
package com.bokecc.ccrobust.entity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class PatchInfoBean {

    private String sdkPackageName;
    private String sdkVersion;

    public PatchInfoBean(File file) {
        if (!file.exists()) {
            return;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                // Splitting on ": " must give exactly two parts, so "sdk_version: 1.0" yields 1.0
                // while a value that itself contains ": " is ignored. A later matching line
                // overwrites an earlier one.
                if (line.contains(": ")) {
                    String[] kv = line.split(": ");
                    if (kv.length == 2 && "sdk_package_name".equals(kv[0])) {
                        sdkPackageName = kv[1];
                    } else if (kv.length == 2 && "sdk_version".equals(kv[0])) {
                        sdkVersion = kv[1];
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the reader even after a read error; a close failure is
            // only printed.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getSdkPackageName() {
        return sdkPackageName;
    }

    public void setSdkPackageName(String sdkPackageName) {
        this.sdkPackageName = sdkPackageName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
