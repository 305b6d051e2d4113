// Stand-in for the NRTC SDK's keep annotation (marks members that native code calls).
package com.netease.nrtc.base.annotation;

public @interface Keep {
}
