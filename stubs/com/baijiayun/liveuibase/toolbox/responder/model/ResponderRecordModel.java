// Stand-in for the live UI library's record of one answer-racer round (kept in a list; no member is read).
package com.baijiayun.liveuibase.toolbox.responder.model;

public class ResponderRecordModel {
}
