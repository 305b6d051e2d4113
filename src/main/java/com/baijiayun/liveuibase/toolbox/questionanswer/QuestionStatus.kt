package com.baijiayun.liveuibase.toolbox.questionanswer

/**
 * A bit of a question's status in the Q&A: a question's status holds several of them at once.
 */
enum class QuestionStatus(val status: Int) {
    /**
     * 1 shl 2 is 4, the third bit. Test it with status and 4, since other bits may be set too.
     */
    QuestionPublished(1 shl 2)
}
