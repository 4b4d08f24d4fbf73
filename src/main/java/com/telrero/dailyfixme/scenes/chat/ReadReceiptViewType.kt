/*
 * Chooses which item layout ChatReadReceiptAdapter inflates for every row.
 */
package com.telrero.dailyfixme.scenes.chat

enum class ReadReceiptViewType {
    MAIN_CHAT_FRAGMENT,
    READ_BY_FRAGMENT
}
