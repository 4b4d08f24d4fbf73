/*
 * Declares the key constant used by the chat list, under a fixed JVM class name.
 */
@file:JvmName("ChatListFragmentKt")

package com.telrero.dailyfixme.scenes.chatlist

const val SECURE_CHAT_SHOWN_KEY = "SecureChat"
