/*
 * Declares an empty class with no members in the chat package.
 */
package com.telrero.dailyfixme.scenes.chat

class ExternalSyntheticApiModelOutline0
