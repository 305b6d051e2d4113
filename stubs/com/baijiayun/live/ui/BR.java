// Stand-in for the live UI module's generated data-binding ids (the same ids as the app's com.selvobex.jinyingjie.BR).
package com.baijiayun.live.ui;

/**
 * Generated data-binding ids for bindable variable names; 0 (_all) refers to all bindings.
 */
public class BR {
  public static final int _all = 0;

  public static final int chatFragment = 5;

  public static final int checkUnique = 6;

  public static final int errorFragment = 7;

  public static final int errorModel = 4;

  public static final int handsupViewModel = 2;

  public static final int message = 8;

  public static final int pptviewmodel = 1;

  public static final int user = 9;

  public static final int viewmodel = 3;
}
