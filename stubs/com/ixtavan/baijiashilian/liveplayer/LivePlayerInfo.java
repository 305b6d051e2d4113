// Stand-in for the live player's stream statistics that its native engine fills.
package com.ixtavan.baijiashilian.liveplayer;

public class LivePlayerInfo {
}
