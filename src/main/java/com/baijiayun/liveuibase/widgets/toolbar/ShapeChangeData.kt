package com.baijiayun.liveuibase.widgets.toolbar

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.liveuibase.base.BaseUIConstant

/**
 * A change of what is drawn on the slides: the tool it comes from, the edit mode (Normal ends
 * drawing) and the shape to draw.
 */
data class ShapeChangeData(
    val selectSrc: BaseUIConstant.SelectSrc,
    val pptEditMode: LPConstants.PPTEditMode,
    val shapeType: LPConstants.ShapeType?
)
