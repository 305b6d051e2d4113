/*
 * Inherits all of its behaviour unchanged from the JPush JCommonService.
 */
package com.selvobex.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
