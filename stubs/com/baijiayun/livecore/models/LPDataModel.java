// Stand-in for the live SDK's base of the models that it parses from its server's JSON.
package com.baijiayun.livecore.models;

import java.io.Serializable;

public class LPDataModel implements Serializable {
}
