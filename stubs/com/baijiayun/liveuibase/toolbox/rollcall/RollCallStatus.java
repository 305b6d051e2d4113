// Stand-in for the live UI library's roll-call states, as the roll-call window walks them.
package com.baijiayun.liveuibase.toolbox.rollcall;

public enum RollCallStatus {
    None, Start, Going, End, CoolDown
}
