/*
 * Maximum number of member avatars ChecklistMemberAdapter shows at once.
 */
@file:JvmName("ChecklistMemberAdapterKt")

package com.telrero.dailyfixme.adapters

const val MAX_ITEMS = 4
